/*
 * Runs a foreground service that puts up to three ChImageView overlays on screen through the
 * WindowManager, one per start request. Unity code calls addCannedBoy, which checks the overlay
 * permission on Android 6.0 and later and then starts the service with a "chIndex" extra.
 * onStartCommand turns each such start into a new view. The notification carries a PendingIntent
 * back to this service with the "serviceStop" action, so tapping it stops the service and
 * onDestroy removes every view. mWindowManager is set in onCreate and used by both the views and
 * the teardown.
 */
package com.util.cannedboy;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Locale;

@SuppressLint("RtlHardcoded") public class CannedBoyService extends Service {

	/**
	 * Stays null if onCreate throws before assigning it, and onDestroy checks for this before
	 * removing views.
	 */
	private WindowManager mWindowManager;
	ArrayList<ChImageView> mViewList = new ArrayList<ChImageView>();
	/**
	 * Chosen in onCreate by locale: a language code containing "zh" selects the Chinese texts, and
	 * any other selects the English ones.
	 */
	public String mes_1 = "";
	public String mes_2 = "";
	public String mes_3 = "";
	public String mes_4 = "";
	/**
	 * Static so that addCannedBoy can set and show it without a service instance.
	 */
	public static String mes_5 = "";
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		try {
			mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			
	        Intent notificationIntent = new Intent(this, CannedBoyService.class);
	        // This is the action that onStartCommand tests before calling stopSelf.
	        notificationIntent.setAction("serviceStop");
	        PendingIntent pendingIntent = PendingIntent.getService(this, 0, notificationIntent, 0);
	        final int resourceId = getApplicationContext().getResources().getIdentifier("app_icon", "drawable", getPackageName());
	        
	    	Locale locale = getApplicationContext().getResources().getConfiguration().locale;
			String language = locale.getLanguage(); 
	        if (language.contains("zh")) {
	        	mes_1 = "罐頭少年";
	        	mes_2 = "手機往下滑的話，可以取消召喚功能";
	        	mes_3 = "Touch的話可回到罐頭人城";
	        	mes_4 = "最多可召喚3個罐頭少年";
	        	mes_5 = "需啟用<在其他應用程式之上顯示內容>";
	        } else {
	        	mes_1 = "Cannerian Tale";
	        	mes_2 = "You can cancel the Summon, if you swipe down the top of your screen.";
	        	mes_3 = "If you tap, Cannerians will go back to town.";
	        	mes_4 = "You can summon up to 3";
	        	mes_5 = "App requires permission for overlay function.";
	        }
	        
	        Notification.Builder builder = new Notification.Builder(getApplicationContext())
            .setContentTitle(mes_1)
            .setContentText(mes_3)
            .setSmallIcon(resourceId)
            .setWhen(System.currentTimeMillis())
            .setContentIntent(pendingIntent);
		
	        // builder.build() only exists from API 16, so older versions use getNotification
	        // instead.
	        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
	        	startForeground(5469, builder.getNotification());
	        else
	        	startForeground(5469, builder.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// "serviceStop" comes from the notification's PendingIntent, and any other start adds a
		// view.
		if ("serviceStop".equals(intent.getAction()))
			stopSelf();
		else {
			// At most three views are kept: a fourth request leaves the list at size 3 and only
			// shows mes_4.
			if (mViewList.size() < 3) {
				ChImageView imgview = new ChImageView(CannedBoyService.this, mWindowManager);
				imgview.setChIndex(intent.getIntExtra("chIndex", 0));
				mViewList.add(imgview);
				
				Toast.makeText(getApplicationContext(), mes_2, Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(getApplicationContext(), mes_4, Toast.LENGTH_SHORT).show();
		}
		// A killed service is not restarted, so views come back only through new start requests.
		return START_NOT_STICKY;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Lets each view recompute its bounds after the screen size changes, for example on
		// rotation.
		for (int i=0; i<mViewList.size(); i++)
			mViewList.get(i).setMaxPosition();
	}

	@Override
	public void onDestroy() {
		if (mWindowManager != null) {
			for (int i=0; i<mViewList.size(); i++) {
				// Each view is cleared before it is detached from the window manager.
				mViewList.get(i).clear();
				mWindowManager.removeView(mViewList.get(i));
			}
			mWindowManager = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Static so it can be called without a service instance. As onCreate may not have run yet,
	 * mes_5 is chosen here by the same locale rule before it is shown.
	 */
	public static void addCannedBoy(final int chIndex) {
		
		// The Toast, startService and startActivity all run on the Unity activity's UI thread,
		// whatever thread calls this method.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (Settings.canDrawOverlays(UnityPlayer.currentActivity)) {
						Intent intent = new Intent(UnityPlayer.currentActivity, CannedBoyService.class);
						intent.putExtra("chIndex", chIndex);
						UnityPlayer.currentActivity.startService(intent);
					} else {
						mes_5 = UnityPlayer.currentActivity.getResources().getConfiguration().locale.getLanguage().contains("zh")
								? "需啟用<在其他應用程式之上顯示內容>" : "App requires permission for overlay function.";
						Toast.makeText(UnityPlayer.currentActivity, mes_5, Toast.LENGTH_SHORT).show();
						
						// Sends the user to the system overlay-permission screen. Nothing here
						// resumes the request afterwards, so addCannedBoy must be called again
						// once permission is granted.
						UnityPlayer.currentActivity.startActivity(new Intent(
								Settings.ACTION_MANAGE_OVERLAY_PERMISSION, 
								Uri.parse("package:com.newday.littlecannedboyglobal")));
					}
				} else {
					Intent intent = new Intent(UnityPlayer.currentActivity, CannedBoyService.class);
					intent.putExtra("chIndex", chIndex);
					UnityPlayer.currentActivity.startService(intent);
				}
			}
		});
	}
}
