/*
 * Checks 003_cannedboy's service through Host, where a summon comes from Sample or by index and
 * the service keeps its characters in mViewList in summon order. Threads move the characters, so
 * movement and thread ends are polled.
 */
package com.util.cannedboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.Host;

/** The service's jobs as the host joins them: summon, a character's life, rotation, stop. */
@RunWith(RobolectricTestRunner.class)
public class CannedBoyServiceTest {
	@Before
	public void host() {
		Host.engine();
	}

	@After
	public void after() {
		Host.end();
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++)
			Thread.sleep(10);
		assertTrue(condition.getAsBoolean());
	}

	static int colour(ChImageView character) {
		return ((BitmapDrawable) character.getDrawable()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void summonShowsEachChosenCharacterUpToThree() throws Exception {
		// Sample's summon comes first, then indexes 1, 2 and 0; the last is refused at the cap of
		// three.
		Sample.addCannedBoy();
		CannedBoyService.addCannedBoy(1);
		CannedBoyService.addCannedBoy(2);
		CannedBoyService.addCannedBoy(0);
		CannedBoyService service = Host.deliver();

		assertEquals(3, Host.characters().size());
		// walk frames are blue, a shade for each character
		assertEquals(Color.rgb(60, 110, 230), colour(service.mViewList.get(0)));
		// Views stay in summon order: the first is Sample's and the second is index 1's.
		assertEquals(Color.rgb(30, 70, 170), colour(service.mViewList.get(1)));
	}

	@Test
	public void characterFallsToTheBottomThenWalks() throws Exception {
		CannedBoyService.addCannedBoy(0);
		ChImageView character = Host.<CannedBoyService>deliver().mViewList.get(0);

		// The character falls until its top is its height above the 1920 bottom, then is expected
		// to walk.
		await(() -> character.mParams.y == 1920 - character.getHeight());
		int x = character.mParams.x;
		await(() -> character.mParams.x != x);
	}

	@Test
	public void rotationRecomputesBoundsAndSpeeds() throws Exception {
		CannedBoyService.addCannedBoy(0);
		CannedBoyService service = Host.deliver();

		RuntimeEnvironment.setQualifiers("+land");
		service.onConfigurationChanged(service.getResources().getConfiguration());
		assertEquals(1920 / 25, service.mViewList.get(0).BEG_INTERVAL);
		// Landscape gives 1920 / 25 = 76 and 1080 / 200 = 5.
		assertEquals(1080 / 200, service.mViewList.get(0).FALL_SPEED);
	}

	@Test
	public void notificationStopEndsThreadsAndRecyclesFrames() throws Exception {
		CannedBoyService.addCannedBoy(0);
		ChImageView character = Host.<CannedBoyService>deliver().mViewList.get(0);
		// One frame is kept so that after the stop the test can see the service recycled it.
		Bitmap frame = character.mBitmaps[character.STATE_LEFT_BEG][2];

		Host.tapNotification();
		assertTrue(Host.characters().isEmpty());
		assertTrue(frame.isRecycled());
		// Polls until no AnimationThread is left.
		await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ChImageView.AnimationThread));
	}
}
