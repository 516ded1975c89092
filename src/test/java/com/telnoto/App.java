/*
 * Test helper that drives the app on Robolectric's main looper. Each action (tap, press, back)
 * idles the looper afterwards, so the fragment transactions and posted results it sets off have
 * run before the test reads a view. The waits poll with short sleeps so that real background
 * threads can progress, and they give up after a minute without failing, which leaves the caller's
 * assertion to report the timeout. watchCursors and leaks work as a pair: first set the StrictMode
 * policy, then force collection and read what it reported.
 */
package com.telnoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.StrictMode;
import android.os.strictmode.SqliteObjectLeakedViolation;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as its host does: launches the manifest's launcher activity, lets its database
 * task finish and follows the intent it starts; then taps and reads screens as a user would.
 */
final class App {

	private App() { }

	/** Idles the main looper until the splash screen starts the next activity, and returns it. */
	static Intent finishSplash(SplashActivity splash) throws InterruptedException {
		// Peeking leaves the intent queued, so the following getNextStartedActivity returns and
		// removes that same intent.
		idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return shadowOf(splash).getNextStartedActivity();
	}

	static StartActivity launch() throws InterruptedException {
		// setup takes the splash through create, start and resume, which starts its database work.
		Intent next = finishSplash(Robolectric.buildActivity(SplashActivity.class).setup().get());
		// Building StartActivity from the splash's own intent hands it whatever extras the splash
		// put there.
		return Robolectric.buildActivity(StartActivity.class, next).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(Activity activity, int listId, int position) {
		ListView list = activity.findViewById(listId);
		shadowOf(list).performItemClick(position);
		idle();
	}

	static void press(Activity activity, int... ids) {
		for (int id : ids) {
			// The clicks run back to back with no idling between them, so each press sees the
			// state that the previous click left.
			activity.findViewById(id).performClick();
		}
		idle();
	}

	static void back(Activity activity) {
		activity.onBackPressed();
		idle();
	}

	static List<String> items(Activity activity, int listId) {
		return items((ListView) activity.findViewById(listId));
	}

	static List<String> items(ListView list) {
		List<String> items = new ArrayList<String>();
		// The labels are read from the adapter, so rows that are off screen are still counted.
		for (int i = 0; i < list.getCount(); i++) {
			items.add(list.getItemAtPosition(i).toString());
		}
		return items;
	}

	/** Idles the main looper until a background task's result shows text in the view, and returns it. */
	static String await(Activity activity, int id) throws InterruptedException {
		// The null check covers the time before the fragment that holds the view is attached;
		// empty text means the result has not arrived yet.
		idleUntil(() -> activity.findViewById(id) != null && !text(activity, id).isEmpty());
		return text(activity, id);
	}

	/** Idles the main looper, while background tasks run, until done holds or a minute passes. */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		// The condition is checked before each sleep, so one that already holds returns at once;
		// on timeout the method returns quietly.
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			idle();
		}
	}

	/** From now on, collects the queries of cursors that are finalized without being closed. */
	static List<String> watchCursors() {
		final List<String> leaks = new Vector<String>();
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
				.penaltyListener(Runnable::run, v -> {
					if (v instanceof SqliteObjectLeakedViolation) {
						leaks.add(v.getMessage());
					}
				}).build());
		return leaks;
	}

	/** Lets the collector finalize the cursors that the app dropped, and returns those left open. */
	static List<String> leaks(List<String> watched) throws InterruptedException {
		// Ten passes of collection and finalization give each dropped cursor several chances to be
		// finalized, which is when StrictMode reports it; a cursor that is still reachable is
		// never reported.
		for (int i = 0; i < 10; i++) {
			System.gc();
			System.runFinalization();
			Thread.sleep(20);
		}
		// This is the same list that watchCursors returned, now holding any reports.
		return watched;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
