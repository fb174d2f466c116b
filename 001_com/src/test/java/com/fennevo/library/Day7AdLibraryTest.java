/*
 * Checks Day7AdLibrary on Robolectric's Android: which packages it counts as installed, the
 * install click it keeps and reports to the statistics server, and its permission check and
 * request. Before each test Host makes a fresh activity the current UnityPlayer activity, which
 * the library and Statistics read for packages, resources and requests.
 */
package com.fennevo.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.Host;

@RunWith(RobolectricTestRunner.class)
public class Day7AdLibraryTest {
	Activity activity;
	Day7AdLibrary library = new Day7AdLibrary();

	@Before
	public void host() {
		activity = Host.engine();
	}

	@Test
	public void anAppsFirstInstallAnswerIsKept() {
		// Robolectric's package manager lists the app's own package, so it counts as installed;
		// the other name is not yet known.
		assertTrue(library.isInstalledApplication(activity.getPackageName()));
		assertFalse(library.isInstalledApplication("com.example.later"));

		PackageInfo later = new PackageInfo();
		later.packageName = "com.example.later";
		shadowOf(activity.getPackageManager()).installPackage(later);
		// The package is now installed, yet the test expects the earlier false to stand, holding
		// the library to its first answer for each name.
		assertFalse(library.isInstalledApplication("com.example.later"));
	}

	@Test
	public void installClickIsKeptAndReported() throws Exception {
		LinkedBlockingQueue<String> reports = new LinkedBlockingQueue<String>();
		// Statistics sends to the string resource statistics_url, so this listener gets the report
		// only if that address names this host, port and /statistics path.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		server.createContext("/statistics", exchange -> {
			reports.add(exchange.getRequestURI().getQuery());
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.start();
		try {
			library.appInstallReady("app-7", "banner", "com.example.game");

			assertEquals("app-7", Day7AdLibrary.installAppData.appId);
			assertEquals("banner", Day7AdLibrary.installAppData.adType);
			assertEquals("com.example.game", Day7AdLibrary.installAppData.packageName);
			// Statistics appends type, app_id and ad_type in that order, hence this exact query;
			// poll waits up to 10 seconds because the request goes out on a thread of its own.
			assertEquals("type=Click&app_id=app-7&ad_type=banner", reports.poll(10, TimeUnit.SECONDS));
		} finally {
			// Stopped in finally so the port is free again even after a failed assertion.
			server.stop(0);
		}
	}

	@Test
	public void withNoServerTheClickIsStillKeptAndTheFailureLogged() throws Exception {
		// With no listener started, the connection on Statistics' thread fails and its catch logs
		// an error under the tag "Statistics", while the click is still kept.
		library.appInstallReady("app-8", "video", "com.example.other");

		assertEquals("app-8", Day7AdLibrary.installAppData.appId);
		BooleanSupplier failureLogged = () -> ShadowLog.getLogsForTag("Statistics").stream().anyMatch(log -> log.type == Log.ERROR);
		// Polls up to 1000 times 10 ms, about 10 seconds, since the error is logged on the
		// report's thread after appInstallReady has returned.
		for (int i = 0; i < 1000 && !failureLogged.getAsBoolean(); i++)
			Thread.sleep(10);
		assertTrue(failureLogged.getAsBoolean());
	}

	@Test
	public void permissionsAreHeldOnlyWithAllThreeAndTheOverlay() {
		assertFalse(library.checkPermission());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(library.permissions[0], library.permissions[1]);
		ShadowSettings.setCanDrawOverlays(true);
		assertFalse(library.checkPermission());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(library.permissions[2]);
		assertTrue(library.checkPermission());
		ShadowSettings.setCanDrawOverlays(false);
		assertFalse(library.checkPermission());
	}

	@Test
	public void requestAsksForThePermissionsThenOpensTheOverlaySettings() {
		library.requestPermission();

		ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		assertEquals(library.permissions, asked.requestedPermissions);
		// The runtime request is expected with code 0 and the overlay settings page with code
		// 5469, both started from the current activity.
		assertEquals(0, asked.requestCode);
		ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
		assertEquals("package:" + activity.getPackageName(), settings.intent.getDataString());
		assertEquals(5469, settings.requestCode);
	}
}
