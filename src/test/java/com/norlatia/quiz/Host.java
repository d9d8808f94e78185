package com.norlatia.quiz;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import contentserver.ContentServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Host set-up shared by the start and the tests: the content stand-in, media and the launcher. */
public class Host {

	/**
	 * Starts the content stand-in (it sets the proxy properties), tells the host every medium and
	 * signs the installed package, as a device's installer does.
	 */
	public static void setUp() {
		ContentServer.start();
		Application app = RuntimeEnvironment.getApplication();
		// Gives the installed package one signature, so code that reads the package signatures
		// finds one instead of none.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.signatures = new Signature[] { new Signature("0a") };
		// Every data source reports a 1000 ms duration and a preparation delay of 0.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Installs a web browser (and no store app), so that only http and https links open. */
	public static void installBrowserOnly() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		filter.addDataScheme("https");
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
		// With checking on, starting an activity that nothing matches throws
		// ActivityNotFoundException.
		shadowOf(app).checkActivities(true);
	}

	/** Starts the activity that the manifest names as launcher. */
	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		// If the manifest names no launcher, the intent is null and start fails on it.
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Starts the activity that from asked for last, as the system would. */
	public static Activity next(Activity from) throws ClassNotFoundException {
		// This removes the intent it returns, so the next call sees the following one or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no activity was started");
		}
		return start(intent).get();
	}

	/**
	 * From the start: home, play, the category (Hollywood or Bollywood), its level list and a tap
	 * on the level row; returns the level activity that hosts the game type's list. Rows past the
	 * first open only as the stored progress allows.
	 */
	public static Activity openLevel(boolean hollywood, int row) throws Exception {
		Activity home = launch().get();
		idle(3400);
		home.findViewById(R.id.iv_home_play).performClick();
		Activity category = next(home);
		idle(1000);
		category.findViewById(hollywood ? R.id.iv_category_hollywood : R.id.iv_category_bollywood)
				.performClick();
		idle(1000);
		Activity levels = next(category);
		idle(1000);
		ListView rows = levels.findViewById(R.id.lv_FragmentLevels);
		rows.performItemClick(rows.getChildAt(row), row, row);
		Activity level = next(levels);
		idle(1000);
		return level;
	}

	/** The screen that a level activity shows in its container. */
	public static Fragment shown(Activity level) {
		return level.getFragmentManager().findFragmentById(R.id.ll_category_container);
	}

	/** The default preferences, where the game keeps lives, notes and progress. */
	public static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Waits up to ten seconds for work on background threads (downloads), running what they post
	 * to the main looper, and fails when done is still false.
	 */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// 200 rounds of 50 ms give ten seconds at most. The real sleep lets background threads
		// run, and idle runs what they posted.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The condition is checked once more, after the last round.
		if (!done.getAsBoolean()) {
			throw new AssertionError("not done in time");
		}
	}

	/** Lets the main looper run for the given time, as the device's clock would. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Starts a host for the songs that sends the first 100 bytes of each file asked for and then
	 * hangs up, counting in served the requests it broke off; returns its port, for
	 * http.proxyPort.
	 */
	public static int breakingServer(AtomicInteger served) throws IOException {
		// Port 0 takes any free port, and the socket listens on loopback only.
		ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		daemon(() -> {
			try {
				while (true) {
					Socket client = server.accept();
					daemon(() -> {
						try (Socket c = client) {
							BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()));
							String request = in.readLine();
							// The headers are read up to the blank line, so the whole request is
							// consumed before the reply.
							for (String h = request; h != null && !h.isEmpty(); h = in.readLine()) {
							}
							if (request == null) {
								return; // a connection that asked for nothing, such as a bare connect()
							}
							// The reply announces a chunk of 0x800 (2048) bytes but sends only 100
							// before closing, so the client sees a cut-off body.
							c.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n800\r\n"
									+ "x".repeat(100)).getBytes());
							// A request is counted only after its partial body has been written.
							served.incrementAndGet();
						} catch (IOException e) {
						}
					});
				}
			} catch (IOException e) {
			}
		});
		return server.getLocalPort();
	}

	private static void daemon(Runnable run) {
		Thread thread = new Thread(run);
		// Daemon threads do not keep the JVM alive after the tests end, even though accept blocks
		// forever.
		thread.setDaemon(true);
		thread.start();
	}

	private static ActivityController<? extends Activity> start(Intent intent)
			throws ClassNotFoundException {
		// The class named by the intent's component must extend Activity, or asSubclass throws
		// ClassCastException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup takes the activity through create, start, resume and visible.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** The texts of the text views that are shown under root, in layout order. */
	public static String texts(View root) {
		StringBuilder out = new StringBuilder();
		collect(root, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// isShown is false when the view or any ancestor is not visible, so a hidden subtree is
		// skipped as a whole.
		if (!view.isShown()) {
			return;
		}
		// Empty texts add no line.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
