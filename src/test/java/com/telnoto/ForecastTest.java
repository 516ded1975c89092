package com.telnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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

import java.util.ArrayList;
import java.util.Arrays;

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
		App.tap(start, R.id.lvShelters, 0);

		assertEquals("Springer Mountain Shelter", App.text(start, R.id.shelter_name));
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
		assertEquals("40\u00baF", App.text(start, R.id.lapse_high));
		assertEquals("23\u00baF", App.text(start, R.id.lapse_low));
		assertEquals("33\u00baF", App.text(start, R.id.lapse_windchill));
	}

	@Test
	public void aFeedErrorShowsItsMessage() throws Exception {
		StartActivity start = App.launch();
		DatabaseImport.getMyDB().execSQL("UPDATE shelters SET woeid = ? WHERE shelter = ?",
				new Object[] { "1", "Springer Mountain Shelter" });
		App.tap(start, R.id.lvStates, 0);
		App.tap(start, R.id.lvShelters, 0);
		assertEquals("Could not find a forecast on the server", App.text(start, R.id.error_description));

		App.back(start);
		feed.stop(0);
		App.tap(start, R.id.lvShelters, 1);
		assertEquals("There was a problem retrieving data", App.text(start, R.id.error_description));
	}

	@Test
	public void etlHelperFillsEachSheltersCityAndRegionInOrder() throws Exception {
		Shelter springer = new Shelter("Springer Mountain Shelter", "", "2378426", "0.2", "GA");
		Shelter standingIndian = new Shelter("Standing Indian Shelter", "", "2403366", "85.6", "NC");

		ArrayList<Shelter> done = new ETLHelper()
				.execute(new ArrayList<Shelter>(Arrays.asList(springer, standingIndian))).get();

		assertSame(springer, done.get(0));
		assertEquals("Dahlonega", springer.getCity());
		assertEquals("GA", springer.getYahooState());
		assertSame(standingIndian, done.get(1));
		assertEquals("Franklin", standingIndian.getCity());
		assertEquals("NC", standingIndian.getYahooState());
	}
}
