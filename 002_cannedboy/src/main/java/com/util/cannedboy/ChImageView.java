/*
 * Shows a floating sprite, added straight to the WindowManager, that falls, walks sideways and
 * clings to the left or right screen edge. The constructor adds the view; setChIndex loads its
 * frames from assets and, once the view is laid out, places it and starts a daemon
 * AnimationThread. That thread changes mParams and mState and posts to two handlers, which apply
 * layout and frame changes on the UI thread. The touch listener drags the view and, on release,
 * chooses between walking and clinging. mState is shared between the touch listener on the UI
 * thread and the animation thread.
 */
package com.util.cannedboy;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

@SuppressLint("HandlerLeak")
public class ChImageView extends ImageView {
    /**
     * The first four states index rows of mBitmaps; STATE_TOUCH (4) has no row, which is why
     * mAnimationHandler checks mState against mBitmaps.length.
     */
    final int STATE_RIGHT_WALK = 0;
    final int STATE_LEFT_WALK = 1;
    final int STATE_RIGHT_BEG = 2;
    final int STATE_LEFT_BEG = 3;
    final int STATE_TOUCH = 4;

    /**
     * mLogic holds the current random action; LOGIC_MAX is the exclusive upper bound of the random
     * pick, so picks are 0, 1 or 2.
     */
    final int LOGIC_NONE = 0;
    final int LOGIC_MOVEP = 1;
    final int LOGIC_MOVEM = 2;
    final int LOGIC_MAX = 3;

    int mLogic = LOGIC_NONE;
    // Distance from a screen edge within which a released character clings to the edge
    int BEG_INTERVAL = 50;

    int mState = STATE_RIGHT_WALK;
    float mTouchX;
    float mTouchY;
    /**
     * Window position at press time; a drag adds the finger's raw offset to it.
     */
    int mPrevX;
    int mPrevY;
    /**
     * Both stay -1 until setMaxPosition runs after layout.
     */
    private int MAX_X = -1;
    private int MAX_Y = -1;
    /**
     * FALL_SPEED and MOVE_SPEED are pixels per step; setMaxPosition replaces both with values
     * scaled to the screen height.
     */
    int FALL_SPEED = 50;
    int MOVE_SPEED = 10;

    WindowManager mWindowManager;
    WindowManager.LayoutParams mParams;
    Bitmap[][] mBitmaps = new Bitmap[4][];
    int mAnimationIndex;
    AnimatorSet mAnimatorSet;
    private AnimationThread mAnimationThread;
    Context mContext;

    @SuppressLint({"ClickableViewAccessibility", "RtlHardcoded"})
    public ChImageView(Context context, WindowManager windowManager) {
        super(context);
        mContext = context;
        mWindowManager = windowManager;

        // Wrap-content overlay window that is not focusable, so key input keeps going to the app
        // beneath; TOP|LEFT gravity makes x and y offsets from the top-left corner.
        mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.TOP | Gravity.LEFT;

        // The view joins the window with no image; setChIndex must be called to give it frames and
        // start its motion.
        mWindowManager.addView(this, mParams);
        setOnTouchListener(mViewTouchListener);
    }

    /**
     * Loads an asset image and returns it together with a horizontally mirrored copy.
     */
    @SuppressLint("InlinedApi")
    Bitmap[] createBitmap(String resourceName) {
        // If the asset can't be opened, both entries stay null.
        Bitmap[] result = new Bitmap[2];
        try {
            InputStream ims = mContext.getAssets().open(resourceName + ".png");
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Marks the asset as xhdpi, so BitmapFactory scales it to the device density.
            options.inDensity = DisplayMetrics.DENSITY_XHIGH;
            result[0] = BitmapFactory.decodeStream(ims, new Rect(), options);
            Matrix m = new Matrix();
            // preScale(-1, 1) mirrors the image across its vertical axis; setChIndex uses this
            // copy for the left-facing states.
            m.preScale(-1, 1);
            result[1] = Bitmap.createBitmap(result[0], 0, 0,
                    result[0].getWidth(), result[0].getHeight(), m, false);
            ims.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @SuppressLint("DefaultLocale")
    void setChIndex(int chIndex) {
        // Stops any earlier thread so that only one thread drives this view.
        if (mAnimationThread != null) {
            mAnimationThread.isStop = true;
            mAnimationThread.interrupt();
            mAnimationThread = null;
        }

        // Walking frames; the fourth frame repeats the second
        mBitmaps[STATE_RIGHT_WALK] = new Bitmap[4];
        mBitmaps[STATE_LEFT_WALK] = new Bitmap[4];
        for (int i = 0; i < 3; i++) {
            // Asset names are 1-based: for example, chIndex 0 loads ch1_c_1 to ch1_c_3.
            Bitmap[] bitmaps = createBitmap(String.format("ch%d_c_%d", chIndex + 1, i + 1));
            mBitmaps[STATE_RIGHT_WALK][i] = bitmaps[0];
            mBitmaps[STATE_LEFT_WALK][i] = bitmaps[1];
        }

        // This gives the walk cycle the frame order 1, 2, 3, 2.
        mBitmaps[STATE_RIGHT_WALK][3] = mBitmaps[STATE_RIGHT_WALK][1];
        mBitmaps[STATE_LEFT_WALK][3] = mBitmaps[STATE_LEFT_WALK][1];

        // Frames for clinging to a screen edge
        mBitmaps[STATE_RIGHT_BEG] = new Bitmap[3];
        mBitmaps[STATE_LEFT_BEG] = new Bitmap[3];
        for (int i = 0; i < 3; i++) {
            Bitmap[] bitmaps = createBitmap(String.format("ch%d_d_%d", chIndex + 1, i + 1));
            mBitmaps[STATE_RIGHT_BEG][i] = bitmaps[0];
            mBitmaps[STATE_LEFT_BEG][i] = bitmaps[1];
        }

        mState = STATE_RIGHT_WALK;
        mAnimationIndex = 0;
        setImageBitmap(mBitmaps[mState][mAnimationIndex]);
        // Posting defers this until after layout, when getWidth() and getHeight() are known.
        post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout so the view size is known
                setMaxPosition();
                // Starts horizontally centred and a fifth of the way down, so the walking state
                // first falls. For example, a 1080 px wide screen and a 100 px wide view give
                // MAX_X 980 and x 490.
                mParams.x = MAX_X / 2;
                mParams.y = MAX_Y / 5;
                mWindowManager.updateViewLayout(ChImageView.this, mParams);

                mAnimationThread = new AnimationThread();
                mAnimationThread.setDaemon(true);
                mAnimationThread.start();
            }
        });
    }

    public void setMaxPosition() {
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        // MAX_X and MAX_Y are the largest top-left positions that keep the whole view on screen.
        MAX_X = metrics.widthPixels - getWidth();
        MAX_Y = metrics.heightPixels - getHeight();
        // For example, a 1920 px tall screen gives FALL_SPEED 9 and MOVE_SPEED 3, and a 1080 px
        // wide screen gives BEG_INTERVAL 43.
        FALL_SPEED = metrics.heightPixels / 200;
        MOVE_SPEED = metrics.heightPixels / 600;
        BEG_INTERVAL = metrics.widthPixels / 25;
    }

    /**
     * Clamps into [0, MAX_X] by [0, MAX_Y] and writes only mParams; the caller must still call
     * updateViewLayout.
     */
    void setPosition(int x, int y) {
        if (x > MAX_X) mParams.x = MAX_X;
        else if (x < 0) mParams.x = 0;
        else mParams.x = x;

        if (y > MAX_Y) mParams.y = MAX_Y;
        else if (y < 0) mParams.y = 0;
        else mParams.y = y;
    }

    /**
     * Dropping the thread reference also disables mUpdateHandler; the thread leaves its loop once
     * it sees isStop.
     */
    public void clear() {
        if (mAnimationThread != null) {
            mAnimationThread.isStop = true;
            mAnimationThread = null;
        }

        for (int i = 0; i < mBitmaps.length; i++) {
            for (int j = 0; j < mBitmaps[i].length; j++) {
                if (mBitmaps[i][j] != null) mBitmaps[i][j] = null;
            }
        }
    }

    private OnTouchListener mViewTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A character held on an edge shows its first walk frame while it is being
                    // dragged.
                    if (mState == STATE_RIGHT_BEG)
                        setImageBitmap(mBitmaps[STATE_RIGHT_WALK][0]);
                    else if (mState == STATE_LEFT_BEG)
                        setImageBitmap(mBitmaps[STATE_LEFT_WALK][0]);

                    synchronized (ChImageView.this) {
                        mState = STATE_TOUCH;
                    }
                    if (mAnimatorSet != null) mAnimatorSet.cancel();

                    mTouchX = event.getRawX();
                    mTouchY = event.getRawY();
                    mPrevX = mParams.x;
                    mPrevY = mParams.y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Raw screen coordinates are used, so moving the window under the finger
                    // doesn't shift the measured offset.
                    int x = (int) (event.getRawX() - mTouchX);
                    int y = (int) (event.getRawY() - mTouchY);

                    ChImageView.this.setPosition(mPrevX + x, mPrevY + y);
                    mWindowManager.updateViewLayout(ChImageView.this, mParams);
                    break;

                case MotionEvent.ACTION_UP:
                    // For example, with BEG_INTERVAL 43 and MAX_X 980, a release at x 40 clings to
                    // the left edge, and a release at x 937 or more clings to the right.
                    if (mParams.x <= BEG_INTERVAL) {
                        // Cling to the left edge
                        mState = STATE_LEFT_BEG;
                        setImageBitmap(mBitmaps[mState][0]);
                        mParams.x = 0;
                        mWindowManager.updateViewLayout(ChImageView.this, mParams);
                    } else if (mParams.x + BEG_INTERVAL >= MAX_X) {
                        // Cling to the right edge
                        mState = STATE_RIGHT_BEG;
                        setImageBitmap(mBitmaps[mState][0]);
                        mParams.x = MAX_X;
                        mWindowManager.updateViewLayout(ChImageView.this, mParams);
                    } else {
                        // A release anywhere else resumes walking, so the thread first lets the
                        // character fall to the bottom.
                        mState = STATE_RIGHT_WALK;
                    }
                    break;
            }

            return true;
        }
    };

    /**
     * Advances the animation frame of the current state on the UI thread.
     */
    Handler mAnimationHandler = new Handler() {
        // The handler is created on the thread that builds the view, so these frame changes run on
        // that thread rather than on the animation thread.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            // Frames advance only during an action and never in STATE_TOUCH, whose index lies past
            // the four rows.
            if ((mLogic != LOGIC_NONE) && (mState < mBitmaps.length)) {
                mAnimationIndex++;
                // Wraps around; on a four-frame walk row, index 3 goes to 4 and then back to 0.
                if (mAnimationIndex >= mBitmaps[mState].length) mAnimationIndex = 0;
                setImageBitmap(mBitmaps[mState][mAnimationIndex]);
            }
        }
    };

    Handler mUpdateHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Window layout changes must run on the UI thread, so the animation thread posts them
            // here. A step still queued once clear() has run is dropped, as the view may have left
            // the window.
            if (mAnimationThread != null) mWindowManager.updateViewLayout(ChImageView.this, mParams);
        }
    };

    class AnimationThread extends Thread {
        public boolean isStop = false;

        @Override
        public void run() {
            // count holds the steps left in the current action.
            int count = 0;

            do {
                try {
                    // While the view is held, the thread only polls every 100 ms and resets the
                    // action, so a fresh one is picked after release.
                    if (mState == STATE_TOUCH) {
                        Thread.sleep(100);
                        mLogic = LOGIC_NONE;
                        continue;
                    }

                    // A walking character falls until it reaches the bottom
                    if ((mState == STATE_LEFT_WALK || mState == STATE_RIGHT_WALK) && (mParams.y != MAX_Y)) {
                        setPosition(mParams.x, mParams.y + FALL_SPEED);
                        mUpdateHandler.sendEmptyMessage(0);
                        Thread.sleep(5);
                        mLogic = LOGIC_NONE;
                        continue;
                    }

                    // Pick a new random action
                    if (mLogic == LOGIC_NONE) {
                        // Math.random() times 3, truncated, gives 0, 1 or 2 with equal chance.
                        mLogic = (int) (Math.random() * LOGIC_MAX);
                        switch (mLogic) {
                            case LOGIC_NONE:
                                // An idle pick pauses 250 ms; mLogic stays LOGIC_NONE, so a new
                                // pick is made on a later pass.
                                Thread.sleep(250);
                            case LOGIC_MOVEP:
                            case LOGIC_MOVEM:
                                // Gives 30 to 59 steps; at about 50 ms a step, that is roughly 1.5
                                // to 3 seconds of motion.
                                count = (int) ((Math.random() * 30) + 30);
                                // Edge states keep their pose; for them MOVEP climbs down and
                                // MOVEM climbs up.
                                // Checked and turned under the view's lock, so a press in
                                // between is not overwritten.
                                synchronized (ChImageView.this) {
                                    if ((mState == STATE_LEFT_WALK) || (mState == STATE_RIGHT_WALK)) {
                                        if (mLogic == LOGIC_MOVEP) mState = STATE_RIGHT_WALK;
                                        else mState = STATE_LEFT_WALK;
                                    }
                                }
                                break;

                            default:
                                continue;
                        }
                        // Shows a new frame as soon as an action begins.
                        mAnimationHandler.sendEmptyMessage(0);
                        continue;
                    }

                    // Carry out the current action: walk sideways, or climb along an edge
                    switch (mState) {
                        // setPosition stops a walker at either side, and it stays there until the
                        // action's count runs out.
                        case STATE_LEFT_WALK:
                            setPosition(mParams.x - MOVE_SPEED, mParams.y);
                            break;
                        case STATE_RIGHT_WALK:
                            setPosition(mParams.x + MOVE_SPEED, mParams.y);
                            break;
                        // mLogic here is always MOVEP or MOVEM, since LOGIC_NONE was handled
                        // above.
                        case STATE_LEFT_BEG:
                        case STATE_RIGHT_BEG:
                            switch (mLogic) {
                                case LOGIC_MOVEM:
                                    setPosition(mParams.x, mParams.y - MOVE_SPEED);
                                    break;
                                case LOGIC_MOVEP:
                                    setPosition(mParams.x, mParams.y + MOVE_SPEED);
                                    break;
                            }
                            break;
                    }

                    // The layout change is posted rather than applied here because this thread is
                    // not the UI thread.
                    mUpdateHandler.sendEmptyMessage(0);
                    // Change the animation frame every fourth step
                    if (count % 4 == 0)
                        mAnimationHandler.sendEmptyMessage(0);
                    Thread.sleep(50);

                    // When the count reaches zero, the action resets and a 250 ms pause comes
                    // before the next pick.
                    count--;
                    if (count <= 0) {
                        mLogic = LOGIC_NONE;
                        Thread.sleep(250);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (!isStop);
        }
    }
}
