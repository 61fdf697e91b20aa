/*
 * Shows a country's cities in a list, sorted by distance or by name, and lets the user return one
 * to the caller or open forecast, webcam, info or navigation screens for it. onCreate reads
 * Country and UserLocation from intent extras, falling back to saved state, computes distances,
 * applies the sort kept in shared preferences, then setScreen binds the adapter and starts a
 * background thread that decodes city images and signals the handler to refresh. The list,
 * adapter, menus and search dialog all read country.cities by position, so any re-sort changes
 * which city a position refers to.
 */
package dhmz.com.croatiaweather.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.ApplicationSettings.App_language;
import dhmz.com.croatiaweather.DataAdapters.CityAdapter;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.Country;
import dhmz.com.croatiaweather.DataModel.LocationPointData;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.R;
import dhmz.com.croatiaweather.Utility;

import java.util.ArrayList;
import java.util.Collections;

public class CityListActivity extends AppCompatActivity {

	/**
	 * Id passed to showDialog; onCreateDialog builds the search dialog for it once, and
	 * onPrepareDialog resets it on each later showing.
	 */
	private static final int DIALOG_SEARCH_PLACE = 1;

	/**
	 * Context menu item ids, matched in onContextItemSelected against the entries added in
	 * onCreateContextMenu.
	 */
	private static final int SHOW_ON_MAP = 1;
	private static final int SHOW_CURRENT_WEATHER = 2;
	private static final int SHOW_7_DAYS_WEATHER = 3;
	private static final int SHOW_3_DAYS_WEATHER = 4;
	private static final int WEB_CAM = 5;
	private static final int START_NAVIGATION = 6;
	private static final int CITY_INFO = 7;
	private static final int CANCEL_ID = 8;
 
	/**
	 * Used both as options menu item ids and as the value written into each City's sort_type
	 * before Collections.sort; the stored preference uses its own codes, 0 for distance and 1 for
	 * name.
	 */
	private static final int SortByName_Asc = 1;
	private static final int SortByDist_Asc = 2;

	/**
	 * Options menu id for the search dialog; the handler also treats it as a message code.
	 */
	private static final int SearchCity = 3;

	private Country country = null;
	
	private Dialog dialog_SearchPlace;

	private ListView listViewCitis;

	private City selectedCity = null;

	private EditText editText_Search;
	
	private CityAdapter city_adapter;

	private ProgressDialog progressDialog;
	
	private LocationPointData userLocation;

	/**
	 * Stays 1.0 until onCreate reads the display density; images are scaled to 44 times this, so a
	 * density of 2.0 gives 88 pixels.
	 */
	private float density = 1.0f;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which setScreen calls later in
		// this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		density = metrics.density;
		
        Intent intent = getIntent();
		if(intent != null){
			Bundle extras = intent.getExtras();
			if(extras != null){
	        	try{
	        		// A failed read is swallowed and leaves the field null, which later code
	        		// checks for.
	        		country = extras.getParcelable("Country");
	        	}catch(Exception ex){}
	        	try{
	        		userLocation = extras.getParcelable("UserLocation");
	            }catch(Exception ex){}
			}
		}
		
		// Saved state only fills fields that the intent extras left null.
		if(savedInstanceState != null){
        	try{
	        	if(country == null){
	        		country = savedInstanceState.getParcelable("Country");
	        	}
	        	if(userLocation == null){
	        		userLocation = savedInstanceState.getParcelable("UserLocation");
	            }
        	}catch(Exception ex){}
		}
		
		SharedPreferences preferences = null;
		try{
			preferences= getSharedPreferences("GmapDHMZ_prefer", Context.MODE_PRIVATE);
		}catch(Exception ex){}
		
		// With no stored preference the value is 0, so a distance sort is applied whenever a user
		// location exists.
		int sortType = 0;
		if(preferences != null){
			sortType = preferences.getInt("CityListSortType", 0);
		}
		
		// Distances must be filled in before the distance sort below can order by them.
		if(userLocation != null){
			//calculate distances between user and city!
			calculateDistances();
		}
		
		try{
			// Code 0 sorts by distance only when a location is known, otherwise the cities keep
			// their received order; a null country throws and the exception is swallowed.
			if(sortType == 0){
				//sort by distance!
				if(userLocation != null){
					for(int i = 0 ; i < country.cities.size();i++){
						//dodoati sort tip!
						country.cities.get(i).sort_type = SortByDist_Asc;
					}
					Collections.sort(country.cities);
				}
			}else if(sortType == 1){
				for(int i = 0 ; i < country.cities.size();i++){
					//dodoati sort tip!
					country.cities.get(i).sort_type = SortByName_Asc;
				}
				Collections.sort(country.cities);
			}
		}catch(Exception ex){}
		
		setScreen();
	}
	
	/**
	 * Fills distanceToUser for every city using both points at altitude 0.0; only positive results
	 * are stored, so a zero or negative distance keeps the city's earlier value, and an exception
	 * ends the loop with later cities unchanged.
	 */
	private void calculateDistances(){
		
		try{
			for(int i = 0; i < country.cities.size(); i++){
				City city = country.cities.get(i);
				
				//calculate distance between user location and city!
				double distance =  Utility.GetDistanceBetweenPoints(userLocation.latitude, userLocation.longitude, 0.0,
						city.getLocation().latitude, city.getLocation().longitude, 0.0);
				if(distance > 0){
					city.distanceToUser = distance;
				}
			}
		}catch(Exception ex){
			
		}
	}
	
	/**
	 * Decodes each city's drawable, scales it to a width of 44 density-scaled pixels keeping its
	 * aspect ratio, stores it on the shared City object and posts message 1 so the adapter redraws
	 * with it; it is constructed in setScreen, so the snapshot below is taken there.
	 */
	private class LoadCityImagesThread extends Thread{
		
		// Taken on the UI thread, so a sort from the menu cannot reorder the list under the loop.
		private final ArrayList<City> cities = new ArrayList<City>(country.cities);

		@Override
		public void run(){
			try{
				Bitmap bitmap_tmp = null;
				City city = null;
				for(int i = 0; i < cities.size(); i++){
					city = cities.get(i);
					// An imgResourceID of -1 marks a city with no image, which is skipped.
					if(city != null && city.imgResourceID != -1){
						
						try{
							bitmap_tmp = BitmapFactory.decodeResource(getResources(), city.imgResourceID);
							if(bitmap_tmp != null){
								
								float imgSize = 44 * density;
								
								//x i y da bude isti, da iz imgSize od X nacini imgSize od Y
								float scale_x = bitmap_tmp.getWidth() / imgSize;
								
								city.img = Utility.resizeImage(bitmap_tmp, imgSize, bitmap_tmp.getHeight() / scale_x);
								// One message per image, so the list refreshes progressively while
								// the loop continues.
								handler.sendEmptyMessage(1);
							}
						}catch(Exception ex){}
					}
				}
			}catch(Exception ex){}
		}
		
	}

	/**
	 * Built as a field while the activity is constructed on the main thread, so handleMessage runs
	 * there and may touch views. Code 0 dismisses the progress dialog and opens ForecastActivity
	 * for selectedCity, 1 refreshes the list, SearchCity, -1 and -2 show toasts; exceptions are
	 * swallowed.
	 */
	private Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.what == 0) { //0 - all data read ?
					
					if (progressDialog != null)
						progressDialog.dismiss();

					Intent intent = new Intent(CityListActivity.this, ForecastActivity.class);
					intent.putExtra("City", selectedCity);
					startActivity(intent);
				} else if (msg.what == 1) { //1 - images reads proceed ?
					city_adapter.notifyDataSetChanged();
				} else if (msg.what == SearchCity) {
					Toast.makeText(
							getApplicationContext(),
							"Successfully downloaded!", Toast.LENGTH_SHORT)
							.show();
				} else if(msg.what == -1){
					Toast.makeText(
							getApplicationContext(),
							"Error", Toast.LENGTH_SHORT)
							.show();
				} else if(msg.what == -2){
					Toast.makeText(
							getApplicationContext(),
							"Cannot download data.", Toast.LENGTH_LONG)
							.show();
				}
			} catch (Exception ex) {
			}
		}
	};

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Keeps the country, with any computed distances and sort order, and the location across
		// recreation; onCreate still prefers intent extras over these.
		outState.putParcelable("Country", country);
		outState.putParcelable("UserLocation", userLocation);
		
		super.onSaveInstanceState(outState);
	}
	
	private void setScreen() {

		// The layout is chosen by the app language; both layouts are expected to contain
		// ListView01.
		if(ApplicationSettings.language == App_language.english)
			setContentView(R.layout.city_list);
		else if (ApplicationSettings.language == App_language.croatian)
			setContentView(R.layout.city_list_hr);
		
		listViewCitis = (ListView) findViewById(R.id.ListView01);

		// Without a country or city list the screen stays empty, with no adapter, context menu or
		// image thread.
		if (country != null && country.cities != null) {

			registerForContextMenu(listViewCitis);
			
			// The adapter is given country.cities itself, so in-place sorts and isSelected changes
			// appear after notifyDataSetChanged.
			city_adapter = new CityAdapter(CityListActivity.this, R.layout.city_row, country.cities);

			listViewCitis.setAdapter(city_adapter);

			listViewCitis.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					
					Log.d("Position","" + position);

					showCityOnMap(position);
				}
			});
			
			new LoadCityImagesThread().start();
		}
	}
	
	/**
	 * Returns the city at the given position as the result under "City", then closes this screen.
	 */
	private void showCityOnMap(int position){
		Intent data = new Intent();
		data.putExtra("City", country.cities.get(position));
		
		// When this activity is embedded in a parent activity, the result is set on the parent so
		// it reaches the caller.
		if (getParent() == null) {
			setResult(RESULT_OK, data);
		} else {
			getParent().setResult(RESULT_OK, data);
		}
		finish();
	}
		
	/**
	 * Builds the same entries in the app language; the current weather entry is added only when
	 * the city has currentWeather and its temperatureCurrent is below positive infinity.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		if(ApplicationSettings.language == App_language.english){
			menu.add(0, SHOW_ON_MAP, Menu.NONE, " Show on google map " );
			
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			City city = country.cities.get(info.position);
			if (city.currentWeather != null && city.currentWeather.temperatureCurrent < Float.POSITIVE_INFINITY) {
				menu.add(0, SHOW_CURRENT_WEATHER, Menu.NONE, " Current weather ");
			}
			
			menu.add(0, SHOW_7_DAYS_WEATHER, Menu.NONE, " 7 days weather ");
			menu.add(0, SHOW_3_DAYS_WEATHER, Menu.NONE, " 3 days weather ");
			menu.add(0, WEB_CAM, Menu.NONE, " Web camera ");
			menu.add(0, START_NAVIGATION, Menu.NONE, " Start navigation ");
			menu.add(0, CITY_INFO, Menu.NONE, " City info " );
		}else if(ApplicationSettings.language == App_language.croatian){
			menu.add(0, SHOW_ON_MAP, Menu.NONE, " Prikaži na mapi " );
			
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			City city = country.cities.get(info.position);
			if (city.currentWeather != null && city.currentWeather.temperatureCurrent < Float.POSITIVE_INFINITY) {
				menu.add(0, SHOW_CURRENT_WEATHER, Menu.NONE, " Trenutno vrijeme ");
			}
			
			menu.add(0, SHOW_7_DAYS_WEATHER, Menu.NONE, " 7 - dnevna prognoza ");
			menu.add(0, SHOW_3_DAYS_WEATHER, Menu.NONE, " 3 - dnevna prognoza ");
			menu.add(0, WEB_CAM, Menu.NONE, " Web kamera ");
			menu.add(0, START_NAVIGATION, Menu.NONE, " Pokreni navigaciju ");
			menu.add(0, CITY_INFO, Menu.NONE, " Info - grad " );
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// menuInfo.position indexes country.cities in its current sorted order, matching what the
		// list shows.
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();

		City city = null;

		switch (item.getItemId()) {
		case SHOW_ON_MAP:
			showCityOnMap(menuInfo.position);
			return true;
		case SHOW_7_DAYS_WEATHER:
			try{
				Intent intent = new Intent(CityListActivity.this, ForecastActivity.class);
				intent.putExtra("City", country.cities.get(menuInfo.position));
				startActivity(intent);
			}catch(Exception ex){
			}
			return true;
		case SHOW_CURRENT_WEATHER:
			try{
				Intent intent = new Intent(CityListActivity.this, CurrentWeatherActivity.class);
				intent.putExtra("City", country.cities.get(menuInfo.position));
				startActivity(intent);
			}catch(Exception ex){
			}
			return true;
		// Works on a copy so the three-day data is read into it without altering the list entry; a
		// false result shows a warning dialog instead of opening the forecast.
		case SHOW_3_DAYS_WEATHER:
			try{
				city = country.cities.get(menuInfo.position).getCopy();

				boolean result = WeatherService.readCity3DaysWeatherData(this,city);
				Intent intent = new Intent(CityListActivity.this, ForecastActivity.class);
				if (result) {
					intent.putExtra("City", city).putExtra("ThreeDays", true);
					startActivity(intent);
				} else {
					
					new AlertDialog.Builder(this).setTitle("Warning")
							.setMessage("Weather data not available at the moment.")
							.setPositiveButton("Close", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

								}
							}).create().show();
				}		

			}catch(Exception ex){
			}
			return true;
		case WEB_CAM:
			try{
				Intent intent = new Intent(CityListActivity.this, CityWebCam_Activity.class);
				intent.putExtra("City", country.cities.get(menuInfo.position));
				startActivity(intent);
			}catch(Exception ex){
			}
			return true;
		case START_NAVIGATION:
			// Uses the city's location field as the destination; a missing user location shows a
			// toast instead.
			startNavigateUserAgainstLocation(userLocation, country.cities.get(menuInfo.position).location);
			return true;
		case CITY_INFO:
			try{
				Intent intent = new Intent(CityListActivity.this, CityInfoActivity.class);
				intent.putExtra("City", country.cities.get(menuInfo.position));
				startActivity(intent);
			}catch(Exception ex){
			}
			return true;
		case CANCEL_ID: {
			return super.onContextItemSelected(item);
		}
		default:
			return super.onContextItemSelected(item);
		}
	}

	/**
	 * Opens a Google Maps directions URL from the user to the location, for example
	 * saddr=45.81,15.98&daddr=43.51,16.44, and finishes this activity; a null destination does
	 * nothing.
	 */
	private void startNavigateUserAgainstLocation(LocationPointData userlocation, LocationPointData location){
		
		if(userlocation != null){
			if(location != null){
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse("http://maps.google.com/maps?"
								+ "saddr="
								+ userlocation.latitude + ","
								+ userlocation.longitude
								+ "&daddr=" + location.latitude + ","
								+ location.longitude));
				startActivity(intent);
				finish();
			}
		}else{
			Toast.makeText(getApplicationContext(), "No GPS!", Toast.LENGTH_SHORT).show();
		}
	}
	  
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Returning true lets the menu show; its items are added in onPrepareOptionsMenu.
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Items are rebuilt each time the menu is prepared, so clearing first keeps them from
		// duplicating; distance sorting is offered only when a user location exists.
		menu.clear();
		
		if(ApplicationSettings.language == App_language.english){
			menu.add(0, SortByName_Asc, Menu.NONE, " Sort by name ").setIcon(R.drawable.view_sort_ascending);
			if(userLocation != null){
				menu.add(0, SortByDist_Asc, Menu.NONE, " Sort by distance ").setIcon(R.drawable.map_compass);
			}
			menu.add(0, SearchCity, Menu.NONE, " Find place ").setIcon(android.R.drawable.ic_menu_search);
		}else if(ApplicationSettings.language == App_language.croatian){
			menu.add(0, SortByName_Asc, Menu.NONE, " Sortiraj po imenu ").setIcon(R.drawable.view_sort_ascending);
			if(userLocation != null){
				menu.add(0, SortByDist_Asc, Menu.NONE, " Sortiraj po udaljenosti ").setIcon(R.drawable.map_compass);
			}
			menu.add(0, SearchCity, Menu.NONE, " Nađi mjesto ").setIcon(android.R.drawable.ic_menu_search);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		SharedPreferences.Editor editor = null;
		SharedPreferences pre = null;
		
		switch (item.getItemId()) {
		//sort by name is selected?
		case SortByName_Asc:
			// Stores code 1, which onCreate reads back as a name sort on the next start.
			try{
				for(int i = 0 ; i < country.cities.size();i++){
					//dodoati sort tip!
					country.cities.get(i).sort_type = SortByName_Asc;
				}
				
				Collections.sort(country.cities);
				city_adapter.notifyDataSetChanged();

				//settings onaj na mapi!
				pre = getSharedPreferences("GmapDHMZ_prefer", Context.MODE_PRIVATE);

				editor = pre.edit();
				editor.putInt("CityListSortType", 1);
				editor.commit();
				
			}catch(Exception ex){}
			
			return true;
			//sort by distance from user is selected?
		case SortByDist_Asc:
			// Distances are recomputed before sorting; code 0 is stored so later starts sort by
			// distance.
			if(userLocation != null){
				try{
					
					calculateDistances();
					
					for(int i = 0 ; i < country.cities.size();i++){
						//dodoati sort tip!
						country.cities.get(i).sort_type = SortByDist_Asc;
					}
					
					Collections.sort(country.cities);
					city_adapter.notifyDataSetChanged();

					//settings onaj na mapi!
					pre = getSharedPreferences("GmapDHMZ_prefer", Context.MODE_PRIVATE);

					editor = pre.edit();
					editor.putInt("CityListSortType", 0);
					editor.commit();
					
				}catch(Exception ex){}
			}
			return true;
		case SearchCity:
			// The dialog is created once through onCreateDialog and reused on later calls.
			showDialog(DIALOG_SEARCH_PLACE);
			return true;
		default:
			return false;
		}
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DIALOG_SEARCH_PLACE:
			// Clearing the text fires afterTextChanged, which resets every highlight before the
			// dialog reappears.
			if (editText_Search != null) {
				editText_Search.setText("");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the search dialog in the app language, wiring live text search, a close button and
	 * back-key handling.
	 */
	protected Dialog onCreateDialog(int id) {

		switch (id) {
		case DIALOG_SEARCH_PLACE:
			dialog_SearchPlace = new Dialog(this);
			dialog_SearchPlace.requestWindowFeature(Window.FEATURE_NO_TITLE);

			if(ApplicationSettings.language == App_language.english)
				dialog_SearchPlace.setContentView(R.layout.search_city);
			else if(ApplicationSettings.language == App_language.croatian)
				dialog_SearchPlace.setContentView(R.layout.search_city_hr);
			
			editText_Search = (EditText) dialog_SearchPlace.findViewById(R.id.editText1);
			
			if (editText_Search != null) {
				//city adapter je inicijaliziran?
				editText_Search.addTextChangedListener(new TextWatcher() {

					public void onTextChanged(CharSequence s, int start, int before,int count) {
					}

					public void beforeTextChanged(CharSequence s, int start, int count,int after) {
					}

					// Clears every highlight, then scrolls to and marks only the first city whose
					// lowercased name starts with the lowercased query; an empty query leaves
					// nothing marked.
					public void afterTextChanged(Editable s) {
						
						if (country != null && city_adapter != null && listViewCitis != null) {

							try {

								City city = null;

								for (int i = 0; i < country.cities.size(); i++) {
									city = country.cities.get(i);
									if (city != null) {
										city.isSelected = false;
									}
								}
								city_adapter.notifyDataSetChanged();
								
								String searchCity = editText_Search.getText()
										.toString().toLowerCase();

								if (searchCity.length() == 0) {
									return;
								}

								for (int i = 0; i < country.cities.size(); i++) {

									city = country.cities.get(i);

									if (city.getName().toLowerCase().startsWith(searchCity)) {

										listViewCitis.setSelection(i);

										city = city_adapter.getItem(i);
										city.isSelected = true;
										
										break;

									} else if ((city.getName().toLowerCase()
											.replace("č", "c")
											.replace("ć", "c")
											.replace("š", "s")
											.replace("đ", "d")
											.replace("ž", "z"))
											.startsWith(searchCity)) {

										listViewCitis.setSelection(i);

										city = city_adapter.getItem(i);
										city.isSelected = true;

										break;
									}

								}
								
							} catch (Exception ex) {
							}

						}
						
					}
				});
				
			}
			
			Button button = (Button) dialog_SearchPlace.findViewById(R.id.buttonCloseSearch);
			if (button != null) {
				// Closing with this button dismisses without clearing isSelected, so a found city
				// stays highlighted.
				button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dialog_SearchPlace.dismiss();
					}
				});
			}
			
			// The back key clears all highlights, refreshes and dismisses, returning true to
			// consume the key; if that throws, false lets default back handling run.
			dialog_SearchPlace.setOnKeyListener(new OnKeyListener() {
				
				public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
					
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						try {
							
							City city = null;
							
							for (int i = 0; i < country.cities.size(); i++) {
								city = country.cities.get(i);
								city.isSelected = false;
							}
							city_adapter.notifyDataSetChanged();
							
							dialog_SearchPlace.dismiss();
							return true;
						} catch (Exception ex) {
						}
					}
					return false;
				}
			});
			return dialog_SearchPlace;
		default:
			return null;
		}
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
}
