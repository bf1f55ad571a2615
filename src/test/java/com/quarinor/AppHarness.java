package com.quarinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quarinor.activity.LoginActivity;
import com.quarinor.activity.MainActivity;
import com.quarinor.stubs.server.BackendServer;
import com.quarinor.util.GetRequestQueueObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Runs the app in Robolectric against the backend stand-in, with helpers to wait for replies. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppHarness {

	protected BackendServer server;

	@Before
	public void startServer() {
		server = BackendServer.get();
		server.reset();
		// The app keeps one Volley queue for the process; a reply left undelivered when a test ends
		// would hold back later requests to the same address, so each test starts a new queue.
		RequestQueue old = ReflectionHelpers.getStaticField(GetRequestQueueObject.class, "queue");
		if (old != null) {
			old.stop();
		}
		ReflectionHelpers.setStaticField(GetRequestQueueObject.class, "queue", null);
	}

	/** Runs the main looper, with short pauses for the network threads, until cond holds. */
	protected static void waitFor(String what, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits until from starts an activity of type, checks it and launches it with its intent. */
	protected static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = nextStarted(from);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return launch(type, next);
	}

	protected static Intent nextStarted(Activity from) {
		Intent[] next = new Intent[1];
		waitFor("an activity to start", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	protected static void waitForToast(String text) {
		waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		assertTrue(v.performClick());
	}

	protected static AlertDialog waitForDialog() {
		waitFor("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** What was logged under tag, in order. */
	protected static List<String> logs(String tag) {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.add(item.msg);
		}
		return out;
	}

	/** How many requests the app has made to an a= action. */
	protected static long asked(String action) {
		return logs("地址").stream().filter(a -> a.endsWith("a=" + action)).count();
	}

	/** What the speech stand-in was asked to say, in order. */
	protected static List<String> spoken() {
		return logs("SynthesizerPlayer");
	}

	/** Opens the side menu, taps one of its rows and opens the screen it starts. */
	protected static <T extends Activity> T openFromMenu(MainActivity main, int row, Class<T> type) {
		click(main, R.id.linear_title_two_left);
		assertTrue(main.getSlidingMenu().findViewById(row).performClick());
		return follow(main, type);
	}

	/** Logs in through the launcher screen, as the driver does, and returns the screen it opens. */
	protected static LoginActivity typeLogin(String mobile, String password) {
		LoginActivity login = launch(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
		((TextView) login.findViewById(R.id.et_login_num)).setText(mobile);
		((TextView) login.findViewById(R.id.et_login_psd)).setText(password);
		click(login, R.id.btn_login_login);
		return login;
	}

	/** The seeded driver logged in, on the main screen with its start-up replies shown. */
	protected static MainActivity loginDriver() {
		MainActivity main = follow(typeLogin("13800000000", "123456"), MainActivity.class);
		waitFor("day orders", () -> !"0".equals(text(main, R.id.tx_number)));
		return main;
	}
}
