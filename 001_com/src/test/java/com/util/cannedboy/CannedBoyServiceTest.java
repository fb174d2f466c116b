/*
 * Runs 001_com's CannedBoyService through Host: a summon is a static call that starts the service,
 * and Host.deliver hands the started intents to it and returns the instance. Each test starts with
 * the overlay allowed and ends by destroying the service, so no character's thread runs into the
 * next test.
 */
package com.util.cannedboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import stubs.Host;

/** 001_com's own service as the host joins it, with 002_cannedboy's characters. */
@RunWith(RobolectricTestRunner.class)
public class CannedBoyServiceTest {
	@Before
	public void host() {
		Host.engine();
		ShadowSettings.setCanDrawOverlays(true);
	}

	@After
	public void after() {
		Host.end();
	}

	@Test
	public void summonAddsACharacterWithEnglishTexts() throws Exception {
		// With no locale qualifier the English texts are expected in the toast and in the
		// foreground notification.
		CannedBoyService.addCannedBoy(2);
		CannedBoyService service = Host.deliver();

		assertEquals(1, Host.characters().size());
		assertEquals("You can cancel the Summon, if you swipe down the top of your screen.", ShadowToast.getTextOfLatestToast());
		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertEquals("Cannerian Tale", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("If you tap, Cannerians will go back to town.", notification.extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	@Config(qualifiers = "+zh-rTW")
	public void aChineseLocaleGetsTheChineseTexts() throws Exception {
		CannedBoyService.addCannedBoy(0);
		CannedBoyService service = Host.deliver();

		assertEquals("手機往下滑的話，可以取消召喚功能", ShadowToast.getTextOfLatestToast());
		assertEquals("罐頭少年", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
		assertEquals("需啟用<在其他應用程式之上顯示內容>", CannedBoyService.mes_5);
	}

	@Test
	public void aFourthSummonOnlyShowsTheLimit() throws Exception {
		for (int chIndex = 0; chIndex < 4; chIndex++)
			CannedBoyService.addCannedBoy(chIndex % 3);
		Host.deliver();

		assertEquals(3, Host.characters().size());
		assertEquals("You can summon up to 3", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutOverlayPermissionTheSettingsPageOpens() {
		ShadowSettings.setCanDrawOverlays(false);
		CannedBoyService.addCannedBoy(0);

		assertEquals("App requires permission for overlay function.", ShadowToast.getTextOfLatestToast());
		// Refused: no service intent was started, only the overlay settings page from the current
		// activity.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		Intent settings = shadowOf(UnityPlayer.currentActivity).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
	}

	@Test
	public void rotationRecomputesBoundsAndSpeeds() throws Exception {
		CannedBoyService.addCannedBoy(0);
		CannedBoyService service = Host.deliver();

		// In landscape the width becomes 1920, so BEG_INTERVAL, taken from the width, becomes 1920
		// / 25 = 76.
		RuntimeEnvironment.setQualifiers("+land");
		service.onConfigurationChanged(service.getResources().getConfiguration());
		assertEquals(1920 / 25, service.mViewList.get(0).BEG_INTERVAL);
	}

	@Test
	public void notificationStopClearsEveryCharacter() throws Exception {
		CannedBoyService.addCannedBoy(0);
		CannedBoyService.addCannedBoy(1);
		Host.deliver();

		// Sending the notification's intent and delivering it removes both characters from the
		// window.
		Host.tapNotification();
		assertTrue(Host.characters().isEmpty());
	}
}
