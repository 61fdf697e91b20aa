/*
 * Lists current weather for many cities and opens the detail screen for a tapped row. onCreate
 * builds the list and the banner ad, shows a progress dialog and starts a worker thread running
 * runn; the Refresh menu item repeats those last steps. The worker downloads cities through
 * WeatherService, sorts them by name and posts them to handler. On the UI thread, handler replaces
 * the contents of currentWeather_CityList and notifies the adapter that shares that list.
 * isThreadRunning is set before each start and cleared by the worker; it hides Refresh while a
 * download runs and tells onDestroy whether to interrupt the thread.
 */
package dhmz.com.croatiaweather.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataAdapters.CurrentWeatherAdapter;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.R;

import java.util.ArrayList;
import java.util.Collections;

public class CurrentWeatherListActivity extends AppCompatActivity 
{
	private ProgressDialog progressDialog;
	/** The list view containing current temperatures for current day */
	private ListView listViewTemps;
	/**
	 * Wraps currentWeather_CityList itself, so changes to that list reach the screen once
	 * notifyDataSetChanged is called.
	 */
	private CurrentWeatherAdapter cw_adapter;
	private AdView adView;
	/** Current weather City List */
	private ArrayList<City> currentWeather_CityList = new ArrayList<City>();
	
	/**
	 * Menu id of the only option item, matched again in onOptionsItemSelected.
	 */
	private static final int Refresh = Menu.FIRST;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		
		setScreen();

		// The ad is added after setScreen because it goes into a layout that setContentView
		// creates.
		setAddView();

		try
		{
			// The dialog is indeterminate and cancelable, so the user can close it while the
			// download goes on; isThreadRunning is set before the start so the menu hides Refresh
			// at once.
			if(ApplicationSettings.language == ApplicationSettings.App_language.english)
				progressDialog = ProgressDialog.show(this, "Downloading", "Please wait..", true, true);
			else if(ApplicationSettings.language == ApplicationSettings.App_language.croatian)
				progressDialog = ProgressDialog.show(this, "Dohvaćam", "Pričekajte..", true, true);
			isThreadRunning = true;
			thread = new Thread(runn);
			thread.start();
		}
		catch(Exception ex)
		{

		}

	}
	
	private void setScreen()
	{
		setContentView(R.layout.current_weather_list);
		
		TextView textView_Title = (TextView) findViewById(R.id.textView_Title);
		if(textView_Title != null)
		{
			if(ApplicationSettings.language == ApplicationSettings.App_language.english)
				textView_Title.setText("Current weather info");
			else
				textView_Title.setText("Tekući podaci o vremenu");
		}

		//Create list view with current temperatures
		listViewTemps = (ListView) findViewById(R.id.ListView01);
		if(listViewTemps != null)
		{
			/** The current weather adapter object */
			cw_adapter = new CurrentWeatherAdapter(CurrentWeatherListActivity.this, R.layout.current_weather_row, currentWeather_CityList);

			listViewTemps.setAdapter(cw_adapter);
			
			// The row position indexes the same list the adapter shows, and the chosen City is
			// passed under "City", the key CurrentWeatherActivity reads.
			listViewTemps.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		      {
		        public void onItemClick(AdapterView<?> listView, View itemView, int position, long id) 
		        {
		          Log.d("Position", "" + position);
		          try
		          {
			          Intent intent = new Intent(CurrentWeatherListActivity.this, CurrentWeatherActivity.class);
						// Any exception here is swallowed and no screen opens.
						intent.putExtra("City", currentWeather_CityList.get(position));
						startActivity(intent);
		          }
		          catch(Exception ex){}
		        }
		      }); 
		}
	}

	/** Thread that is responsible for handling time consuming tasks like downloading weather data from web */
	private Thread thread;
	/** Is thread responsible for downloading current weather from web alive */
	private volatile boolean isThreadRunning = false;

	/**
	 * Runs on the worker thread and passes its results to the UI thread only through handler,
	 * never touching the shared list directly.
	 */
	Runnable runn = new Runnable() 
	{
		public void run() 
		{
			try
			{
				ArrayList<City> currentWeather =  WeatherService.downloadCurrentWeatherData();
				
				if(currentWeather != null && currentWeather.size() > 0)
				{
					for(City city : currentWeather) 
					{
						// Each city gets SORT_BY_NAME before Collections.sort, which orders the
						// list by City's natural order.
						city.sort_type = City.SORT_BY_NAME;
					}
				
					Collections.sort(currentWeather); 
					 
					// Message codes are 1 for data ready (the sorted cities in obj, which only the UI
					// thread puts into the adapter's list) and -1 for failure. The finally block
					// always follows with 0.
					handler.sendMessage(handler.obtainMessage(1, currentWeather));	//weather data downloaded
				}
				else
				{
					handler.sendEmptyMessage(-1);	//some error occured
				}
			}
			catch (Exception e) 
			{
				handler.sendEmptyMessage(-1);		//some error occured
			}
			finally
			{
				// Cleared before the final message is posted, so once the dialog closes the menu
				// can offer Refresh again.
				isThreadRunning = false;
				handler.sendEmptyMessage(0);		//thread finished
			}
		}
	};

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (adView != null) 
		{
		    adView.destroy();
		}
		
		// A download still running is interrupted, not waited for, and its dialog is closed here.
		if(progressDialog != null) progressDialog.dismiss();
		if(isThreadRunning && thread != null)
		{
			if(isThreadRunning)
			{
				try
				{
					// interrupt() does not stop the thread by force; the download ends early only
					// if the code running in it reacts to the interrupt.
					thread.interrupt(); //interrupt thread that downloads weather from web server
				}
				catch(Exception ex){}
			}
		}
	}
	
	/** Handle messages from downloader thread */
	private Handler handler = new Handler() 
	{
		// Runs on the UI thread, the only place the shared list and the adapter are touched; code
		// 1 swaps in all the new cities before a single redraw.
		@Override
	    public void handleMessage(Message msg) 
	    {
			if(msg.what == 0 && progressDialog != null) progressDialog.dismiss(); //kill progress bar

			if(msg.what == 1)
			{
				//clear old list, add downloaded cities
				currentWeather_CityList.clear();
				// The unchecked cast holds because the worker posts only an ArrayList<City> with
				// code 1.
				currentWeather_CityList.addAll((ArrayList<City>) msg.obj);
				cw_adapter.notifyDataSetChanged();
			}
			else if(msg.what == -1) Toast.makeText(getApplicationContext(),"Cannot download", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	    return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// The menu is rebuilt each time it is shown, so Refresh appears only while no download is
		// running.
		menu.clear();
		
		if(isThreadRunning == false)
		{
			if(ApplicationSettings.language == ApplicationSettings.App_language.english)
				menu.add(0, Refresh, 0, " Refresh ").setIcon(R.drawable.view_refresh);
			else
				menu.add(0, Refresh, 0, " Osvježi ").setIcon(R.drawable.view_refresh);
		}
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    switch (item.getItemId()) 
	    {
	    	// Starts another download with the same runnable; the new dialog replaces the field's
	    	// reference to any earlier one.
	    	case Refresh:
	    	{	
				if(ApplicationSettings.language == ApplicationSettings.App_language.english)
					progressDialog = ProgressDialog.show(this, "Downloading", "Please wait..", true, true);
				else if(ApplicationSettings.language == ApplicationSettings.App_language.croatian)
					progressDialog = ProgressDialog.show(this, "Dohvaćam", "Pričekajte..", true, true);
				isThreadRunning = true;
				thread = new Thread(runn);
				thread.start();
	    		
		    	return true;    		
	    	}
		    default:
		        // Returning false for other ids lets the system handle them.
		        return false;
	    }
	}
	
	private void setAddView()
	{
		//create ad view
		try
		{		
			// The banner is built in code rather than in the layout, then placed in LinearLayout01
			// below.
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			
			String AD_UNIT_ID = getResources().getString(R.string.banner_ad_unit_id);
			
			adView.setAdUnitId(AD_UNIT_ID);
			
			if(adView != null)
			{
				adView.setAdListener(new AdListener() 
				{
					@Override
					public void onAdLoaded() 
					{
						// Sets the banner visible once an ad has arrived.
						adView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAdClosed() 
					{
						
					}

					@Override
				    public void onAdLeftApplication() 
					{
						
				    }

					@Override
				    public void onAdOpened() 
					{
						
				    }
				});
			}
			
			LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayout01);
			if(layout != null)
			{   
				// Index 0 puts the banner above the container's other children.
				layout.addView(adView, 0);
				adView.requestLayout();
				
				// An ad is requested only when the container exists, so a banner that can't be
				// shown is never loaded.
				AdRequest adRequest = new AdRequest.Builder().build();				
				adView.loadAd(adRequest);
			}
		}
		catch(Exception ex){}
	}
}
