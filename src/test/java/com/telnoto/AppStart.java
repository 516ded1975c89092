/*
 * Starts the local feed server, launches the app, and then walks the decor view tree depth first.
 * For each list it prints the row labels one per line and for each text view its text; the feed is
 * stopped after printing.
 */
package com.telnoto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import feed.FeedStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test of a job: starts the weather feed's stand-in, launches
 * the app under Robolectric and prints the text that StartActivity shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		HttpServer feed = FeedStub.start();
		print(App.launch().getWindow().getDecorView());
		feed.stop(0);
	}

	private static void print(View view) {
		// ListView is tested before ViewGroup because a ListView is itself a ViewGroup, and its
		// rows are printed from the adapter rather than from its child views.
		if (view instanceof ListView) {
			System.out.println(String.join("\n", App.items((ListView) view)));
		} else if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
