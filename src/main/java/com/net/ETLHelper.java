/*
 * Fills in each shelter's city and region on a background thread by reading the weather RSS feed
 * for its woeid. doInBackground takes the first list handed to execute, runs getForecast on each
 * shelter in order and gathers the same Shelter objects into a new list. getForecast also parses
 * weather values into a local Forecast, but it returns only the shelter. A per-instance counter
 * numbers the log lines.
 */
package com.net;

import android.os.AsyncTask;

import com.pojo.Forecast;
import com.pojo.Shelter;

import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Fills in the city and region of each shelter from the weather feed for its woeid
 * 
 * 
 */
public class ETLHelper extends AsyncTask<ArrayList<Shelter>, Void, ArrayList<Shelter>> {
	private static Logger log = Logger.getLogger(ETLHelper.class.getName());
	/**
	 * Starts at 1 and goes up once per getForecast call, so the log reads Shelter: 1, Shelter: 2
	 * and so on.
	 */
	private int count = 1;

	public Shelter getForecast(Shelter shelter) {

		log.info("Shelter: " + count++);
		// the feed's base address is a setting, so a run can point it at another server
		String queryString = System.getProperty("weather.feed.base", "http://weather.yahooapis.com")
				+ "/forecastrss?w=";
		String endQuery = "&gflags=R&appid=YOUR_YAHOO_APP_ID";
		Forecast forecast = new Forecast();
		try {
			// For woeid 12345 the query ends in forecastrss?w=12345, followed by the fixed suffix.
			String query = queryString + shelter.getWoeid() + endQuery;
			URL url = new URL(query);

			SAXBuilder builder = new SAXBuilder();
			// never fetch external entities or DTDs from the feed
			builder.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// An empty source makes the parser treat each external entity or DTD as having
					// no content.
					return new InputSource(new StringReader(""));
				}
			});
			Document doc = builder.build(url);

			// With no channel child, channel is null and the loop below throws, so the catch marks
			// the forecast as failed.
			Element channel = doc.getRootElement().getChild("channel");
			for (Object e : channel.getChildren()) {
				Element temp = ((Element) e);

				if (temp.getName().equals("atmosphere"))
					forecast.setHumidity(temp.getAttributeValue("humidity"));
				if (temp.getName().equals("wind")) {
					forecast.setWindSpeed(temp.getAttributeValue("speed"));
					forecast.setWindChill(temp.getAttributeValue("chill"));
				}
				if (temp.getName().equals("astronomy")) {
					forecast.setSunrise(temp.getAttributeValue("sunrise"));
					forecast.setSunset(temp.getAttributeValue("sunset"));
				}
				// Only this branch changes what the method returns; region lands in yahooState,
				// which toCSV does not print.
				if(temp.getName().equals("location")){
					shelter.setCity(temp.getAttributeValue("city"));
					shelter.setYahooState(temp.getAttributeValue("region"));
				}

				/*
				 * This node contains the forecast data!
				 */
				if (temp.getName().equals("item")) {
					for (Object o : temp.getChildren()) {
						Element element = ((Element) o);
						if (element.getName().equals("title"))
							if (element.getText().equals("City not found")) {
								forecast.setErrorMessage("Could not find a forecast on the server");
								forecast.setError(true);
							}

						if (element.getName().equals("condition")) {
							forecast.setCondition(element.getAttributeValue("text"));
							forecast.setTemp(element.getAttributeValue("temp"));

						}

						// build for tomorrow
						if (element.getName().equals("forecast") && forecast.isTomorrow()) {
							forecast.setTomDay(element.getAttributeValue("day"));
							forecast.setTomLow(element.getAttributeValue("low"));
							forecast.setTomHigh(element.getAttributeValue("high"));
							forecast.setTomVerbose(element.getAttributeValue("text"));

						}
						
						// build the first pass
						if (element.getName().equals("forecast") && !forecast.isTomorrow()) {
							forecast.setDay(element.getAttributeValue("day"));
							forecast.setLow(element.getAttributeValue("low"));
							forecast.setHigh(element.getAttributeValue("high"));
							forecast.setVerbose(element.getAttributeValue("text"));
							forecast.setTomorrow(true);

						}

					}
				}

			}

		} catch (Exception e) {
			log.log(Level.WARNING, e.toString());
			forecast.setError(true);
			forecast.setErrorMessage("There was a problem retrieving data");
		}
		return shelter;
	}
	
	@Override
	protected ArrayList<Shelter> doInBackground(ArrayList<Shelter>... params) {
		ArrayList<Shelter> shelters = params[0];
		ArrayList<Shelter> sheltersDone = new ArrayList<Shelter>();
		for(Shelter s: shelters){
			// The same objects are added, so the caller's originals carry the new values and input
			// order is kept.
			sheltersDone.add(getForecast(s));
		}
		return sheltersDone;
	}
	

}
