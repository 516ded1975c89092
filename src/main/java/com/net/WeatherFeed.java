/*
 * Fetches the weather RSS feed for one woeid on a background thread and turns it into a Forecast.
 * doInBackground passes the first argument to getForecast, which builds the query and parses the
 * XML. It copies humidity, wind, sunrise and sunset, current conditions and a two-day forecast
 * into one object. Any failure yields a Forecast flagged as an error instead of an exception.
 */
package com.net;

import android.os.AsyncTask;

import com.pojo.Forecast;

import java.io.StringReader;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class WeatherFeed extends AsyncTask<String, Void, Forecast> {
	private static Logger log = Logger.getLogger(WeatherFeed.class.getName());

	public Forecast getForecast(String woeid) {

		// the feed's base address is a setting, so a run can point it at another server
		String queryString = System.getProperty("weather.feed.base", "http://weather.yahooapis.com")
				+ "/forecastrss?w=";
		String endQuery = "&gflags=R&appid=YOUR_YAHOO_APP_ID";
		Forecast forecast = new Forecast();
		try {
			String query = queryString + woeid + endQuery;
			URL url = new URL(query);

			SAXBuilder builder = new SAXBuilder();
			// never fetch external entities or DTDs from the feed
			builder.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			Document doc = builder.build(url);

			// A missing channel leaves this null; the loop then throws and the catch returns an
			// error forecast.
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
				/*
				 * This node contains the forecast data!
				 */
				if (temp.getName().equals("item")) {
					// Within item, the title, condition and forecast children are read; a City not
					// found title sets the error flag, but parsing goes on.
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
						// build for today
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
		return forecast;
	}

	@Override
	protected Forecast doInBackground(String... params) {
		// Only the first string is used; any extra arguments are ignored.
		return getForecast(params[0]);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}
	
	@Override
	protected void onPostExecute(Forecast result) {
		super.onPostExecute(result);
	}
	
}
