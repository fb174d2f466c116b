/*
 * Runs a foreground service that shows up to three floating character views over other apps, one
 * per start request, each given the character index from the "chIndex" extra. addCannedBoy moves
 * to the Unity activity's UI thread and starts the service with that extra. onStartCommand then
 * either builds a ChImageView or stops the service when it receives the "serviceStop" action sent
 * by tapping the notification. A configuration change recomputes each view's bounds, and onDestroy
 * stops each view's thread, frees its bitmaps and removes it from the window.
 */
package com.util.cannedboy;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

@SuppressLint("RtlHardcoded")
public class CannedBoyService extends Service {
		
	private WindowManager mWindowManager;
	
	/**
	 * Views created by onStartCommand, capped at three; onDestroy clears and removes each one.
	 */
	ArrayList<ChImageView> mViewList = new ArrayList<ChImageView>();
	
	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound, so binding is refused.
		return null;
	}
	
	@Override
	public void onCreate() 
    {
        super.onCreate();
        
		Log.e("","addCannedBoy3");
        
		mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);	
				
		// Tapping the notification sends this intent back to onStartCommand with action
		// "serviceStop", which stops the service.
		Intent notificationIntent = new Intent(this, CannedBoyService.class);
		notificationIntent.setAction("serviceStop");
		PendingIntent pendingIntent = PendingIntent.getService(this, 0, notificationIntent, 0);
		
		Notification notification = new Notification.Builder(getApplicationContext())
		                        .setContentTitle("통조림소년")
		                        .setContentText("터치를 하면 종료됩니다.")
		                        .setSmallIcon(R.drawable.ic_launcher)
		                        .setWhen(System.currentTimeMillis())
		                        .setContentIntent(pendingIntent)
		                        .build();
		
		// Marks the service as foreground, showing the notification built above under id 1103.
		startForeground(1103, notification);
    }
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{	
		// Calling equals on the constant means a null action falls to the else branch.
		if( "serviceStop".equals(intent.getAction()) ) {
			stopSelf();
		}
		else {
			
			// Requests after the third view are ignored, and their index is dropped.
			if( mViewList.size() < 3 )
			{			
				// The constructor adds the view to the window, so it appears as soon as setChIndex
				// gives it bitmaps.
				ChImageView imgView = new ChImageView(this, mWindowManager);				
	
				imgView.setChIndex( intent.getIntExtra("chIndex", 0) );
				
				mViewList.add( imgView );		
			}
		}
		
		return START_NOT_STICKY;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		// A rotation changes the screen size, so each view recomputes its bounds and speeds.
		for( int i=0; i<mViewList.size(); i++ ) {
			mViewList.get(i).setMaxPosition();
		}
	}
		
  @Override
  public void onDestroy() 
  {	 
      if (mWindowManager != null) 
      {
    	  for( int i=0; i<mViewList.size(); i++ ) {
    		  
    		  // clear stops the animation thread and recycles the bitmaps before the view is taken
    		  // out of the window.
    		  mViewList.get(i).clear();
    		  
    		  mWindowManager.removeView( mViewList.get(i) );
    	  }
          mWindowManager = null;
      }
      super.onDestroy();
  }
  
  /**
   * Callable from any thread, because the service start is posted to the Unity activity's UI
   * thread.
   */
  public static void addCannedBoy(final int chIndex) 
  {		
		Log.e("","addCannedBoy1");
		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				Log.e("","addCannedBoy2");

				// Start the service
				Intent serviceIntent = new Intent(UnityPlayer.currentActivity, CannedBoyService.class);
				serviceIntent.putExtra("chIndex", chIndex);				
			    UnityPlayer.currentActivity.startService(serviceIntent);
			}
		});
	}
}
