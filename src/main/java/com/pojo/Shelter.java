/*
 * Holds one shelter's name, location, mileage and woeid data as strings, filled by one of three
 * constructors and by setters. It can write itself out as a CSV line.
 */
package com.pojo;

/**
 * Holds data for each shelter
 * 
 * 
 */
public class Shelter {
	/**
	 * All values are kept as text; any field a constructor does not set stays null until its
	 * setter is called.
	 */
	private String name, coordinates, elevation, miles, state, id, city, woeid,
			woeidState, yahooState, woeidElevation, woeidCity;
	private double lapseRate;

	public Shelter(String name, String coordinates, String woeid, String miles, String state) {
		this.name = name;
		this.coordinates = coordinates;
		this.miles = miles;
		this.state = state;
		this.woeid = woeid;
	}

	/**
	 * The only constructor that sets id; the others leave it null.
	 */
	public Shelter(String id, String name, String coordinates, String woeid, String miles, String state) {
		this.name = name;
		this.coordinates = coordinates;
		this.miles = miles;
		this.state = state;
		this.id = id;
		this.woeid = woeid;
	}

	/**
	 * Sets the elevation and woeid location fields but not id or city, which stay null.
	 */
	public Shelter(String name, String coordinates, String elevation, String woeid, String miles, String woeidElevation,
			String woeidCity, String woeidState, String state) {
		super();
		this.name = name;
		this.coordinates = coordinates;
		this.elevation = elevation;
		this.miles = miles;
		this.state = state;
		this.woeid = woeid;
		this.woeidElevation = woeidElevation;
		this.woeidCity = woeidCity;
		this.woeidState = woeidState;
	}

	public String getWoeid() {
		return woeid;
	}

	public void setWoeid(String woeid) {
		this.woeid = woeid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCoordinates() {
		return coordinates;
	}

	public void setCoordinates(String coordinates) {
		this.coordinates = coordinates;
	}

	public String getElevation() {
		return elevation;
	}

	public void setElevation(String elevation) {
		this.elevation = elevation;
	}

	public String getMiles() {
		return miles;
	}

	public void setMiles(String miles) {
		this.miles = miles;
	}

	/**
	 * Returns the city, woeid state, name and woeid as one comma-separated line for a csv file
	 */
	public String toCSV() {
		// With city Boone, woeidState NC, name Hut and woeid 12345 this gives Boone,NC,Hut,12345;
		// a null field prints as the word null.
		return this.city + "," + this.woeidState + "," + name + "," + woeid;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getWoeidState() {
		return woeidState;
	}

	public void setWoeidState(String woeidState) {
		this.woeidState = woeidState;
	}

	public String getYahooState() {
		return yahooState;
	}

	public void setYahooState(String yahooState) {
		this.yahooState = yahooState;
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

}
