/*
 * Runs a foreground service that keeps up to three floating character views over other apps.
 * addCannedBoy, called from the Unity activity, checks overlay permission on API 23 and later,
 * then starts the service with a "chIndex" extra. Each start command either creates a ChImageView
 * for that index or, for the "serviceStop" action sent from the notification tap, stops the
 * service. Configuration changes recompute every view's bounds, and onDestroy clears each view and
 * removes it from the WindowManager.
 */
package com.util.cannedboy;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

@SuppressLint("RtlHardcoded")
public class CannedBoyService extends Service {
    /**
     * Characters added so far; onStartCommand caps it at three, and both onConfigurationChanged
     * and onDestroy walk it.
     */
    ArrayList<ChImageView> mViewList = new ArrayList<ChImageView>();
    private WindowManager mWindowManager;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding gets no interface.
        return null;
    }

    // Message shown when the overlay permission is missing
    public static String mes_5 = "";

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            Intent intent = new Intent(this, CannedBoyService.class);
            intent.setAction("serviceStop");
            // Tapping the notification delivers this intent again with the "serviceStop" action,
            // which onStartCommand turns into stopSelf.
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
            // Looked up by name at runtime rather than through R, and yields 0 if no such drawable
            // exists.
            int resourceId = getApplicationContext().getResources().getIdentifier(
                    "app_icon", "drawable", getPackageName());
            // Kept static so addCannedBoy can show it without a service instance; addCannedBoy fills
            // it too, as onCreate may not have run yet.
            mes_5 = getString(R.string.mes_5);

            @SuppressWarnings("deprecation")
                    Notification.Builder builder = new Notification.Builder(getApplicationContext())
                    .setContentTitle(getString(R.string.mes_1))
                    .setContentText(getString(R.string.mes_3)).setSmallIcon(resourceId)
                    .setWhen(System.currentTimeMillis()).setContentIntent(pendingIntent);

            // getNotification() is used below Jelly Bean because build() is only available from
            // that release on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                startForeground(1103, builder.getNotification());
            } else {
                startForeground(1103, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ("serviceStop".equals(intent.getAction())) {
            stopSelf();
        } else if (mViewList.size() < 3) {
            ChImageView imgView = new ChImageView(this, mWindowManager);
            imgView.setChIndex(intent.getIntExtra("chIndex", 0));
            mViewList.add(imgView);

            Toast.makeText(getApplicationContext(), getString(R.string.mes_2), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.mes_4), Toast.LENGTH_SHORT).show();
        }

        // If the process is killed, the service is not recreated, so characters do not come back
        // on their own.
        return START_NOT_STICKY;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotation changes the screen size, so each view's clamp bounds, speeds and edge distance
        // are recomputed from the new metrics.
        for (int i = 0; i < mViewList.size(); i++) {
            mViewList.get(i).setMaxPosition();
        }
    }

    @Override
    public void onDestroy() {
        if (mWindowManager != null) {
            for (int i = 0; i < mViewList.size(); i++) {
                // clear() first nulls the view's animation thread, which turns any still-queued
                // layout update for it into a no-op before the view leaves the window.
                mViewList.get(i).clear();
                mWindowManager.removeView(mViewList.get(i));
            }

            // Once nulled, a later onDestroy skips the removal loop.
            mWindowManager = null;
        }

        super.onDestroy();
    }

    public static void addCannedBoy(final int chIndex) {
        // Runs on the current Unity activity's UI thread, where the toast and the activity start
        // are made.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // From API 23 on, drawing over other apps needs an explicit permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(UnityPlayer.currentActivity)) {
                        Intent intent = new Intent(UnityPlayer.currentActivity, CannedBoyService.class);
                        intent.putExtra("chIndex", chIndex);
                        UnityPlayer.currentActivity.startService(intent);
                    } else {
                        mes_5 = UnityPlayer.currentActivity.getString(R.string.mes_5);
                        Toast.makeText(UnityPlayer.currentActivity, mes_5, Toast.LENGTH_SHORT).show();
                        // Opens the system screen for granting overlay permission; no character is
                        // added now, so addCannedBoy has to be called again once it is granted.
                        UnityPlayer.currentActivity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
                    }
                } else {
                    // Below API 23 there is no runtime overlay check, so the service is started
                    // directly.
                    Intent intent = new Intent(UnityPlayer.currentActivity, CannedBoyService.class);
                    intent.putExtra("chIndex", chIndex);
                    UnityPlayer.currentActivity.startService(intent);
                }
            }
        });
    }
}
