/*
 * Checks the database work of the splash screen: the action it reports (create, none or upgrade),
 * that it then starts StartActivity and finishes, and that the states and shelters tables
 * afterwards hold the expected rows. Robolectric gives each test a fresh application, so the first
 * test starts with no database.
 */
package com.telnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ProgressBar;

import com.pojo.Shelter;
import com.pojo.State;
import com.telnoto.utilities.DatabaseImport;
import com.telnoto.utilities.DatabaseUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 1 and 2: the database built on first launch, kept on the next, rebuilt on an upgrade. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	@Test
	public void firstLaunchBuildsTheDatabaseAndTheNextKeepsIt() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The bar is looked up before the splash finishes, so the progress it reached can still be
		// read.
		ProgressBar bar = splash.findViewById(R.id.loadBar);

		Intent next = App.finishSplash(splash);

		assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Progress above zero shows that the build reported progress to the bar.
		assertTrue(bar.getProgress() > 0);
		assertEquals("create", splash.dbUtils.getAction());
		assertDatabaseBuilt();

		// A second launch in the same test finds the database already built and reports none.
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		App.finishSplash(again);
		assertEquals("none", again.dbUtils.getAction());
		assertDatabaseBuilt();
	}

	@Test
	public void anOlderSchemaIsDroppedAndRebuilt() throws Exception {
		List<String> cursors = App.watchCursors();
		// An old schema at version 4, stored under the app's database name, with fewer columns and
		// one shelter row.
		SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("TelnoTo",
				Context.MODE_PRIVATE, null);
		old.execSQL("CREATE TABLE states (id INTEGER PRIMARY KEY, abbv VARCHAR)");
		old.execSQL("CREATE TABLE shelters (id INTEGER PRIMARY KEY, shelter VARCHAR)");
		old.execSQL("INSERT INTO shelters (shelter) VALUES (?)", new Object[] { "Old Shelter" });
		old.setVersion(4);
		old.close();

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		App.finishSplash(splash);
		// The shelter count in assertDatabaseBuilt then shows that the old row did not survive the
		// upgrade.
		assertEquals("upgrade", splash.dbUtils.getAction());
		assertDatabaseBuilt();

		// the same two paths as public calls
		SQLiteDatabase db = splash.dbUtils.getWritableDatabase();
		assertTrue(DatabaseImport.rebuildDatabase(db));
		assertDatabaseBuilt();
		DatabaseImport.dropTables();
		assertTrue(DatabaseImport.buildNewDatabase(db));
		assertDatabaseBuilt();
		assertEquals(Collections.emptyList(), App.leaks(cursors));
	}

	private static void assertDatabaseBuilt() throws Exception {
		ArrayList<State> states = DatabaseUtilities.getOrderedStates();
		// Fourteen states in hike order, from Georgia first to Maine last.
		assertEquals(14, states.size());
		assertEquals("Georgia", states.get(0).getFullName());
		assertEquals("Maine", states.get(13).getFullName());

		BufferedReader csv = new BufferedReader(new InputStreamReader(RuntimeEnvironment
				.getApplication().getAssets().open("SheltersCSV-Lapse.csv")));
		ArrayList<Shelter> shelters = DatabaseUtilities.getAllShelters();
		// One shelter for each CSV line after the header row.
		assertEquals(csv.lines().count() - 1, shelters.size());
		Shelter first = shelters.get(0);
		assertEquals("Springer Mountain Shelter", first.getName());
		// The coordinates are the latitude and the longitude joined by a comma, with no space.
		assertEquals("34.6266,-84.1938", first.getCoordinates());
		assertEquals("3730", first.getElevation());
		assertEquals("2378426", first.getWoeid());
		assertEquals("1450", first.getWoeidElevation());
		assertEquals("Dahlonega", first.getWoeidCity());
	}
}
