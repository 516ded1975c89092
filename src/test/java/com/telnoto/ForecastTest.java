/*
 * Runs the forecast screen against FeedStub's local server, which is started before each test and
 * stopped after it, so every answer comes from forecasts.csv. The tests cover a full forecast with
 * its elevation-adjusted values, the two error messages (an unknown woeid and a server that is
 * gone), and a slow feed that must not block the screen or act after Back. A last test has
 * ETLHelper fill each shelter's city and region.
 */
package com.telnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.net.ETLHelper;
import com.pojo.Shelter;
import com.sun.net.httpserver.HttpServer;
import com.telnoto.utilities.DatabaseImport;

import feed.FeedStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Jobs 5, 6 and 7: a shelter's forecast, its errors, and shelter locations, from the feed's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ForecastTest {

	private HttpServer feed;

	@Before
	public void startFeed() throws Exception {
		feed = FeedStub.start();
	}

	@After
	public void stopFeed() {
		feed.stop(0);
	}

	@Test
	public void aShelterShowsItsForecastAdjustedForItsElevation() throws Exception {
		StartActivity start = App.launch();
		App.tap(start, R.id.lvStates, 0);
		// State 0 is Georgia and its shelter 0 is Springer Mountain, whose woeid and elevation
		// give the numbers below.
		App.tap(start, R.id.lvShelters, 0);

		// await idles until the background fetch has filled in the shelter name.
		assertEquals("Springer Mountain Shelter", App.await(start, R.id.shelter_name));
		assertEquals("45", App.text(start, R.id.temperature));
		assertEquals("Partly Cloudy", App.text(start, R.id.description));
		assertEquals("31\u00baF", App.text(start, R.id.low_temp));
		assertEquals("48\u00baF", App.text(start, R.id.high_temp));
		assertEquals("41\u00baF", App.text(start, R.id.windChillDegrees));
		assertEquals("7mph", App.text(start, R.id.speed));
		assertEquals("62%", App.text(start, R.id.humidity));
		assertEquals("7:38 am", App.text(start, R.id.sunrise));
		assertEquals("5:31 pm", App.text(start, R.id.sunset));
		assertEquals("Showers", App.text(start, R.id.tom_desc));
		assertEquals("34\u00baF", App.text(start, R.id.tom_low));
		assertEquals("52\u00baF", App.text(start, R.id.tom_high));
		// 3730 ft against the woeid's 1450 ft: 3.6 degrees per 1000 ft, 8.2 degrees colder
		assertEquals("37", App.text(start, R.id.lapse_rate));
		// Each lapse value is the feed value less 8.2, shown as whole degrees: high 48 gives 39.8
		// shown as 40, low 31 gives 22.8 shown as 23, chill 41 gives 32.8 shown as 33, and temp 45
		// gives 36.8 shown as 37.
		assertEquals("40\u00baF", App.text(start, R.id.lapse_high));
		assertEquals("23\u00baF", App.text(start, R.id.lapse_low));
		assertEquals("33\u00baF", App.text(start, R.id.lapse_windchill));
	}

	@Test
	public void aFeedErrorShowsItsMessage() throws Exception {
		StartActivity start = App.launch();
		// Woeid 1 has no row in forecasts.csv, so the feed answers an item titled City not found,
		// and the app shows this message for it.
		DatabaseImport.getMyDB().execSQL("UPDATE shelters SET woeid = ? WHERE shelter = ?",
				new Object[] { "1", "Springer Mountain Shelter" });
		App.tap(start, R.id.lvStates, 0);
		App.tap(start, R.id.lvShelters, 0);
		assertEquals("Could not find a forecast on the server", App.await(start, R.id.error_description));

		App.back(start);
		// With the server stopped, the next request can't connect, which gives the general
		// retrieval message; shelter 1 still has its own woeid, so only the connection fails.
		feed.stop(0);
		App.tap(start, R.id.lvShelters, 1);
		assertEquals("There was a problem retrieving data", App.await(start, R.id.error_description));
	}

	@Test
	public void aSlowFeedLeavesTheScreenFreeAndBackDropsItsAnswer() throws Exception {
		StartActivity start = App.launch();
		// a feed that takes the request and answers nothing until it closes, at most 10 s later
		ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// Overrides the address FeedStub set, for this test only.
		System.setProperty("weather.feed.base", "http://127.0.0.1:" + slow.getLocalPort());
		// A daemon timer closes the socket after 10 s even if the test stops earlier, so the app's
		// fetch can't wait past that.
		new Timer(true).schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					slow.close();
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		}, 10000);

		App.tap(start, R.id.lvStates, 0);
		App.tap(start, R.id.lvShelters, 0);
		// The name is still empty and no error view exists: the fetch is pending while the main
		// thread keeps running.
		assertEquals("", App.text(start, R.id.shelter_name));
		assertNull(start.findViewById(R.id.error_description));

		App.back(start);
		CountDownLatch answered = new CountDownLatch(1);
		// A no-op queued on AsyncTask's serial executor runs only after the pending fetch ends, so
		// the latch signals when the fetch is done.
		AsyncTask.SERIAL_EXECUTOR.execute(answered::countDown);
		slow.close();
		assertTrue(answered.await(10, TimeUnit.SECONDS));
		// Idling delivers the late result; the shelters list must still be on screen, so the
		// result must not replace it after Back.
		App.idle();
		assertEquals("Springer Mountain Shelter - mile 0.2", App.items(start, R.id.lvShelters).get(0));
	}

	@Test
	public void etlHelperFillsEachSheltersCityAndRegionInOrder() throws Exception {
		Shelter springer = new Shelter("Springer Mountain Shelter", "", "2378426", "0.2", "GA");
		Shelter standingIndian = new Shelter("Standing Indian Shelter", "", "2403366", "85.6", "NC");

		ArrayList<Shelter> done = new ETLHelper()
				.execute(new ArrayList<Shelter>(Arrays.asList(springer, standingIndian))).get();

		// assertSame shows that the helper fills the given objects in place and returns them in
		// the input order.
		assertSame(springer, done.get(0));
		assertEquals("Dahlonega", springer.getCity());
		assertEquals("GA", springer.getYahooState());
		assertSame(standingIndian, done.get(1));
		assertEquals("Franklin", standingIndian.getCity());
		assertEquals("NC", standingIndian.getYahooState());
	}
}
