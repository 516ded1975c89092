/*
 * Shows the weather forecast for one shelter, which must be given through setShelter before the
 * fragment starts. onStart binds and colours the views, then starts a WeatherFeed for the
 * shelter's woeid. That task's onPostExecute stores the result and either swaps in an
 * ErrorFragment or fills the views. The lapse fields shift each temperature by the difference
 * between the shelter's elevation and its woeid elevation. onStop cancels the pending feed, so
 * each visible period makes its own request.
 */
package com.telnoto;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.net.WeatherFeed;
import com.pojo.Forecast;
import com.pojo.Shelter;

import java.text.DecimalFormat;

public class ForecastFragment extends Fragment {

	/**
	 * Read by retrieveForecast for the woeid and by calcLapseRate for both elevations, so it must
	 * be non-null by onStart.
	 */
	private Shelter shelter;
	/**
	 * Written by the feed callback or by setForecast, and read only by showForecast and setValues.
	 */
	private Forecast forecast;
	/**
	 * A new instance is created on each onStart, and onStop cancels whichever one is current.
	 */
	private WeatherFeed feed;
	TextView shelterName;
	TextView temperature;
	TextView description;
	TextView low_temp;
	TextView high_temp;
	TextView windChillDegrees;
	TextView speed;
	TextView humidity;
	TextView sunrise;
	TextView sunset;
	TextView tom_low;
	TextView tom_high;
	TextView tom_desc;
	TextView lapseRate;
	TextView lapseHigh;
	TextView lapseLow;
	TextView lapseWind;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.forecast_fragment, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();

		// The views must be bound before the feed is started, because the callback writes straight
		// into these fields.
		initializeValues();

		// The feed task runs off the UI thread and shows its forecast when it finishes.
		retrieveForecast();
	}

	@Override
	public void onStop() {
		super.onStop();

		// A forecast that arrives after the screen is left is dropped; onStart asks again.
		feed.cancel(true);
	}

	private void showForecast() {

		// On an error result, this fragment's R.id.forecast_fragment container is replaced by an
		// ErrorFragment with the message, and no values are set.
		if (forecast.isError()) {
			ErrorFragment newFragment = new ErrorFragment();
			newFragment.setError(forecast.getErrorMessage());

			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.forecast_fragment, newFragment);
			transaction.commit();
		} else {
			setValues();
		}
	}

	private void initializeValues() {

		// Each lookup assumes the forecast_fragment layout has that id; a missing id leaves the
		// field null and fails at the setTextColor calls below.
		shelterName = getView().findViewById(R.id.shelter_name);
		temperature = getView().findViewById(R.id.temperature);
		description = getView().findViewById(R.id.description);
		low_temp = getView().findViewById(R.id.low_temp);
		high_temp = getView().findViewById(R.id.high_temp);
		windChillDegrees = getView().findViewById(
				R.id.windChillDegrees);
		speed = getView().findViewById(R.id.speed);
		humidity = getView().findViewById(R.id.humidity);
		sunrise = getView().findViewById(R.id.sunrise);
		sunset = getView().findViewById(R.id.sunset);
		tom_desc = getView().findViewById(R.id.tom_desc);
		tom_low = getView().findViewById(R.id.tom_low);
		tom_high = getView().findViewById(R.id.tom_high);
		lapseRate = getView().findViewById(R.id.lapse_rate);
		lapseWind = getView().findViewById(R.id.lapse_windchill);
		lapseHigh = getView().findViewById(R.id.lapse_high);
		lapseLow = getView().findViewById(R.id.lapse_low);

		int darkYellow = Color.rgb(200, 200, 35);
		int orange = Color.rgb(231, 141, 2);
		int darkBlue = Color.rgb(45, 159, 201);

		shelterName.setTextColor(darkBlue);
		temperature.setTextColor(darkYellow);
		low_temp.setTextColor(darkYellow);
		high_temp.setTextColor(darkYellow);
		tom_low.setTextColor(darkYellow);
		tom_high.setTextColor(darkYellow);
		windChillDegrees.setTextColor(darkYellow);
		speed.setTextColor(darkYellow);
		humidity.setTextColor(darkYellow);
		sunrise.setTextColor(darkYellow);
		sunset.setTextColor(darkYellow);

		description.setTextColor(orange);
		tom_desc.setTextColor(orange);
		lapseRate.setTextColor(darkYellow);
		lapseHigh.setTextColor(darkYellow);
		lapseLow.setTextColor(darkYellow);
		lapseWind.setTextColor(darkYellow);
	}

	private void setValues() {

		shelterName.setText(shelter.getName());
		// The current temperature and its lapse-adjusted value get no unit suffix, unlike the
		// other temperatures.
		temperature.setText(forecast.getTemp());
		description.setText(forecast.getCondition());
		low_temp.setText(forecast.getLow() + "\u00ba" + "F");
		high_temp.setText(forecast.getHigh() + "\u00ba" + "F");
		windChillDegrees.setText(forecast.getWindChill() + "\u00ba" + "F");
		speed.setText(forecast.getWindSpeed() + "mph");
		humidity.setText(forecast.getHumidity() + "%");
		sunrise.setText(forecast.getSunrise());
		sunset.setText(forecast.getSunset());
		tom_desc.setText(forecast.getTomVerbose());
		tom_low.setText(forecast.getTomLow() + "\u00ba" + "F");
		tom_high.setText(forecast.getTomHigh() + "\u00ba"
				+ "F");
		// Every lapse field passes its raw forecast string through calcLapseRate, so each of these
		// getters must return an integer string.
		lapseRate.setText((calcLapseRate(forecast.getTemp())));
		lapseHigh
				.setText((calcLapseRate(forecast.getHigh()) + "\u00ba" + "F"));
		lapseLow.setText((calcLapseRate(forecast.getLow()) + "\u00ba" + "F"));
		lapseWind.setText((calcLapseRate(forecast.getWindChill()) + "\u00ba"
				+ "F"));
	}

	/**
	 * Lowers temp by 3.6 for every 1000 units that the shelter sits above its woeid elevation,
	 * then rounds to a whole number. For example, elevation 5000, woeid elevation 2000 and temp
	 * "50" give factor 3.0 and 50 - 10.8 = 39.2, which formats as "39". A shelter below its woeid
	 * elevation gets a negative factor and a higher value. A non-integer string in any of the
	 * three inputs throws NumberFormatException.
	 */
	private String calcLapseRate(final String temp) {

		int elevation = Integer.parseInt(shelter.getElevation());
		int woeidElevation = Integer.parseInt(shelter.getWoeidElevation());

		double factor = (elevation - woeidElevation) / 1000.0;
		double adjusted = Integer.parseInt(temp) - (3.6 * factor);

		DecimalFormat wholeForm = new DecimalFormat("#");
		return wholeForm.format(adjusted);
	}

	private void retrieveForecast() {

		// The anonymous subclass hands the result back through onPostExecute, which stores it
		// before showForecast reads it.
		feed = new WeatherFeed() {
			@Override
			protected void onPostExecute(Forecast result) {
				forecast = result;
				showForecast();
			}
		};
		feed.execute(shelter.getWoeid());
	}

	public Forecast getForecast() {
		return forecast;
	}

	public void setForecast(Forecast forecast) {
		this.forecast = forecast;
	}

	public Shelter getShelter() {
		return shelter;
	}

	public void setShelter(Shelter shelter) {
		this.shelter = shelter;
	}
}
