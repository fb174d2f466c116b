/*
 * Draws one character as a floating overlay window that falls to the bottom of the screen, walks
 * left and right, and clings to either side edge when dropped near it. A background
 * AnimationThread chooses moves and changes mParams. It then messages mUpdateHandler to apply the
 * layout and mAnimationHandler to step the frame, so window calls run on the thread that built the
 * view. The touch listener drags the window and, on release, chooses walking or edge clinging. The
 * constructor adds the view, setChIndex loads bitmaps and starts the thread after layout, and
 * clear must run before the view is removed.
 */
package com.util.cannedboy;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.lang.reflect.Field;

@SuppressLint("HandlerLeak")
public class ChImageView extends ImageView {

	/* -----<< 전역 변수 선언 >>----- */		
	final int STATE_RIGHT_WALK = 0;	
	final int STATE_LEFT_WALK = 1;
	final int STATE_RIGHT_BEG = 2;
	final int STATE_LEFT_BEG = 3;
	final int STATE_TOUCH = 4;
	
	/**
	 * LOGIC_NONE means no move is in progress, and LOGIC_MAX is the count used for the random
	 * pick.
	 */
	final int LOGIC_NONE = 0;
	final int LOGIC_MOVEP = 1;
	final int LOGIC_MOVEM = 2;
	final int LOGIC_MAX = 3;
	
	int mLogic = LOGIC_NONE;

	/**
	 * Release distance from a side edge that makes the character cling; setMaxPosition sets it to
	 * screen width / 25.
	 */
	int BEG_INTERVAL = 50;	
	
	int mState = STATE_RIGHT_WALK;
		
	float mTouchX, mTouchY;
	int mPrevX, mPrevY;
	
	/**
	 * Largest x and y that keep the whole view on screen; they stay -1 until setMaxPosition runs
	 * after layout.
	 */
	private int MAX_X = -1;
	private int MAX_Y = -1;
	
	/**
	 * Pixels per tick; setMaxPosition replaces them with height / 200 and height / 600, e.g. 9 and
	 * 3 on a 1920-pixel screen.
	 */
	int FALL_SPEED = 50;
	int MOVE_SPEED = 10;
	
	/* -----<< 클래스 생성시 설정 변수 >>----- */
	
	WindowManager mWindowManager;
	WindowManager.LayoutParams mParams;
	
	/* -----<< 애니메이션 관련 변수 >>----- */	
	Bitmap mBitmaps[][] = new Bitmap[4][3];	
	int mAnimationIndex;	
	AnimatorSet mAnimatorSet;
	
	/* -----<< 애니메이션 스레드 선언 >>----- */	
	private AnimationThread mAnimationThread;
	
	class AnimationThread extends Thread {	
			
		/**
		 * Set by clear and checked only at the end of each pass, so the thread exits after its
		 * current sleep.
		 */
		public boolean isStop = false;
		
		@Override
		public void run() {
			
			// Ticks left in the current move.
			int logicCount = 0;
			
			do
			{
				try 
				{					
					// While the view is held, the thread idles and drops any move in progress.
					if( mState == STATE_TOUCH ) {
						
						Thread.sleep(100);
						mLogic = LOGIC_NONE;
					}
					else if( (mState == STATE_LEFT_WALK || mState == STATE_RIGHT_WALK) && mParams.y != MAX_Y ) {
						
						setPosition( mParams.x, mParams.y+FALL_SPEED );
						mUpdateHandler.sendEmptyMessage(0);
						
						Thread.sleep(5);
						
						mLogic = LOGIC_NONE;
					}
					else
					{
						if( mLogic == LOGIC_NONE )
						{						
							// A random value in [0, 3) picks NONE, MOVEP or MOVEM with equal
							// chance.
							mLogic = (int) (Math.random() * LOGIC_MAX);

							switch(mLogic)
							{
								// NONE waits 250 ms and falls through, so mLogic stays NONE and
								// the next pass draws again; a walking state is still turned left
								// below.
								case LOGIC_NONE: 
									Thread.sleep(250);
								
								case LOGIC_MOVEP:
								case LOGIC_MOVEM:
									break;
								default:
									continue;
							}
								
							// A move lasts 30 to 59 ticks of about 50 ms each, roughly 1.5 to 3
							// seconds.
							logicCount = 30 + (int) ( Math.random() * 30 );
							
							// Checked and turned under the view's lock, so a press in between is
							// not overwritten.
							synchronized( ChImageView.this ) {
								// Only walking states take a direction; in edge states mLogic
								// instead picks down or up in the branch below.
								if( mState == STATE_LEFT_WALK || mState == STATE_RIGHT_WALK ) {
									
									if( mLogic == LOGIC_MOVEP )
										mState = STATE_RIGHT_WALK;
									else
										mState = STATE_LEFT_WALK;
								}
							}
							
							mAnimationHandler.sendEmptyMessage(0);							
						}
						else // if(mLogic != LOGIC_NONE)
						{
							switch(mState)
							{
								case STATE_LEFT_WALK:
								
									setPosition( mParams.x-MOVE_SPEED, mParams.y );
									
									break;								
								
								case STATE_RIGHT_WALK:
								
									setPosition( mParams.x+MOVE_SPEED, mParams.y );
									
									break;
								// While clinging, MOVEP climbs down and MOVEM climbs up the edge,
								// clamped by setPosition.
								case STATE_RIGHT_BEG:
								case STATE_LEFT_BEG:
									
									switch(mLogic)
									{
										case LOGIC_MOVEP:
									
											setPosition( mParams.x, mParams.y+MOVE_SPEED );
									
											break;
										case LOGIC_MOVEM:
									
											setPosition( mParams.x, mParams.y-MOVE_SPEED );
									
											break;												
									}
																
									break;								
							}		
							
							mUpdateHandler.sendEmptyMessage(0);
							
							// The frame advances every fourth tick, about every 200 ms.
							if( logicCount % 4 == 0 )
								mAnimationHandler.sendEmptyMessage(0);
							
							Thread.sleep(50);
							
							logicCount--;
							// At the end of a move the thread pauses 250 ms, and the next pass
							// picks a new move.
							if( logicCount <= 0 ) {							
								
								mLogic = LOGIC_NONE;
								
								Thread.sleep(250);
							}							
						}
					}					
				} 
				catch (InterruptedException e) {
					// An interrupt is only logged, and the loop continues until isStop is set.
					e.printStackTrace();
				}
				
			}while(!isStop);
		}		
	}
	
	/* -----<< 핸들러  >>----- */		
	Handler mAnimationHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			// Frames step only during a move, and the bound check skips STATE_TOUCH (4), which has
			// no bitmap row.
			if( mLogic != LOGIC_NONE && mState < mBitmaps.length )
			{
				// The frame index cycles 0, 1, 2, 0.
				mAnimationIndex++;
				if( mAnimationIndex >= mBitmaps[mState].length )
					mAnimationIndex = 0;
				
				setImageBitmap(  mBitmaps[mState][mAnimationIndex] );	
			}
		}
	};
	
	Handler mUpdateHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			// This Handler belongs to the constructing thread's Looper, so window updates run
			// there and never on AnimationThread. A step still queued once clear() has run is
			// dropped, as the view may have left the window.
			if( mAnimationThread != null )
				mWindowManager.updateViewLayout(ChImageView.this, mParams);
		}
	};
	
	/* -----<< 터치 이벤트 처리 >>----- */
	@SuppressLint("ClickableViewAccessibility")
	private OnTouchListener mViewTouchListener = new OnTouchListener() {
			
		public boolean onTouch(View v, MotionEvent event) {                	
			
	        switch (event.getAction()) {
	        	case MotionEvent.ACTION_DOWN:	        		
	        		
	        		// Takes the same lock the thread uses for its direction change.
	        		synchronized( ChImageView.this ) {
	        			mState = STATE_TOUCH;
	        		}
	        		
	        		if( mAnimatorSet != null )
	        			mAnimatorSet.cancel();
	        		
	        		// Raw coordinates are screen-based, so the drag offset does not shift as the
	        		// window moves.
	        		mTouchX = event.getRawX();
	        		mTouchY = event.getRawY();
	        		mPrevX = mParams.x;
	        		mPrevY = mParams.y;	        		
	        		
	                break;
	                
	            case MotionEvent.ACTION_MOVE:	            	
	            	
	            	// Adds the offset from the press point to the window position at press time;
	            	// setPosition clamps it to the screen.
	            	int x = (int) (event.getRawX() - mTouchX);
	            	int y = (int) (event.getRawY() - mTouchY);
	            	
	            	setPosition(mPrevX + x, mPrevY + y);
	            	
	            	mWindowManager.updateViewLayout(ChImageView.this, mParams);
	                
	            	break;
	            	
	            case MotionEvent.ACTION_UP:
	            	
	            	// Example: a 1080-pixel width gives BEG_INTERVAL 43, so a release at x ≤ 43
	            	// snaps to x 0 and clings to the left edge.
	            	if( mParams.x <= BEG_INTERVAL )
	            	{
	            		mState = STATE_LEFT_BEG;	            		
	        			setImageBitmap(mBitmaps[mState][0]);
	        			
	        			mParams.x = 0;
	        			mWindowManager.updateViewLayout(ChImageView.this, mParams);
	            	}	            	
	            	else if( mParams.x + BEG_INTERVAL >= MAX_X )
	            	{
	            		mState = STATE_RIGHT_BEG;
	        			setImageBitmap(mBitmaps[mState][0]);	        
	        			
	        			mParams.x = MAX_X;
	        			mWindowManager.updateViewLayout(ChImageView.this, mParams);
	            	}
	            	else
            		{
	            		// Otherwise the character walks right, and the thread drops it to the
	            		// bottom because y is above MAX_Y.
	            		mState = STATE_RIGHT_WALK;	            		
	        			setImageBitmap(mBitmaps[mState][0]);
            		}
	            	
	                break;
	        }
	        return true;
		}
	};
	
	@SuppressLint({ "ClickableViewAccessibility", "RtlHardcoded" })
	public ChImageView(Context context, WindowManager windowManager) {
		super(context);
		
		// Initialize member variables
		mWindowManager = windowManager;
				
		// Set LayoutParams of the ImageView
		mParams = new WindowManager.LayoutParams(
							WindowManager.LayoutParams.WRAP_CONTENT,
							WindowManager.LayoutParams.WRAP_CONTENT,
							WindowManager.LayoutParams.TYPE_PHONE,
							WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
							PixelFormat.TRANSLUCENT);
		
		// Top-left gravity makes x and y offsets from the screen's top-left corner, matching the
		// 0..MAX range.
		mParams.gravity = Gravity.TOP | Gravity.LEFT;				
		
		// Add the ImageView to the window
		mWindowManager.addView(this, mParams);
		
		// Set the ImageView touch listener
		setOnTouchListener(mViewTouchListener);
	}
	           
    /**
     * Returns the named drawable and its horizontal mirror as [original, mirrored], or null when
     * R.drawable has no field of that name.
     */
    Bitmap[] createBitmap( String resourceName )
	{    	
		Bitmap ret[] = new Bitmap[2];
    	   	
		int resourceId = 0;
    	
    	try 
    	{
			// 들어온 string값 변수와 R클래스의 변수가 같아야 함.
			Field field = R.drawable.class.getField(resourceName);
			resourceId = field.getInt(null);
			
		} catch (NoSuchFieldException e1) {		
			e1.printStackTrace();
			
		} catch (IllegalAccessException e1) {		
			e1.printStackTrace();
			
		} catch (IllegalArgumentException e1) {		
			e1.printStackTrace();
		}
    	
    	if( resourceId == 0 ) return null;
    	
    	BitmapFactory.Options options = new BitmapFactory.Options();   
        // Decodes at the file's own pixel size, without density scaling.
        options.inScaled = false;
        
        ret[0] = BitmapFactory.decodeResource(getResources(), resourceId, options);         
        
        // 좌우 반전
    	Matrix mtx = new Matrix();    	
    	mtx.preScale(-1.0f, 1.0f);    
    	
    	ret[1] = Bitmap.createBitmap(ret[0], 0, 0, ret[0].getWidth(), ret[0].getHeight(), mtx, false); 
    	
    	return ret;
	}
		
	@SuppressLint("DefaultLocale")
	void setChIndex( int chIndex )
	{
		// Walk frames and, mirrored, the left walk; edge-clinging frames likewise.
		for( int i=0; i<3; i++ )
		{
			// Example: chIndex 0 loads ch1_c_1 to ch1_c_3 and ch1_d_1 to ch1_d_3; each mirrored
			// copy faces left.
			Bitmap walk[] = createBitmap( String.format("ch%d_c_%d", chIndex+1, i+1) );
			mBitmaps[STATE_RIGHT_WALK][i] = walk[0];
			mBitmaps[STATE_LEFT_WALK][i] = walk[1];
			
			Bitmap beg[] = createBitmap( String.format("ch%d_d_%d", chIndex+1, i+1) );
			mBitmaps[STATE_RIGHT_BEG][i] = beg[0];
			mBitmaps[STATE_LEFT_BEG][i] = beg[1];
		}
		
		mState = STATE_RIGHT_WALK;
		mAnimationIndex = 0;
		setImageBitmap( mBitmaps[mState][mAnimationIndex] );
		
		// After layout the view's size is known: set the bounds, place the character, then start
		// the thread.
		post(new Runnable() {
			@Override
			public void run() {
				setMaxPosition();
				// Example: on a 1080×1920 screen with a 100×100 view, MAX_X is 980 and MAX_Y 1820,
				// so the view starts at (490, 364).
				mParams.x = MAX_X / 2;
				mParams.y = MAX_Y / 5;
				mWindowManager.updateViewLayout(ChImageView.this, mParams);
				
				mAnimationThread = new AnimationThread();
				// As a daemon, the thread does not keep the process from exiting.
				mAnimationThread.setDaemon(true);
				mAnimationThread.start();
			}
		});
	}
		
	/**
	 * Uses getWidth and getHeight, so it is valid only after layout; the service calls it again on
	 * configuration changes.
	 */
	public void setMaxPosition()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		mWindowManager.getDefaultDisplay().getMetrics(metrics);	
		
		MAX_X = metrics.widthPixels - getWidth();
		MAX_Y = metrics.heightPixels - getHeight();
		
		FALL_SPEED = metrics.heightPixels / 200;
		MOVE_SPEED = metrics.heightPixels / 600;
		
		BEG_INTERVAL = metrics.widthPixels / 25;		
	}
	
	/**
	 * Clamps each axis into [0, MAX_X] and [0, MAX_Y] independently.
	 */
	void setPosition( int posx, int posy )
	{
		if( posx > MAX_X )
			mParams.x = MAX_X;
		else if( posx < 0 )
			mParams.x = 0;
		else
			mParams.x = posx;		
		
		if( posy > MAX_Y )
			mParams.y = MAX_Y;
		else if( posy < 0 )
			mParams.y = 0;		
		else
			mParams.y = posy;
	}
	
	public void clear()
	{
		// Nulling the thread reference also makes mUpdateHandler skip any layout updates still
		// queued.
		if( mAnimationThread != null )
		{
			mAnimationThread.isStop = true;
			mAnimationThread = null;
		}			 
		
		for( int i=0; i < mBitmaps.length; i++ )
		{
			for( int j=0; j < mBitmaps[i].length; j++ )
			{
				if( mBitmaps[i][j] != null )
				{
					// Recycling frees each frame's pixel memory, and nulling prevents a second
					// recycle.
					mBitmaps[i][j].recycle();
					mBitmaps[i][j] = null;
				}				
			}
		}
	}
}
