/*
 * Plain holder of one shelter row as raw strings, filled through setters and read through getters;
 * nothing here parses or checks a value, so mile, elevation and coordinates stay text until a
 * caller converts them.
 */
package com.pojo;

/**
 * Holds one row of the bundled shelter CSV
 * 
 * 
 */
public class CSVRowData {
	/**
	 * Every column stays null until its setter runs; the woeid-prefixed fields hold the weather
	 * location's own elevation, city and state, kept beside the shelter's.
	 */
	private String latitude, longitude, name, mile, toNext, elevation, city, state, woeid,
			woeidElevation, woeidCity, woeidState;

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMile() {
		return mile;
	}

	public void setMile(String mile) {
		this.mile = mile;
	}

	public void setToNext(String toNext) {
		this.toNext = toNext;
	}

	public String getElevation() {
		return elevation;
	}

	public void setElevation(String elevation) {
		this.elevation = elevation;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getWoeid() {
		return woeid;
	}

	public void setWoeid(String woeid) {
		this.woeid = woeid;
	}

	public String getWoeidElevation() {
		return woeidElevation;
	}

	public void setWoeidElevation(String woeidElevation) {
		this.woeidElevation = woeidElevation;
	}

	public String getWoeidCity() {
		return woeidCity;
	}

	public void setWoeidCity(String woeidCity) {
		this.woeidCity = woeidCity;
	}

	public String getWoeidState() {
		return woeidState;
	}

	public void setWoeidState(String woeidState) {
		this.woeidState = woeidState;
	}

}
