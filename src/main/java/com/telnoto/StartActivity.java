/*
 * Host activity whose layout provides the one fragment container that every screen replaces in
 * turn. It adds the states list on a fresh start, opens the search keypad from the options menu,
 * and routes Back through the fragment back stack before it lets the activity finish. Each screen
 * swapped in elsewhere through replace and addToBackStack relies on this Back handling to return
 * step by step.
 */
package com.telnoto;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Main screen, opened by SplashActivity once the database is ready. Shows the states list and
 * opens the mileage keypad from the menu.
 */
public class StartActivity extends Activity {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set first so that fragment_container exists when the transaction
		// below runs.
		setContentView(R.layout.main);

		// A restored activity gets its fragments back from the fragment manager.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(R.id.fragment_container, new StatesFragment()).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Only the search item is handled here; any other id falls through to the framework's
		// default handling.
		if (item.getItemId() == R.id.menuitem_search) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment_container, new SearchFragment());
			// Back returns to the screen the search was opened from.
			transaction.addToBackStack(null);
			transaction.commit();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back steps through the fragment back stack first, also where the host's Activity would
		// only finish.
		if (!getFragmentManager().popBackStackImmediate()) {
			super.onBackPressed();
		}
	}
}
