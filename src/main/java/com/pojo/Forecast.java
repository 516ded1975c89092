/*
 * Mutable holder for one weather answer: current temperature and condition, today's and tomorrow's
 * low, high and text, wind, humidity and sun times, plus an error flag and message. Each value is
 * kept as the feed's text, with no conversion or units added here. The tomorrow flag lets one pass
 * over the feed fill both days from two elements of the same kind, the first going to today's
 * fields and the next to the tom fields.
 */
package com.pojo;

/**
 * Holds the current conditions and the today and tomorrow forecast read from the weather feed
 * 
 * 
 */
public class Forecast {
	/**
	 * Each field stays null until its setter runs, so a caller can't tell an absent value from one
	 * never read.
	 */
	private String temp, condition, day, low, high, verbose, tomDay, tomLow, tomHigh, tomVerbose,
			windChill, windSpeed, humidity, sunrise, sunset, errorMessage;
	/**
	 * Both flags start false, so a new Forecast reads as no error and as still waiting for today's
	 * element.
	 */
	private boolean error, tomorrow;

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getLow() {
		return low;
	}

	public void setLow(String low) {
		this.low = low;
	}

	public String getHigh() {
		return high;
	}

	public void setHigh(String high) {
		this.high = high;
	}

	public void setVerbose(String verbose) {
		this.verbose = verbose;
	}

	public void setTomDay(String tomDay) {
		this.tomDay = tomDay;
	}

	public String getTomLow() {
		return tomLow;
	}

	public void setTomLow(String tomLow) {
		this.tomLow = tomLow;
	}

	public String getTomHigh() {
		return tomHigh;
	}

	public void setTomHigh(String tomHigh) {
		this.tomHigh = tomHigh;
	}

	public String getTomVerbose() {
		return tomVerbose;
	}

	public void setTomVerbose(String tomVerbose) {
		this.tomVerbose = tomVerbose;
	}

	public String getWindChill() {
		return windChill;
	}

	public void setWindChill(String windChill) {
		this.windChill = windChill;
	}

	public String getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(String windSpeed) {
		this.windSpeed = windSpeed;
	}

	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public String getSunrise() {
		return sunrise;
	}

	public void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	public String getSunset() {
		return sunset;
	}

	public void setSunset(String sunset) {
		this.sunset = sunset;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public boolean isError() {
		return error;
	}

	/**
	 * The flag and the message are set separately; nothing here ties a message to a true flag.
	 */
	public void setError(boolean error) {
		this.error = error;
	}

	/**
	 * True once today's forecast element has been read, so the next one fills tomorrow's values.
	 */
	public boolean isTomorrow() {
		return tomorrow;
	}

	/**
	 * Stays true until set back, so a Forecast that has been filled once still routes the next
	 * element to tomorrow's fields.
	 */
	public void setTomorrow(boolean tomorrow) {
		this.tomorrow = tomorrow;
	}

}
