/*
 * End-to-end checks through App: each test launches the app from scratch, drives the UI and
 * compares list labels and keypad text. Two of them also assert that no cursor was left open.
 */
package com.telnoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 3 and 4: browsing a state's shelters, and the mileage keypad's search. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	@Test
	public void aStateShowsItsSheltersInMileOrder() throws Exception {
		List<String> cursors = App.watchCursors();
		StartActivity start = App.launch();
		assertEquals("Georgia", App.items(start, R.id.lvStates).get(0));
		// Maine at index 13 and Georgia at 0 show the states listed in hike order, fourteen in
		// all.
		assertEquals("Maine", App.items(start, R.id.lvStates).get(13));

		// Position 1 is North Carolina, whose three shelters must appear with rising miles.
		App.tap(start, R.id.lvStates, 1);
		assertEquals(Arrays.asList("Standing Indian Shelter - mile 85.6",
				"Carter Gap Shelter - mile 93.1", "Rock Gap Shelter - mile 104.5"),
				App.items(start, R.id.lvShelters));

		App.back(start);
		// After Back the states list is shown again, unchanged.
		assertEquals("North Carolina", App.items(start, R.id.lvStates).get(1));
		assertEquals(Collections.emptyList(), App.leaks(cursors));
	}

	@Test
	public void keypadSearchShowsTheSheltersAroundTheMileage() throws Exception {
		List<String> cursors = App.watchCursors();
		StartActivity start = App.launch();
		openKeypad(start);

		// Typing 3, 0, 8 and then deleting the last digit leaves 30 on the display.
		App.press(start, R.id.btn3, R.id.btn0, R.id.btn8, R.id.btnDelete);
		assertEquals("30", App.text(start, R.id.tvMileage));
		App.press(start, R.id.btnSearch);
		// The search for mile 30 returns seven shelters, from mile 15.8 up to 104.5, sorted by
		// mile.
		assertEquals(Arrays.asList("Gooch Mountain Shelter - mile 15.8",
				"Woods Hole Shelter - mile 28.3", "Blood Mountain Shelter - mile 29.6",
				"Low Gap Shelter - mile 41.4", "Standing Indian Shelter - mile 85.6",
				"Carter Gap Shelter - mile 93.1", "Rock Gap Shelter - mile 104.5"),
				App.items(start, R.id.lvShelters));

		App.back(start);
		// Back returns to the keypad with the typed mileage still shown.
		assertEquals("30", App.text(start, R.id.tvMileage));
		assertEquals(Collections.emptyList(), App.leaks(cursors));
	}

	@Test
	public void keypadRules() throws Exception {
		StartActivity start = App.launch();
		openKeypad(start);
		// Before any key is pressed the display shows XXXX; once digits are deleted it shows empty
		// text instead.
		assertEquals("XXXX", App.text(start, R.id.tvMileage));

		// a fourth digit only after a first digit of 0 to 2
		App.press(start, R.id.btn3, R.id.btn1, R.id.btn8, R.id.btn5);
		// With 3 as the first digit, the fourth press is ignored, so 318 stays.
		assertEquals("318", App.text(start, R.id.tvMileage));
		App.press(start, R.id.btnDelete, R.id.btnDelete, R.id.btnDelete, R.id.btnDelete);
		assertEquals("", App.text(start, R.id.tvMileage));
		App.press(start, R.id.btn2, R.id.btn1, R.id.btn8, R.id.btn5, R.id.btn5);
		// With 2 as the first digit, a fourth digit is accepted, and the fifth press is ignored.
		assertEquals("2185", App.text(start, R.id.tvMileage));
		App.press(start, R.id.btnDelete, R.id.btnDelete, R.id.btnDelete, R.id.btnDelete);

		// nothing typed searches mile 1
		App.press(start, R.id.btnSearch);
		// A search with no mileage acts as mile 1 and lists the five shelters from mile 0.2 to
		// 28.3.
		assertEquals(Arrays.asList("Springer Mountain Shelter - mile 0.2",
				"Stover Creek Shelter - mile 2.8", "Hawk Mountain Shelter - mile 8.1",
				"Gooch Mountain Shelter - mile 15.8", "Woods Hole Shelter - mile 28.3"),
				App.items(start, R.id.lvShelters));
	}

	private static void openKeypad(StartActivity start) {
		// The keypad can only be reached through this options item, which StartActivity handles.
		shadowOf(start).clickMenuItem(R.id.menuitem_search);
		App.idle();
	}
}
