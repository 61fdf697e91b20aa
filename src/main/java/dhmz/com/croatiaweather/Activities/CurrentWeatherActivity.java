/*
 * Shows one city's current weather on a full-screen page. onCreate reads a City parceled under the
 * extra key "City" and then calls setScreen. setScreen picks the English or Croatian layout from
 * ApplicationSettings.language and fills its text views from city.currentWeather. Each value is
 * written only when its view exists and the value passes a range check, so a negative or infinite
 * reading leaves the layout's own text in place. Wind direction codes from DayWeather become names
 * in the chosen language, and the weather description is translated for English. The OK button
 * just finishes the activity.
 */
package dhmz.com.croatiaweather.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.DayWeather;
import dhmz.com.croatiaweather.R;
import dhmz.com.croatiaweather.Utility;

public class CurrentWeatherActivity extends Activity 
{
	/**
	 * Stays null when the intent carries no readable City, and setScreen then shows a "No weather
	 * info!" toast instead of data.
	 */
	private City city = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, which runs later in setScreen;
		// together these two calls hide the title bar and the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Intent pozivajuciIntent = getIntent();
		if(pozivajuciIntent != null)
		{
			Bundle b = pozivajuciIntent.getExtras();
			
			City city_ = null;
			
			if(b != null)
			{
				 // A missing key gives null, and a parcel that can't be read or cast throws; both
				 // cases end with city_ null, so the city field keeps its null.
				 try
				 {
					 city_ = b.getParcelable("City");
				 }
				 catch(Exception ex)
				 {
					 city_ = null;
				 }
			}
			
			if(city_ != null) city = city_;
		}
		
		// Runs after the extras are read, because it fills the views from the city field.
		setScreen();
	}
	
	private void setScreen()
	{
		// Only the two known languages set a layout; the null check on each view below also covers
		// a view that the chosen layout lacks.
		if(ApplicationSettings.language == ApplicationSettings.App_language.english) setContentView(R.layout.current_weather);
		else if(ApplicationSettings.language == ApplicationSettings.App_language.croatian) setContentView(R.layout.current_weather_hr);
		
		// finish() ends this activity, returning to the screen beneath it.
		Button btn_ok = (Button)findViewById(R.id.button1);
		
		if(btn_ok != null)
		{
			btn_ok.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					finish();
				}
			});
		}
		
		if(city != null)
        {
			TextView textView_City = (TextView) findViewById(R.id.textView_City);
			if(textView_City != null) textView_City.setText(city.getName());
			
			TextView textView_CurrentTemp = (TextView) findViewById(R.id.textView_CurrentTemp);
			TextView textView_Humidity = (TextView) findViewById(R.id.textView_Humidity);
			TextView textView_Pressure = (TextView) findViewById(R.id.textView_Pressure);
			TextView textView_WindSpeed = (TextView) findViewById(R.id.textView_WindSpeed);
			
			TextView textView_windDirections = (TextView) findViewById(R.id.textView_windDirections);
			
			TextView textView_Sky = (TextView) findViewById(R.id.textView_Sky);

			if(city.currentWeather != null)
			{
				// Positive infinity counts as no reading; for example, 12.34 becomes "12.3 °C",
				// with the decimal separator taken from the default locale.
				if(city.currentWeather.temperatureCurrent < Float.POSITIVE_INFINITY && textView_CurrentTemp != null)
				{
					String text = String.format("%.1f", city.currentWeather.temperatureCurrent);
					textView_CurrentTemp.setText(text + " \u00b0C");
				}
				
				// A negative humidity or pressure counts as absent, and that view keeps its layout
				// text.
				if(city.currentWeather.humidity >= 0 && textView_Humidity != null)
				{
					textView_Humidity.setText(city.currentWeather.humidity + " %" );
				}
				
				if(city.currentWeather.presure >= 0 && textView_Pressure != null)
				{
					textView_Pressure.setText(city.currentWeather.presure + " hPa");
				}

				TextView textView_PressTend = (TextView) findViewById(R.id.textView_PressTend);
				// The tendency is shown only beside a valid pressure: a positive value gets a "+"
				// and a green tint, a negative one keeps its own minus sign and gets a red tint,
				// and zero shows "(0)" in the default colour.
				if(textView_PressTend != null && city.currentWeather.presure >=0)
				{
					if(city.currentWeather.presureTendention > 0)
					{
						textView_PressTend.setTextColor(Color.argb(255, 110, 250, 110));
						textView_PressTend.setText("(+" + city.currentWeather.presureTendention + ")");
					}
					else if(city.currentWeather.presureTendention < 0)
					{
						textView_PressTend.setTextColor(Color.argb(255, 250, 110, 110));
						textView_PressTend.setText("(" + city.currentWeather.presureTendention + ")");
					}
					else textView_PressTend.setText("(0)");
				}
				
				if(city.currentWeather.windSpeed >= 0 && textView_WindSpeed != null)
				{
					// Both numbers are truncated rather than rounded: 5.5 m/s shows as "5 m/s
					// (19 km/h)", since 5.5 × 3.6 = 19.8.
					int speed_m_s = (int)city.currentWeather.windSpeed;
					int speed_km_h = (int)(city.currentWeather.windSpeed * 3.6);
					textView_WindSpeed.setText(speed_m_s + " m/s" + "   (" + speed_km_h + " km/h" + ")");
				}
				// The direction code is compared with each constant in turn; a code that matches
				// none of them leaves the view's text unchanged.
				if(ApplicationSettings.language == ApplicationSettings.App_language.english)
				{
					//translate wind directions identifiers to directions names
					if(textView_windDirections != null)
					{
						if(city.currentWeather.windDirection == DayWeather.WIND_C) textView_windDirections.setText("No wind");
						else if(city.currentWeather.windDirection == DayWeather.WIND_E) textView_windDirections.setText("East");
						else if(city.currentWeather.windDirection == DayWeather.WIND_W) textView_windDirections.setText("West");
						else if(city.currentWeather.windDirection == DayWeather.WIND_N) textView_windDirections.setText("North");
						else if(city.currentWeather.windDirection == DayWeather.WIND_S) textView_windDirections.setText("South");
						else if(city.currentWeather.windDirection == DayWeather.WIND_SW) textView_windDirections.setText("South-west");
						else if(city.currentWeather.windDirection == DayWeather.WIND_SE) textView_windDirections.setText("South-east");
						else if(city.currentWeather.windDirection == DayWeather.WIND_NW) textView_windDirections.setText("North-west");
						else if(city.currentWeather.windDirection == DayWeather.WIND_NE) textView_windDirections.setText("North-east");
						else if(city.currentWeather.windDirection == DayWeather.WIND_UNKNOWN) textView_windDirections.setText("Unknown");
					}
					//translate summary of conditions from croatian language to english
					if(textView_Sky != null) 
						textView_Sky.setText(Utility.translateWeatherDescriptionFromCroatinaToEnglish
								(city.currentWeather.weatherDescription));
				}
				else if(ApplicationSettings.language == ApplicationSettings.App_language.croatian)
				{
					//translate wind directions identifiers to directions names
					if(textView_windDirections != null)
					{
						if(city.currentWeather.windDirection == DayWeather.WIND_C) textView_windDirections.setText("Bez vjetra");
						else if(city.currentWeather.windDirection == DayWeather.WIND_E) textView_windDirections.setText("Istočni");
						else if(city.currentWeather.windDirection == DayWeather.WIND_W) textView_windDirections.setText("Zapadni");
						else if(city.currentWeather.windDirection == DayWeather.WIND_N) textView_windDirections.setText("Sjeverni");
						else if(city.currentWeather.windDirection == DayWeather.WIND_S) textView_windDirections.setText("Južni");
						else if(city.currentWeather.windDirection == DayWeather.WIND_SW) textView_windDirections.setText("Jugo-zapadni");
						else if(city.currentWeather.windDirection == DayWeather.WIND_SE) textView_windDirections.setText("Jugo-istočni");
						else if(city.currentWeather.windDirection == DayWeather.WIND_NW) textView_windDirections.setText("Sjevero-zapadni");
						else if(city.currentWeather.windDirection == DayWeather.WIND_NE) textView_windDirections.setText("Sjevero-istočni");
						else if(city.currentWeather.windDirection == DayWeather.WIND_UNKNOWN) textView_windDirections.setText("-");
					}
					// The description is shown as received, with no translation step.
					if(textView_Sky != null) textView_Sky.setText(city.currentWeather.weatherDescription);
				}
			}
			else
			{
				// Only the city name is filled in; the weather fields keep their layout text.
				Toast.makeText(getApplicationContext(),"No current weather info!", Toast.LENGTH_SHORT).show();
			}
	    }
	    else
	    {
	    	Toast.makeText(getApplicationContext(), "No weather info!", Toast.LENGTH_SHORT).show();
	    }
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
