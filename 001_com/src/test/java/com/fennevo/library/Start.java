/*
 * Runs 001_com's flow and prints each step for a reader: a summon refused for want of the overlay
 * grant, Host.run's whole character sequence, the library's install and permission answers, and an
 * install click reported to a local statistics listener.
 */
package com.fennevo.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.util.cannedboy.CannedBoyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;

import stubs.Host;
import stubs.StatisticsServer;

/** 001_com's start, run by name (README): the host's part, then what a person would see. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Activity activity = Host.engine();
		CannedBoyService.addCannedBoy(0);
		Host.print("summon 0 without the overlay permission");
		// The refused summon opened the overlay settings page instead of starting the service;
		// this reads that intent.
		Intent opened = shadowOf(activity).getNextStartedActivity();
		System.out.println("  opened " + opened.getAction() + " " + opened.getData());
		Host.run(CannedBoyService::addCannedBoy);

		Day7AdLibrary library = new Day7AdLibrary();
		for (String packageName : new String[] {activity.getPackageName(), "com.example.missing"})
			System.out.println("installed " + packageName + ": " + library.isInstalledApplication(packageName));

		// Host.run left the overlay granted, so it is withdrawn here for checkPermission to show
		// the unheld state.
		ShadowSettings.setCanDrawOverlays(false);
		System.out.println("permissions held: " + library.checkPermission());
		library.requestPermission();
		ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		System.out.println("asked for " + Arrays.toString(asked.requestedPermissions) + " (request code " + asked.requestCode + ")");
		ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		System.out.println("opened " + settings.intent.getAction() + " " + settings.intent.getData()
				+ " (request code " + settings.requestCode + ")");
		// Granting every entry of permissions and the overlay plays the user's answers to both
		// requests.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(library.permissions);
		ShadowSettings.setCanDrawOverlays(true);
		System.out.println("permissions held after the user's grants: " + library.checkPermission());

		// The listener must be up before appInstallReady, whose report is sent at once on a thread
		// of its own.
		StatisticsServer.main(new String[0]);
		library.appInstallReady("app-7", "banner", "com.example.game");
		System.out.println("install ready: " + Day7AdLibrary.installAppData.appId + ", "
				+ Day7AdLibrary.installAppData.adType + ", " + Day7AdLibrary.installAppData.packageName);
		Thread.sleep(1000); // the report goes out on a thread of its own
	}
}
