// Stand-in for the host program's part, under Robolectric, which plays Android: the game engine's
// (its running activity as UnityPlayer.currentActivity) and Android's where Robolectric does not
// play it (the started service built and each started intent delivered to it, the notification's
// tap, a stopped service destroyed). The parts' starts and tests use it.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

public class Host {
	static ServiceController<Service> service;

	/** The engine's running activity, which the plug-in reaches through UnityPlayer. */
	public static Activity engine() {
		return UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Builds the service once, delivers each intent started since, and ends it once it stops itself. */
	@SuppressWarnings("unchecked")
	public static <T extends Service> T deliver() throws ClassNotFoundException {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (service == null)
				service = Robolectric.buildService((Class<Service>) Class.forName(intent.getComponent().getClassName()), intent).create();
			service.withIntent(intent).startCommand(0, 0);
		}
		shadowOf(Looper.getMainLooper()).idle();
		if (service != null && shadowOf(service.get()).isStoppedBySelf())
			end();
		return service == null ? null : (T) service.get();
	}

	/** A tap on the service's notification, which sends its intent. */
	public static void tapNotification() throws Exception {
		shadowOf(service.get()).getLastForegroundNotification().contentIntent.send();
		deliver();
	}

	/** The characters that the window shows. */
	public static List<ImageView> characters() {
		Object windowManager = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		List<ImageView> characters = new ArrayList<ImageView>();
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews())
			if (view instanceof ImageView)
				characters.add((ImageView) view);
		return characters;
	}

	/** Destroys a service still running, so that no character's thread outlives the run. */
	public static void end() {
		if (service != null)
			service.destroy();
		service = null;
	}

	/**
	 * A whole start: the user's grant of the overlay permission, characters 0, 1 and 2 summoned and
	 * then a fourth, one rotation, and the notification's stop, printing what is shown after each.
	 */
	public static void run(IntConsumer addCannedBoy) throws Exception {
		ShadowSettings.setCanDrawOverlays(true);
		for (int chIndex : new int[] {0, 1, 2, 2}) {
			addCannedBoy.accept(chIndex);
			deliver();
			print("summon " + chIndex);
		}
		Notification notification = shadowOf(service.get()).getLastForegroundNotification();
		System.out.println("notification: " + notification.extras.getString(Notification.EXTRA_TITLE)
				+ " / " + notification.extras.getString(Notification.EXTRA_TEXT));

		RuntimeEnvironment.setQualifiers("+land");
		service.get().onConfigurationChanged(service.get().getResources().getConfiguration());
		Thread.sleep(300); // the characters' threads take them into the new bounds
		print("rotated");
		tapNotification();
		print("stopped");
		end();
	}

	/** Prints the latest toast and each character on screen with its position and image size. */
	public static void print(String step) {
		String toast = ShadowToast.getTextOfLatestToast();
		System.out.println(step + ": toast " + (toast == null ? "none" : "\"" + toast + "\"") + ", "
				+ characters().size() + " character(s) on screen");
		for (ImageView character : characters()) {
			WindowManager.LayoutParams position = (WindowManager.LayoutParams) character.getLayoutParams();
			System.out.println("  at (" + position.x + ", " + position.y + "), image "
					+ character.getDrawable().getIntrinsicWidth() + "x" + character.getDrawable().getIntrinsicHeight());
		}
	}
}
