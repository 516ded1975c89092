/*
 * Startup screen that creates or rebuilds the local database on a background task, then opens
 * StartActivity. onPreExecute shows the splash layout, and doInBackground stores the application
 * context for other code. It then builds DatabaseUtilities, whose getAction result picks the
 * create or upgrade path. Each step reports progress increments, which onProgressUpdate adds into
 * a running total on the bar. If loading took under 2000 ms, the task pads the delay, and
 * onPostExecute then replaces this activity with StartActivity.
 */
package com.telnoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.telnoto.utilities.DatabaseImport;
import com.telnoto.utilities.DatabaseUtilities;
import com.telnoto.utilities.FileUtilities;
import com.pojo.CSVRowData;

import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SplashActivity extends Activity {

	private Logger log = Logger.getLogger(SplashActivity.class.getName());
	public DatabaseUtilities dbUtils;

	/**
	 * Static so that other classes can reach the context; it is null until doInBackground runs.
	 */
	public static Context appContext;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CreateDatabase createDatabase = new CreateDatabase();
		createDatabase.execute();
	}

	protected class CreateDatabase extends AsyncTask<Context, Integer, String> {

		/**
		 * Timestamps in milliseconds around the database work, used to work out how much padding
		 * is needed.
		 */
		long pre;
		long post;
		/**
		 * Running total shown on the bar; each publishProgress value is added to it, not set.
		 */
		int progress;

		@Override
		protected String doInBackground(final Context... params) {

			try {

				pre = new Date().getTime();

				appContext = getApplicationContext();

				FileUtilities.setAppContext(appContext);

				dbUtils = new DatabaseUtilities(appContext);
				// Must follow the DatabaseUtilities constructor, since getAction and getDbStatic
				// come from that instance.
				progressBarPath(dbUtils);

				post = new Date().getTime();
				long diff = post - pre;
				log.info("delay time: " + diff);

				// if the splash screen takes less than 2 seconds to load, pad
				// the time up to 2 seconds while advancing the progress bar
				if (diff < 2000) {
					// For example, diff 800 gives timeToWait 1200, so i runs 175, 350 and so on up
					// to 1050. That is six sleeps of 175 ms, adding 60 to the progress. Any
					// exception, including an interrupted sleep, is logged and still returns
					// "Done", so onPostExecute always runs.
					int timeToWait = (int) (2000 - diff);
					for (int i = 175; i < timeToWait; i += 175) {
						publishProgress(10);
						Thread.sleep(175);
					}
					return "Done";
				}
			} catch (Exception e) {
				log.log(Level.SEVERE, e.toString());
			}
			return "Done";
		}

		protected void progressBarPath(final DatabaseUtilities dbUtils) {
			// make database available for other processes
			DatabaseImport.setMyDB(dbUtils.getDbStatic());

			// Any action other than "create" or "upgrade" skips all database work and goes
			// straight to padding.
			if (dbUtils.getAction().equals("create")) {

				DatabaseImport.createTables();

				publishProgress(5);

				DatabaseImport.createStates();

				publishProgress(5);

				// populates Shelters table
				populateShelters();

			} else if (dbUtils.getAction().equals("upgrade")) {

				// Existing tables are dropped before they are recreated, so upgrade reloads every
				// row from the CSV.
				DatabaseImport.dropTables();

				DatabaseImport.createTables();

				publishProgress(5);

				DatabaseImport.createStates();

				publishProgress(5);

				// populates Shelters table
				populateShelters();
			}
		}

		protected void populateShelters() {
			ArrayList<CSVRowData> shelterArray = FileUtilities.retrieveCSV();

			// Counting from 1 publishes after every 15th row, adding 5 each time; for example, 45
			// rows add 15.
			int i = 1;
			for (CSVRowData shelterRow : shelterArray) {

				DatabaseImport
						.populateSheltersFromSplashScreenActivity(shelterRow);

				if (i % 15 == 0) {
					publishProgress(5);
					log.info("publish " + i);
				}
				i++;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setContentView(R.layout.splash_screen);
		}

		@Override
		protected void onProgressUpdate(final Integer... values) {
			super.onProgressUpdate(values);

			ProgressBar progressBar = findViewById(R.id.loadBar);
			progressBar.setMax(100);
			progress = progress + values[0];
			progressBar.setProgress(progress);
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute("Done");

			// Finishing before starting StartActivity keeps the splash screen off the back stack.
			finish();
			Intent intent = new Intent(SplashActivity.this, StartActivity.class);
			startActivity(intent);
		}
	}
}
