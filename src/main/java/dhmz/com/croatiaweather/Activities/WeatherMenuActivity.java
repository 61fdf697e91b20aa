/*
 * Drives the app's main menu. It reads the saved preferences, loads the image pool once, and works
 * out which city to show. It builds the layout for the chosen language and gives every button in
 * the button container one shared click listener. A worker thread downloads forecasts and current
 * weather, then posts a message to the handler so the header is redrawn on the main thread.
 * Screens started for a result hand a city or changed settings back through onActivityResult. That
 * method either rebuilds the screen or replaces the shared city field.
 */
package dhmz.com.croatiaweather.Activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import dhmz.com.croatiaweather.AppHelper;
import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.ApplicationSettings.App_language;
import dhmz.com.croatiaweather.DataAdapters.RegionAdapter;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.Country;
import dhmz.com.croatiaweather.DataModel.CountryRegion;
import dhmz.com.croatiaweather.DataModel.LocationPointData;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaCountry;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaRegions;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.NetworkUtils;
import dhmz.com.croatiaweather.R;

import java.util.ArrayList;

/**
 * The app's start: shows the app city with its current temperature and one button per screen.
 * The city comes from the "City" extra (the widget), else the saved app city, else the default
 * city.
 */
public class WeatherMenuActivity extends AppCompatActivity {

	/**
	 * These codes tell onActivityResult which screen answered. Screens started with -1 send back
	 * no result at all.
	 */
	private static final int REQUEST_CITY_LIST = 1;
	private static final int REQUEST_CHOOSE_CITY = 2;
	private static final int REQUEST_SETTINGS = 3;

	/**
	 * Set in onCreate, replaced by onActivityResult, read by showCity and passed to the forecast
	 * screen. Null only if neither the saved ID nor the default ID matches a city.
	 */
	private City city = null;

	@TargetApi(23)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, which runs later in
		// setScreen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must run before the city lookup, which uses the default city ID, and before setScreen,
		// which uses the language to pick a layout.
		readPrefs();
		// The import appends without a duplicate check, so the pool is loaded once per process.
		if(WeatherService.imagePool.isEmpty())
			WeatherService.importImagesFromStorageToImagePool();

		try{
			// getExtras() is null when the activity starts without extras. The exception is
			// swallowed and city stays null, which leads to the fallbacks below.
			city = getIntent().getExtras().getParcelable("City");
		}
		catch(Exception e){}
		if(city == null){
			CroatiaCountry croatia = new CroatiaCountry();
			// Falls back from the saved city to the default city. For example, a saved ID that
			// matches no city gives null, so the default ID from readPrefs is tried.
			city = croatia.getCityByID(ApplicationSettings.getAppSelectedCityID(this));
			if(city == null)
				city = croatia.getCityByID(ApplicationSettings.defaultCityID);
		}
		// Runs only after the city is resolved, because showCity reads it.
		setScreen();
		// Asked on start, so the city list, navigation and the widget can use the location.
		if(locationDenied())
			requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);

		// The download runs off the main thread. Its result reaches the views only through the
		// handler.
		new Thread(runnDownload).start();
	}

	/**
	 * Reads the preferences SettingsActivity writes, as WidgetUpdateService.readPrefs does.
	 */
	private void readPrefs(){
		try{
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
			// Both values are stored as strings. A non-numeric "defaultCity" throws before the
			// language is read, so the catch leaves both settings as they were.
			ApplicationSettings.defaultCityID = Integer.parseInt(sharedPrefs.getString("defaultCity", "2"));
			int lang = Integer.parseInt(sharedPrefs.getString("language", "1"));
			// Values other than 1 or 2 leave the current language unchanged.
			if(lang == 1)
				ApplicationSettings.language = App_language.english;
			else if(lang == 2)
				ApplicationSettings.language = App_language.croatian;
		}
		catch(Exception e){}
	}

	private void setScreen(){
		if(ApplicationSettings.language == App_language.english)
			setContentView(R.layout.weather_menu);
		else
			setContentView(R.layout.weather_menu_hr);

		// Every child of the container that holds the Cities button gets the same listener.
		// onClick then tells the buttons apart by view ID.
		ViewGroup buttons = (ViewGroup) findViewById(R.id.button_Cities).getParent();
		for(int i = 0; i < buttons.getChildCount(); i++)
			buttons.getChildAt(i).setOnClickListener(buttonListener);
		// Called after every setContentView because the header views are looked up again from the
		// new layout.
		showCity();
	}

	private void showCity(){
		// Fills in the city's weather data before the header reads city.currentWeather.
		AppHelper.prepareCityWeatherData(city, this);
		TextView textView_City = (TextView) findViewById(R.id.textView_City);
		TextView textView_CurrentTemp = (TextView) findViewById(R.id.textView_CurrentTemp);
		textView_City.setText(city != null ? city.getName() : "");
		// POSITIVE_INFINITY marks a missing reading. The int cast truncates toward zero, so 12.7
		// shows as "12 °C" and -3.6 as "-3 °C".
		if(city != null && city.currentWeather != null && city.currentWeather.temperatureCurrent != Float.POSITIVE_INFINITY)
			textView_CurrentTemp.setText(((int) city.currentWeather.temperatureCurrent) + " °C");
		else
			textView_CurrentTemp.setText("");
	}

	private View.OnClickListener buttonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if(id == R.id.button_Regions){
				// The region list is a dialog inside this screen, so no intent is built.
				showRegions();
				return;
			}
			Intent intent = new Intent();
			// Stays -1 for screens whose result is ignored. Only the city list, choose city and
			// settings set a real code.
			int requestCode = -1;
			if(id == R.id.button_Cities){
				intent.setClass(WeatherMenuActivity.this, CityListActivity.class);
				// Passes a freshly built country filled with the current weather that runnDownload
				// last stored.
				intent.putExtra("Country", countryWithCurrentWeather());
				// May be null. The receiving screen must cope with having no location.
				intent.putExtra("UserLocation", getUserLocation());
				requestCode = REQUEST_CITY_LIST;
			}
			else if(id == R.id.button_Forecast){
				intent.setClass(WeatherMenuActivity.this, ForecastActivity.class);
				intent.putExtra("City", city);
			}
			else if(id == R.id.button_CurrentWeather)
				intent.setClass(WeatherMenuActivity.this, CurrentWeatherListActivity.class);
			else if(id == R.id.button_SeaTemperature)
				intent.setClass(WeatherMenuActivity.this, SeaTemperatureActivity.class);
			else if(id == R.id.button_Radar)
				intent.setClass(WeatherMenuActivity.this, RadarView_Activity.class);
			else if(id == R.id.button_Satellite)
				intent.setClass(WeatherMenuActivity.this, SatelliteView_Activity.class);
			else if(id == R.id.button_Aladin)
				intent.setClass(WeatherMenuActivity.this, AladinMaps_Activity.class);
			else if(id == R.id.button_ECMWF)
				intent.setClass(WeatherMenuActivity.this, ECMWFMapsActivity.class);
			else if(id == R.id.button_BioWeather)
				intent.setClass(WeatherMenuActivity.this, BioWeatherActivity.class);
			else if(id == R.id.button_Cameras){
				intent.setClass(WeatherMenuActivity.this, CameraListActivity.class);
				intent.putExtra("Country", new CroatiaCountry().country);
				intent.putExtra("UserLocation", getUserLocation());
			}
			else if(id == R.id.button_Web){
				intent.setClass(WeatherMenuActivity.this, WebViewActivity.class);
				intent.putExtra("Url", "http://meteo.hr");
			}
			else if(id == R.id.button_DefaultCity){
				intent.setClass(WeatherMenuActivity.this, ChooseCityActivity.class);
				intent.putExtra("Country", new CroatiaCountry().country);
				requestCode = REQUEST_CHOOSE_CITY;
			}
			else if(id == R.id.button_Settings){
				intent.setClass(WeatherMenuActivity.this, SettingsActivity.class);
				requestCode = REQUEST_SETTINGS;
			}
			// All branches share this one call. Branches that only set a class start with an empty
			// extras bundle.
			startActivityForResult(intent, requestCode);
		}
	};

	private Country countryWithCurrentWeather(){
		CroatiaCountry croatia = new CroatiaCountry();
		// Reads the stored current weather into a new country object, so the list sees what the
		// last successful download wrote.
		WeatherService.readCountryCurrentWeather(this, croatia.country);
		return croatia.country;
	}

	/**
	 * Lists the regions in a dialog; a tap opens the region's city list.
	 */
	private void showRegions(){
		// Final so the dialog callback can index the same list the adapter shows: "which" is a
		// position in regions.
		final ArrayList<CountryRegion> regions = new CroatiaRegions().getRegions();
		new AlertDialog.Builder(this)
				.setAdapter(new RegionAdapter(this, R.layout.region_row, regions), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(WeatherMenuActivity.this, RegionCityListActivity.class);
						intent.putExtra("Region", regions.get(which));
						intent.putExtra("UserLocation", getUserLocation());
						startActivity(intent);
					}
				})
				.create()
				.show();
	}

	/**
	 * The last known location (GPS, else network) when the app may use it, else null.
	 */
	private LocationPointData getUserLocation(){
		// Gives no location when the app setting turns GPS off or neither location permission is
		// granted.
		if(!ApplicationSettings.useGPS_Application || locationDenied())
			return null;
		try{
			LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
			// Prefers the last GPS fix and falls back to the network fix. Either can be null if
			// the provider has no cached location.
			Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if(location == null)
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if(location != null){
				LocationPointData userLocation = new LocationPointData();
				userLocation.latitude = location.getLatitude();
				userLocation.longitude = location.getLongitude();
				// Location reports an altitude of 0 when the fix carries none.
				userLocation.height = location.getAltitude();
				return userLocation;
			}
		}
		catch(Exception e){}
		return null;
	}

	/**
	 * True on SDK 23 and above while neither fine nor coarse location is granted.
	 */
	private boolean locationDenied(){
		// Denied only when both permissions are missing; either one alone counts as granted. Below
		// API 23 permissions are granted at install time, so this is always false there.
		return Build.VERSION.SDK_INT >= 23 &&
				ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Settings may change the language or the default city, so the prefs are re-read and the
		// layout rebuilt. The method returns early because settings hands back no city.
		if(requestCode == REQUEST_SETTINGS){
			readPrefs();
			setScreen();
			return;
		}
		City selected = null;
		try{
			// data is null when the user backs out, and the NullPointerException is swallowed. The
			// header keeps its city when nothing valid comes back.
			selected = data.getExtras().getParcelable("City");
		}
		catch(Exception e){}
		if(resultCode != RESULT_OK || selected == null)
			return;
		city = selected;
		// Only a city picked through the default-city screen is saved. A city picked from the list
		// is shown for this session only.
		if(requestCode == REQUEST_CHOOSE_CITY)
			ApplicationSettings.setAppSelectedCityID(this, city);
		showCity();
	}

	/**
	 * Downloads the 3-day forecast for the region screens and the current weather of the
	 * country's cities, then redraws the header.
	 */
	Runnable runnDownload = new Runnable() {
		@Override
		public void run() {
			// With no network nothing is downloaded and the header keeps whatever it already
			// shows.
			if(!NetworkUtils.isNetworkAvailable(WeatherMenuActivity.this))
				return;
			// The three-day forecast is downloaded only when WeatherService has no valid copy.
			if(!WeatherService.hasValidThreeDaysForecast())
				WeatherService.downloadComplete3DaysWeather(WeatherMenuActivity.this);
			CroatiaCountry croatia = new CroatiaCountry();
			// Stores the current weather and signals a redraw only when the download reports
			// success. countryWithCurrentWeather later reads what is stored here.
			if(WeatherService.downloadCurrentWeatherForCroatiaCities(croatia.country.cities)){
				WeatherService.writeCountryCurrentWeather(WeatherMenuActivity.this, croatia.country);
				// What 1 is the only value handleMessage acts on.
				handler.sendEmptyMessage(1);
			}
		}
	};

	/**
	 * Created with the activity, so it is bound to the main thread's looper, and handleMessage can
	 * touch views safely.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Skips the redraw when the activity is closing, because a late download may finish
			// after the user has left.
			if(msg.what == 1 && !isFinishing())
				showCity();
		}
	};
}
