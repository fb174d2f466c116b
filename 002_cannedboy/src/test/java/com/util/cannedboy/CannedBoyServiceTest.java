/*
 * Checks 002_cannedboy's service through Host: a summon starts it, Host.deliver builds it and
 * delivers each started intent, and the characters are the ImageViews the window manager holds.
 * Characters move on threads of their own, so movement and thread ends are checked by polling, and
 * each test destroys the service afterwards.
 */
package com.util.cannedboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.Host;

/** The service's jobs as the host joins them: summon, at most three, refusal, rotation, stop. */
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

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls for about 10 seconds in 10 ms steps and fails if the condition is still false.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void summonAddsTheChosenCharacterInTheForeground() throws Exception {
        CannedBoyService.addCannedBoy(1);
        CannedBoyService service = Host.deliver();

        List<ImageView> characters = Host.characters();
        assertEquals(1, characters.size());
        // The expected colour at pixel (0, 0) shows that character 1's frames, not another
        // index's, were loaded.
        assertEquals(Color.rgb(30, 70, 170), ((BitmapDrawable) characters.get(0).getDrawable()).getBitmap().getPixel(0, 0));
        // The toast is compared with the resource mes_2 rather than a literal, so the check holds
        // in any locale.
        assertEquals(service.getString(R.string.mes_2), ShadowToast.getTextOfLatestToast());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Cannerian Tale", notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aFourthSummonOnlyShowsTheLimit() throws Exception {
        // The fourth call, index 0 again, is refused once three characters are shown.
        for (int chIndex = 0; chIndex < 4; chIndex++) CannedBoyService.addCannedBoy(chIndex % 3);
        Host.deliver();

        assertEquals(3, Host.characters().size());
        assertEquals("You can summon up to 3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutOverlayPermissionTheSettingsPageOpens() {
        ShadowSettings.setCanDrawOverlays(false);
        CannedBoyService.addCannedBoy(0);

        assertEquals("App requires permission for overlay function.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(UnityPlayer.currentActivity).getNextStartedActivity().getAction());
    }

    @Test
    public void characterFallsToTheBottomThenWalks() throws Exception {
        CannedBoyService.addCannedBoy(0);
        Host.deliver();
        ChImageView character = (ChImageView) Host.characters().get(0);

        // Falling ends when the top edge sits the view's height above the 1920 bottom; after that
        // the character is expected to walk, changing x.
        await(() -> character.mParams.y == 1920 - character.getHeight());
        int x = character.mParams.x;
        await(() -> character.mParams.x != x);
    }

    @Test
    public void rotationRecomputesBoundsAndSpeeds() throws Exception {
        CannedBoyService.addCannedBoy(0);
        CannedBoyService service = Host.deliver();
        ChImageView character = (ChImageView) Host.characters().get(0);

        RuntimeEnvironment.setQualifiers("+land");
        service.onConfigurationChanged(service.getResources().getConfiguration());
        // Landscape makes the screen 1920 wide and 1080 tall, so BEG_INTERVAL is 1920 / 25 = 76
        // and FALL_SPEED 1080 / 200 = 5 by integer division.
        assertEquals(1920 / 25, character.BEG_INTERVAL);
        assertEquals(1080 / 200, character.FALL_SPEED);
    }

    @Test
    public void notificationStopClearsEveryCharacter() throws Exception {
        CannedBoyService.addCannedBoy(0);
        CannedBoyService.addCannedBoy(1);
        Host.deliver();
        ChImageView character = (ChImageView) Host.characters().get(0);

        Host.tapNotification();
        assertTrue(Host.characters().isEmpty());
        // Stopping is expected to free each character's frames, leaving their bitmap slots null.
        assertNull(character.mBitmaps[character.STATE_RIGHT_WALK][0]);
        // Every AnimationThread must end, which may take a moment after the service stops.
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ChImageView.AnimationThread));
    }
}
