/*
 * Creates and fills the states and shelters tables on a database handed in by the caller. That
 * database is kept in a static field that every other method here reads. States must be inserted
 * before shelters, because each shelter row looks up its state's id by abbreviation.
 * buildNewDatabase creates and fills the tables, and rebuildDatabase drops them first. Shelter
 * rows come from FileUtilities.retrieveCSV, or one at a time through
 * populateSheltersFromSplashScreenActivity.
 */
package com.telnoto.utilities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pojo.CSVRowData;

import java.util.ArrayList;
import java.util.logging.Logger;

public final class DatabaseImport {
	
	
	/**
	 * Set by buildNewDatabase, rebuildDatabase or setMyDB; the other methods read it, so one of
	 * those must run first.
	 */
	private static SQLiteDatabase myDB;
	private static Logger log = Logger.getLogger(DatabaseImport.class.getName());
	
	private DatabaseImport() { } // private constructor since there will never be an instance of this class
	
	/**
	 * Runs create, seed states, load shelters in that order, and returns true whenever no
	 * exception escapes.
	 */
	public static final boolean buildNewDatabase(SQLiteDatabase db){
		
		myDB = db;
		
		createTables();
		
		createStates();
		
		populateShelters();
		
		return true;
		
	}
	
	public static final boolean rebuildDatabase(SQLiteDatabase db){
		
		myDB = db;
		
		// Dropping first means the re-created states table starts empty, so createStates gets ids
		// handed out again from 1.
		dropTables();
		
		createTables();
		
		createStates();
		
		populateShelters();
		
		return true;
	}
	
	public static void dropTables() {
		
		myDB.execSQL("DROP TABLE states");
		
		myDB.execSQL("DROP TABLE shelters");
	}
	
	public static void createTables() {
		
		// IF NOT EXISTS leaves tables that are already present untouched, rows included; the count
		// queries below then log how many rows each holds.
		myDB.execSQL("CREATE TABLE IF NOT EXISTS states (id INTEGER PRIMARY KEY ASC , abbv VARCHAR, full VARCHAR, hikeOrder INTEGER);");

		myDB.execSQL("CREATE TABLE IF NOT EXISTS shelters (id INTEGER PRIMARY KEY ASC, shelter VARCHAR, coordinates VARCHAR, elevation VARCHAR, woeid VARCHAR, miles DOUBLE, woeidElevation VARCHAR, woeidCity VARCHAR, woeidState VARCHAR, state_id, FOREIGN KEY (state_id) REFERENCES states(id));");
		
		// log the current row counts
		Cursor cs =  myDB.rawQuery("SELECT count(*) as count FROM states", null);
		
		cs.moveToFirst();
		
		log.info("STATES: "+cs.getInt(0));
		
		cs.close();
		
		Cursor cs2 =  myDB.rawQuery("SELECT count(*) as count FROM shelters", null);
		
		cs2.moveToFirst();
		
		log.info("Shelters "+cs2.getInt(0));
		
		cs2.close();
		
	}
	
	public static void populateShelters() {
		
		log.info("read csv");
		
		ArrayList<CSVRowData> shelterArray = FileUtilities.retrieveCSV();
		
		log.info("done");
		
		// inserting the shelters
		log.info("Insert");
		
		// One lookup query and one insert per CSV row, in the order retrieveCSV returned them.
		for(CSVRowData shelterData : shelterArray) {
			
			
			// LIKE matches the CSV abbreviation against abbv without regard to ASCII case, so 'va'
			// finds 'VA'; the first matching row's id becomes state_id.
			Cursor cr = myDB.rawQuery("select id, abbv from states where abbv like ?;", new String[] { shelterData.getState() });
			
			cr.moveToFirst();
			
			int column = cr.getColumnIndex("id");

			
			// Coordinates are stored as one string, latitude then longitude joined by a comma,
			// e.g. 37.1 and -80.2 give "37.1,-80.2"; the other fields go in as the CSV object
			// returns them.
			myDB.execSQL("INSERT INTO shelters (shelter, coordinates, elevation, woeid, miles, woeidElevation, woeidCity, woeidState, state_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?);",
					new Object[] {
	    			shelterData.getName(),
	    			shelterData.getLatitude()+","+shelterData.getLongitude(),
	    			shelterData.getElevation(),
	    			shelterData.getWoeid(),
	    			shelterData.getMile(),
	    			shelterData.getWoeidElevation(),
	    			shelterData.getWoeidCity(),
	    			shelterData.getWoeidState(),
	    			cr.getString(column) });
			
			cr.close();
			
		}
		
		log.info("done");

	}
	
	/**
	 * Inserts a single shelter exactly as one pass of populateShelters' loop does, into whatever
	 * database myDB currently holds.
	 */
	public static void populateSheltersFromSplashScreenActivity(CSVRowData shelterData) {

			Cursor cr = myDB.rawQuery("select id, abbv from states where abbv like ?;", new String[] { shelterData.getState() });
			
			cr.moveToFirst();
			
			int column = cr.getColumnIndex("id");

			myDB.execSQL("INSERT INTO shelters (shelter, coordinates, elevation, woeid, miles, woeidElevation, woeidCity, woeidState, state_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?);",
					new Object[] {
					shelterData.getName(),
					shelterData.getLatitude()+","+shelterData.getLongitude(),
					shelterData.getElevation(),
					shelterData.getWoeid(),
					shelterData.getMile(),
					shelterData.getWoeidElevation(),
					shelterData.getWoeidCity(),
					shelterData.getWoeidState(),
					cr.getString(column) });

			cr.close();

	}
	
	
	/**
	 * Seeds fourteen states with hikeOrder 1 (GA) through 14 (ME); on an empty table the generated
	 * ids follow the same 1 to 14 sequence.
	 */
	public static void createStates() {
		
		myDB.execSQL("INSERT INTO states (abbv, full, hikeOrder) VALUES ('GA','Georgia', 1)");


		myDB.execSQL("INSERT INTO states (abbv, full, hikeOrder) VALUES ('NC','North Carolina',2)");


		myDB.execSQL("INSERT INTO states (abbv, full, hikeOrder) VALUES ('TN','Tennessee',3)");


		myDB.execSQL("INSERT INTO states (abbv, full, hikeOrder) VALUES ('VA','Virginia',4)");


		myDB.execSQL("INSERT INTO states (abbv, full, hikeOrder) VALUES ('WV','West Virginia',5)");

		
		myDB.execSQL("INSERT INTO states (abbv, full, hikeOrder) VALUES ('MD','Maryland',6)");

		
		myDB.execSQL("INSERT INTO states (abbv, full, hikeOrder) VALUES ('PA','Pennsylvania',7)");
		
		
		myDB.execSQL("INSERT INTO states (abbv, full, hikeOrder) VALUES ('NJ','New Jersey',8)");
		
		
		myDB.execSQL("INSERT INTO states (abbv, full, hikeOrder) VALUES ('NY','New York',9)");

		
		myDB.execSQL("INSERT INTO states (abbv, full, hikeOrder) VALUES ('CT','Connecticut',10)");

		
		myDB.execSQL("INSERT INTO states (abbv, full, hikeOrder) VALUES ('MA','Massachusetts',11)");

		
		myDB.execSQL("INSERT INTO states (abbv, full, hikeOrder) VALUES ('VT','Vermont',12)");

		
		myDB.execSQL("INSERT INTO states (abbv, full, hikeOrder) VALUES ('NH','New Hampshire',13)");

		
		myDB.execSQL("INSERT INTO states (abbv, full, hikeOrder) VALUES ('ME','Maine',14)");

	}

	public static SQLiteDatabase getMyDB() {
		return myDB;
	}

	public static void setMyDB(SQLiteDatabase myDB) {
		DatabaseImport.myDB = myDB;
	}

}
