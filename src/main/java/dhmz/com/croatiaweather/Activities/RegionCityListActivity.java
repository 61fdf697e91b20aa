/*
 * Shows the cities of one county in a list and opens a three-day forecast for the city the user
 * taps. The region and user location come from the launching intent's extras, with saved instance
 * state used only when the extras gave no user location. onSaveInstanceState writes them back
 * under the same keys. setScreen builds the title and list from the region. A tap asks
 * WeatherService for the city's three-day data and either starts ForecastActivity or shows a
 * warning dialog.
 */
package dhmz.com.croatiaweather.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.ApplicationSettings.App_language;
import dhmz.com.croatiaweather.DataAdapters.CityAdapter2;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.CountryRegion;
import dhmz.com.croatiaweather.DataModel.LocationPointData;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.R;

public class RegionCityListActivity extends Activity {
	private ListView listViewCities;
	/**
	 * Holds the cities shown; while null, neither the title nor the list is filled in.
	 */
	private CountryRegion region = null;
	private LocationPointData userLocation = null;
	private City selectedCity = null;
	private ProgressDialog progressDialog;
	private CityAdapter2 city_adapter;
	private float density = 1;
	
	/**
	 * Reads extras first, so values from the intent win over saved state; a failing getParcelable
	 * leaves the fields as they were.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature request must come before setContentView, which runs later in setScreen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		density = getResources().getDisplayMetrics().density;
		Intent intent = getIntent();
		if (intent != null) { 
		    Bundle extras = intent.getExtras();
		    if (extras != null) {
		    	try {
		    		userLocation = extras.getParcelable("UserLocation"); 
			    	region = extras.getParcelable("Region");
		    	} catch(Exception e){}
		    }
		}
		try {
			// Saved state is read only when the extras gave no user location, and then it replaces
			// region as well, even if the intent supplied one.
			if (savedInstanceState != null && userLocation == null) {
				userLocation = savedInstanceState.getParcelable("UserLocation");
				region = savedInstanceState.getParcelable("Region");
			}
		} catch(Exception e){}
		setScreen();
	}
	/**
	 * Uses the same keys that onCreate reads back on re-creation.
	 */
	public void onSaveInstanceState(Bundle savedState) {
		savedState.putParcelable("UserLocation", userLocation);
		savedState.putParcelable("Region", region);
		super.onSaveInstanceState(savedState);
	}
	
	private void setScreen() {
		setContentView(R.layout.city_list2);
		TextView tv = (TextView)findViewById(R.id.textView_Region);
		if (tv != null && region != null) {
			// English adds " county" to the region name; any other language gets the Croatian
			// suffix.
			if (ApplicationSettings.language == App_language.english) tv.setText(region.getRegionName()+" county");
			else tv.setText(region.getRegionName()+" \u017eupanija");
		}
		listViewCities = (ListView)findViewById(R.id.ListView01);
		// The adapter and click listener are attached only when the region has at least one city,
		// so an empty or missing list leaves the screen with a title only.
		if (listViewCities != null && region != null && region.getCities() != null && region.getCities().size() > 0) {
			registerForContextMenu(listViewCities);
			city_adapter = new CityAdapter2(this,R.layout.city_row2, region.getCities());
			listViewCities.setAdapter(city_adapter);
			listViewCities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, final View v, int position,long id)
				{
					Log.d("Position",""+position);
					try {
						// The position indexes the same list the adapter was built from, so row n
						// opens city n.
						City c = region.getCities().get(position);
						// Only a true result opens the forecast; false shows the dialog below.
						if (WeatherService.readCity3DaysWeatherData(RegionCityListActivity.this, c)) {
							Intent intent = new Intent(RegionCityListActivity.this, ForecastActivity.class);
							// The ThreeDays flag is sent as true for every forecast opened from
							// this list.
							intent.putExtra("City", c ).putExtra("ThreeDays", true);
							startActivity(intent);
						}
						else {
							new AlertDialog.Builder(RegionCityListActivity.this)
							.setTitle("Warning")
							.setMessage("Weather data not available at the moment.")
							.setPositiveButton("Close", new DialogInterface.OnClickListener() { 
								// The Close button does nothing beyond the dialog's own dismissal.
								public void onClick(DialogInterface dialog, int which) {  } } )
							.create()
							.show();
						}
					} catch (Exception e) {}
				}
			});
		}
	}
}
