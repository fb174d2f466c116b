package com.fennevo.library;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 광고 통계 서버에 이벤트 하나를 보고한다.
 * The server's address is the string resource "statistics_url".
 */
public class Statistics {

	/**
	 * Sends one event (for example "Click") with its app id and ad type as request parameters, on
	 * a thread of its own so the UI thread never waits; a failure is only logged.
	 */
	static void doStatistics(final String appId, final String adType, final String type) {
		Activity activity = UnityPlayer.currentActivity;
		int urlId = activity.getResources().getIdentifier("statistics_url", "string", activity.getPackageName());
		final String url = Uri.parse(activity.getString(urlId)).buildUpon()
				.appendQueryParameter("type", type)
				.appendQueryParameter("app_id", appId)
				.appendQueryParameter("ad_type", adType)
				.build().toString();

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					Log.i("Statistics", type + " reported: " + connection.getResponseCode());
					connection.disconnect();
				} catch (Exception e) {
					Log.e("Statistics", type + " not reported", e);
				}
			}
		}).start();
	}
}
