package com.telnoto.utilities;

import android.content.Context;

import com.pojo.CSVRowData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Reads the bundled shelter CSV into CSVRowData rows; setAppContext must be called before
 * retrieveCSV.
 */
public final class FileUtilities {
	
	private static ArrayList<CSVRowData> parsedData;
	private static Context appContext;
	private static Logger log = Logger.getLogger(FileUtilities.class.getName());
	
	private FileUtilities (Context appContext) {}
	
	public static final ArrayList<CSVRowData> retrieveCSV() {
		
		// Each call starts a fresh list, so earlier results are not kept.
		parsedData = new ArrayList<CSVRowData>();
		
		InputStream is = null;
		
		try {
			is = appContext.getAssets().open("SheltersCSV-Lapse.csv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));

			String line;
			
			while ((line = reader.readLine()) != null) {
				
				// A plain comma split, so a field containing a comma shifts every later column.
				String[] rowData = line.split(",");
				
				// skip the header row
				if(!rowData[0].trim().equals("Latitude")) {
					
					CSVRowData csv = new CSVRowData();
					
					// set the latitude
					csv.setLatitude(rowData[0].trim());
					
					//set the longitude
					csv.setLongitude(rowData[1].trim());
					
					//set the name
					csv.setName(rowData[2].trim());
					
					//set the mile
					csv.setMile(rowData[3].trim());
					
					//set the to next
					csv.setToNext(rowData[4].trim());
					
					//set the elevation
					csv.setElevation(rowData[5].trim());
					
					//set the city
					csv.setCity(rowData[6].trim());
					
					//set the state
					csv.setState(rowData[7].trim());
					
					//set the woeid
					csv.setWoeid(rowData[9].trim());
					
					//set the woeid elevation
					csv.setWoeidElevation(rowData[10].trim());
					
					//set the woeid city
					csv.setWoeidCity(rowData[11].trim());
					
					//set the woeid state
					csv.setWoeidState(rowData[12].trim());
					
					parsedData.add(csv);
					
				}
			}
		} catch (Exception e) {
			// A missing context, missing asset or short row ends the read here; rows parsed before
			// it are still returned.
			log.info(e.toString());
		} finally {
		    try { if (is != null) is.close(); } catch (IOException e) { }
		}

		return parsedData;
		
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static void setAppContext(Context appContext) {
		FileUtilities.appContext = appContext;
	}

}
