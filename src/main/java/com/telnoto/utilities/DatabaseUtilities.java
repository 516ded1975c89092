/*
 * Wraps SQLiteOpenHelper so that building an instance opens the database and stores it statically.
 * After that, the static methods read states and shelters into State and Shelter lists. The
 * lifecycle callbacks leave the schema alone; they only record the database and whether it was
 * just created or upgraded, for code that reads getAction. Each query walks its cursor once,
 * reading column indexes up front, and closes it before returning.
 */
package com.telnoto.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pojo.Shelter;
import com.pojo.State;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Opens the TelnoTo database and serves read queries through static methods, which need an
 * instance built first so myDB is set.
 */
@SuppressLint("NewApi")
public final class DatabaseUtilities extends SQLiteOpenHelper{
	
	private static final int SCHEMA_VERSION = 5;
	private static Context appContext;
	/**
	 * Shared by every static query method; null until the first instance is constructed.
	 */
	private static SQLiteDatabase myDB;
	private static Logger log = Logger.getLogger(DatabaseUtilities.class.getName());
	private static String dbName = "TelnoTo";
	private static final String sqlStateByHikeOrder = "Select * from states order by hikeOrder asc";
	private static final String sqlSheltersByState = "Select * from shelters where state_id = ";
	private static final String sqlAllShelters = "Select * from Shelters order by miles asc";
	private SQLiteDatabase dbStatic;
	private String action = "none";
	

	// constructor
	public DatabaseUtilities(Context connection) {
		 
		 super(connection, dbName, null, SCHEMA_VERSION); 
		 
		 appContext = connection;
		 
		 // getWritableDatabase is what triggers onCreate or onUpgrade, and field initializers have
		 // already run by then, so the "none" default does not overwrite what the callback
		 // records.
		 myDB = getWritableDatabase();
		 
		 
	}
	
	public static final ArrayList<State> getOrderedStates() {
		
		ArrayList<State> states = new ArrayList<State>();
		 
		// SELECT * returns id, abbv, full, hikeOrder in table order, so positions 1 to 3 below are
		// abbreviation, full name and hike order.
		Cursor cs =  myDB.rawQuery(sqlStateByHikeOrder, null);
					
		cs.moveToFirst();
			 
		// moveToFirst fails on an empty result, so the count guard keeps the do-while from reading
		// a missing row; an empty table gives an empty list.
		if(cs.getCount() > 0) {
				 
			do{
					 
				states.add(new State(cs.getString(1), cs.getString(2), cs.getInt(3)));
					 
			}
			while(cs.moveToNext());
				 
		}
		
		cs.close();
		
		return states;
		
	}
	
	public static final ArrayList<Shelter> getSheltersByState(State state) {
		
		ArrayList<Shelter> shelters = new ArrayList<Shelter>();
		
		// state_id is compared with the state's hikeOrder, so the two must agree, as they do when
		// createStates fills an empty table. Example: Virginia, hikeOrder 4, builds "... where
		// state_id = '4' order by miles asc".
		String builtSQL = sqlSheltersByState + "'" + state.getHikeOrder()+"' order by miles asc";
		 
		Cursor cs =  myDB.rawQuery(builtSQL, null);
					
		cs.moveToFirst();
			 
		// Indexes are looked up by name once, before the loop, so the reads below do not depend on
		// the table's column order.
		int shelterCol = cs.getColumnIndex("shelter");
		int coordCol = cs.getColumnIndex("coordinates");
		int elevationCol = cs.getColumnIndex("elevation");
		int woeidCol = cs.getColumnIndex("woeid");
		int milesCol = cs.getColumnIndex("miles");
		int stateCol = cs.getColumnIndex("state_id");
		int woeidEleCol = cs.getColumnIndex("woeidElevation");
		int woeidCityCol = cs.getColumnIndex("woeidCity");
		int woeidStateCol = cs.getColumnIndex("woeidState");
		
		
		if(cs.getCount() > 0) {
						
			do{
					 
				String shelter = cs.getString(shelterCol); 
				String coords = cs.getString(coordCol);
				String elevation = cs.getString(elevationCol);
				String woeid = cs.getString(woeidCol);
				String miles = cs.getString(milesCol);
				String stateData = cs.getString(stateCol);
				String woeidEle = cs.getString(woeidEleCol);
				String woeidCity = cs.getString(woeidCityCol);
				String woeidState = cs.getString(woeidStateCol);
				
				
				shelters.add(new Shelter(shelter, coords, elevation, woeid, miles, woeidEle, woeidCity, woeidState, stateData));
					 
			}
			while(cs.moveToNext());
				 
		}
		
		cs.close();
		
		return shelters;
	}
	
	/**
	 * Returns up to seven shelters around a mileage in ascending miles: at most three below it,
	 * then at most four at or above it. Example: with shelters at 90, 95, 98, 102, 105, 110, 112,
	 * 120 and mileage "100", the result is 90, 95, 98, 102, 105, 110, 112.
	 */
	public static final ArrayList<Shelter> getSheltersByMileage(String mileage) {


		ArrayList<Shelter> shelters = new ArrayList<Shelter>();
		
		Cursor high = null;
		Cursor low = null;
		
		try{
		 
			high =  myDB.rawQuery("SELECT * FROM shelters WHERE MILES >= ? order by miles asc limit 4", new String[] { mileage });
			low = myDB.rawQuery("SELECT * FROM shelters WHERE MILES < ? order by miles desc limit 3", new String[] { mileage });
			
			// Both queries select the same columns, so indexes taken from high serve low as well.
			int shelterCol = high.getColumnIndex("shelter");
			int coordCol = high.getColumnIndex("coordinates");
			int elevationCol = high.getColumnIndex("elevation");
			int woeidCol = high.getColumnIndex("woeid");
			int milesCol = high.getColumnIndex("miles");
			int stateCol = high.getColumnIndex("state_id");
			int woeidEleCol = high.getColumnIndex("woeidElevation");
			int woeidCityCol = high.getColumnIndex("woeidCity");
			int woeidStateCol = high.getColumnIndex("woeidState");
			
			
			high.moveToFirst();
			// low is sorted descending, so starting at its last row and stepping back emits its
			// rows in ascending order, ahead of high's.
			low.moveToLast();
			
			
			// shelters before the mileage, nearest last
			if(low != null && low.getCount() > 0) {
				do{
						 
					String shelter = low.getString(shelterCol); 
					String coords = low.getString(coordCol);
					String elevation = low.getString(elevationCol);
					String woeid = low.getString(woeidCol);
					String miles = low.getString(milesCol);
					String stateData = low.getString(stateCol);
					String woeidEle = low.getString(woeidEleCol);
					String woeidCity = low.getString(woeidCityCol);
					String woeidState = low.getString(woeidStateCol);
					
					
						
					shelters.add(new Shelter(shelter, coords, elevation, woeid, miles, woeidEle, woeidCity, woeidState, stateData));

						 
				}
				while(low.moveToPrevious());
			}
			  
			
			// shelters at or after the mileage
			if(high != null && high.getCount() > 0) {
				do{
						 
					String shelter = high.getString(shelterCol); 
					String coords = high.getString(coordCol);
					String elevation = high.getString(elevationCol);
					String woeid = high.getString(woeidCol);
					String miles = high.getString(milesCol);
					String stateData = high.getString(stateCol);
					String woeidEle = high.getString(woeidEleCol);
					String woeidCity = high.getString(woeidCityCol);
					String woeidState = high.getString(woeidStateCol);
					

					shelters.add(new Shelter(shelter, coords, elevation, woeid, miles, woeidEle, woeidCity, woeidState, stateData));

						 
				}
				while(high.moveToNext());

			}
			  
			
			
		}
		catch(Exception ex) {
			
			// The error is logged rather than thrown, and whatever rows were gathered before it
			// are returned.
			log.log(Level.SEVERE,"Error while searching the DB",ex);
			
		}
		finally {
			
			// Closed in finally so both cursors are released on success and on error.
			if(high != null) high.close();
			if(low != null) low.close();
		}
		
		return shelters;
	}
	
	public static final ArrayList<Shelter> getAllShelters() {
		
		ArrayList<Shelter> shelters = new ArrayList<Shelter>();
		
		Cursor cs =  myDB.rawQuery(sqlAllShelters, null);
					
		cs.moveToFirst();
			 
		int shelterCol = cs.getColumnIndex("shelter");
		int coordCol = cs.getColumnIndex("coordinates");
		int elevationCol = cs.getColumnIndex("elevation");
		int woeidCol = cs.getColumnIndex("woeid");
		int milesCol = cs.getColumnIndex("miles");
		int stateCol = cs.getColumnIndex("state_id");
		int woeidEleCol = cs.getColumnIndex("woeidElevation");
		int woeidCityCol = cs.getColumnIndex("woeidCity");
		int woeidStateCol = cs.getColumnIndex("woeidState");
		
		
		if(cs.getCount() > 0) {
						
			do{
					 
				String shelter = cs.getString(shelterCol); 
				String coords = cs.getString(coordCol);
				String elevation = cs.getString(elevationCol);
				String woeid = cs.getString(woeidCol);
				String miles = cs.getString(milesCol);
				String stateData = cs.getString(stateCol);
				String woeidEle = cs.getString(woeidEleCol);
				String woeidCity = cs.getString(woeidCityCol);
				String woeidState = cs.getString(woeidStateCol);
				
				
				shelters.add(new Shelter(shelter, coords, elevation, woeid, miles, woeidEle, woeidCity, woeidState, stateData));
					 
			}
			while(cs.moveToNext());
				 
		}
		
		cs.close();
		
		return shelters;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Only records the new database; no tables are created here, so building them is left to
		// code that reads getAction.
		dbStatic = db;
		action = "create";
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		dbStatic = db;
		// Existing tables stay as they are; "upgrade" tells the caller that a rebuild may be
		// needed.
		action = "upgrade";
	}
	
	public SQLiteDatabase getDbStatic() {
		return dbStatic;
	}

	public void setDbStatic(SQLiteDatabase dbStatic) {
		this.dbStatic = dbStatic;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

}
