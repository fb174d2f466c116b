/*
 * Checks ChImageView alone on a 1080x1920 screen: a 72x96 layout lets setMaxPosition set the
 * bounds, and each drag's release then picks the state.
 */
package com.util.cannedboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules a character rests on, on a 1080x1920 screen, with no thread running. */
@RunWith(RobolectricTestRunner.class)
public class ChImageViewTest {
	ChImageView character;

	@Before
	public void laidOut() {
		Context context = RuntimeEnvironment.getApplication();
		character = new ChImageView(context, (WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
		character.setChIndex(0);
		character.layout(0, 0, 72, 96);
		character.setMaxPosition();
	}

	/**
	 * Down, move and up at height 500, so only x changes.
	 */
	void drag(float fromX, float toX) {
		character.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 500, 0));
		character.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, 500, 0));
		character.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 500, 0));
	}

	@Test
	public void boundsComeFromTheScreenAndAReleaseNearAnEdgeClingsToIt() {
		assertEquals(1920 / 200, character.FALL_SPEED);
		// By integer division 1920 / 200 = 9 and 1080 / 25 = 43; positions clamp to 0..1008 in x
		// and 0..1824 in y.
		assertEquals(1080 / 25, character.BEG_INTERVAL);
		character.setPosition(-5, 5000);
		assertEquals(0, character.mParams.x);
		assertEquals(1920 - 96, character.mParams.y);

		character.setPosition(500, 600);
		// Released at x 30 it clings to the left edge at x 0 and shows that state's first frame.
		drag(500, 30);
		assertEquals(character.STATE_LEFT_BEG, character.mState);
		assertEquals(0, character.mParams.x);
		assertSame(character.mBitmaps[character.STATE_LEFT_BEG][0], ((BitmapDrawable) character.getDrawable()).getBitmap());

		// A drag of 2000 runs past the screen; the character ends at 1008, the right edge, where
		// it clings.
		drag(0, 2000);
		assertEquals(character.STATE_RIGHT_BEG, character.mState);
		assertEquals(1080 - 72, character.mParams.x);

		// Released mid-screen at 508 it walks right, showing the first walking frame.
		drag(1008, 508);
		assertEquals(character.STATE_RIGHT_WALK, character.mState);
		assertSame(character.mBitmaps[character.STATE_RIGHT_WALK][0], ((BitmapDrawable) character.getDrawable()).getBitmap());
	}
}
