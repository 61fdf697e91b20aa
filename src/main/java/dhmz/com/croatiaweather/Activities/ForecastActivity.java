/*
 * Lists a city's daily forecast through DayWeatherAdapter, which is bound to the city.daysWeather
 * list itself, and opens an hourly view for a tapped day. onCreate reads the extras, attaches
 * pooled images, builds the screen and starts runnInit. runnInit posts saved days, refreshes the
 * shown ones, or asks handler to start a download. Downloads run one at a time under
 * isDownloadThreadRunning, and each posts the found days to handler, which refills the list on the
 * main thread and saves it. Once onDestroy sets isDestroingOrDestroyed, the handler drops every
 * message.
 */
package dhmz.com.croatiaweather.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.ApplicationSettings.App_language;
import dhmz.com.croatiaweather.DataAdapters.DayWeatherAdapter;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.DayWeather;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.NetworkUtils;
import dhmz.com.croatiaweather.R;

import java.util.ArrayList;

/**
 * Shows the 7-day forecast of the city passed in the "City" extra, or the 3-day forecast it brings
 * when the "ThreeDays" extra is true. A background check reloads a 7-day forecast when the saved copy
 * is older than an hour; a 3-day forecast keeps its own days and is saved under its own keys.
 */
public class ForecastActivity  extends AppCompatActivity {

	private ListView listViewDays;
	/**
	 * Set only from the City extra; while it is null the screen shows a toast, runnInit returns at
	 * once and startDownloadThread does nothing.
	 */
	private City city = null;
	private boolean threeDays = false;
	private ProgressDialog progressDialog;
	private AdView adView = null;
	/**
	 * Bound to city.daysWeather, and stays null when there is no city or no day list.
	 */
	private DayWeatherAdapter day_adapter = null;
	private Thread threadDownload;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent intent = this.getIntent();
		if(intent!=null){
			Bundle extras = intent.getExtras();
			City cityCurrent = null;
			if(extras != null){
				try{
					cityCurrent = extras.getParcelable("City");
					threeDays = extras.getBoolean("ThreeDays");
				}
				catch(Exception e){}
			}
			if(cityCurrent != null){
				city = cityCurrent;
			}
		}
		// Pooled images are attached to the days before setScreen builds the list over them.
		loadImagesFromPool();
		setScreen();
		setAddView();
		
		// runnInit runs on its own thread and reaches the list view only through handler messages.
		Thread t = new Thread(runnInit);
		t.start();
	}
	
	Runnable runnInit = new Runnable() {
		
		@Override
		public void run() {
			if(city == null){
				return;
			}
			// Age of the shown city's forecast in seconds: a download 5,400,000 ms ago gives 5400
			// s, which is past the hour and leads to a reload.
			long elapsedTime = (System.currentTimeMillis() - city.forecastDateTimeDownloaded)/1000;
			// saved forecast older than one hour (3600 s) is reloaded
        	if(!threeDays && (city.daysWeather == null || city.daysWeather.size() <= 0 ||  elapsedTime >= 3600 )){
        		// The saved forecast is read into a copy, and its days reach city.daysWeather only
        		// through message 1 on the main thread.
        		City cityCopy = city.getCopy();
        		boolean ok = WeatherService.readCity7DaysWeatherData(ForecastActivity.this,cityCopy);
				if( ok == true){
					// The shown city takes the saved time even when the saved days are not posted
					// below.
					city.forecastDateTimeDownloaded = cityCopy.forecastDateTimeDownloaded;
					// Age of what was read. Under an hour with at least one day, it is posted and
					// runnInit ends. Under an hour with no days, nothing is posted.
					long elapsedTime1 = (System.currentTimeMillis() - cityCopy.forecastDateTimeDownloaded)/1000;
					Log.d("elapsedTime", "=" + elapsedTime1);
					if(elapsedTime1 < 3600 ){
						if(cityCopy.daysWeather.size()>0){
							if(cityCopy.daysWeather != null){
								for(int i=0; i<cityCopy.daysWeather.size();i++)
									WeatherService.loadWeatherImages(cityCopy.daysWeather.get(i),ForecastActivity.this);
							}
							Message msg = new Message();
							msg.obj = 	cityCopy.daysWeather;
							msg.what = 1;
							handler.sendMessage(msg);
							return;
						}
					}
					// offline: a saved forecast younger than 24 hours (86400 s) is still shown
					else if(NetworkUtils.isNetworkAvailable(ForecastActivity.this) == false && elapsedTime1 < 86400){
						if(cityCopy.daysWeather != null){
							for(int i=0; i<cityCopy.daysWeather.size();i++)
								WeatherService.loadWeatherImages(cityCopy.daysWeather.get(i),ForecastActivity.this);
						}
						Message msg = new Message();
						msg.obj = 	cityCopy.daysWeather;
						msg.what = 1;
						handler.sendMessage(msg);
					}
				}
        	}
			else{
				// The days the city brought along are kept; their images are loaded here, and a 3-day
				// forecast is saved.
				for(int i=0; i<city.daysWeather.size(); i++)
					WeatherService.loadWeatherImages(city.daysWeather.get(i), ForecastActivity.this);
				if(threeDays)
					WeatherService.write3DaysWeatherData(ForecastActivity.this, city);
				// Code 4 only refreshes the adapter, because the list object and its entries stay
				// the same.
				handler.sendEmptyMessage(4);
			}
			// Nothing saved was shown and the list is empty: download it.
			if(city.daysWeather.size() == 0 && NetworkUtils.isNetworkAvailable(ForecastActivity.this)){
				handler.sendEmptyMessage(2);
			}
		}
	};
	
	/**
	 * Fills missing day images by name from WeatherService.imagePool on the main thread. A day
	 * whose imgWeather is already set is skipped even if its wind image is missing, and the scan
	 * for a day stops once both images are found. Each pool entry is checked against the weather
	 * name first, so one entry fills at most one of the two images.
	 */
	private void loadImagesFromPool(){
		if(city == null || city.daysWeather == null)
			return;
		for(int i=0; i<city.daysWeather.size(); i++){
			DayWeather dayWeather = city.daysWeather.get(i);
			if(dayWeather.imgWeather == null){
				String imgWeatherName = dayWeather.imgWeatherName;
				String imgWindName = dayWeather.imgWindName;
				for(int j = 0; j < WeatherService.imagePool.size(); j++){
					if(dayWeather.imgWeather == null || dayWeather.imgWind == null){
						if(imgWeatherName.equals(WeatherService.imagePool.get(j).imgName)){
							dayWeather.imgWeather = WeatherService.imagePool.get(j).img;
						}
						else if(imgWindName.equals(WeatherService.imagePool.get(j).imgName)){
							dayWeather.imgWind = WeatherService.imagePool.get(j).img;
						}
					}
					else{
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Without a city, or with a null day list, no adapter and no click handler are set.
	 */
	private void setScreen(){
		setContentView(R.layout.seven_days_weather);
		listViewDays = (ListView)findViewById(R.id.ListView01);
		if(city != null){
			TextView textView_City = (TextView) this.findViewById(R.id.textView_City);
			if(textView_City != null){
				textView_City.setText(city.getName());
			}
			if(city.daysWeather != null && listViewDays != null){		
				day_adapter = new DayWeatherAdapter(this ,R.layout.dayweather_row ,city.daysWeather);
				listViewDays.setAdapter(day_adapter);
				listViewDays.setOnItemClickListener(new OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
			                int position, long id) {
						Log.d("Position",""+position);
						Intent intent = new Intent(ForecastActivity.this, HoursForecastActivity.class);
						// position indexes city.daysWeather, the same list the adapter shows, so
						// the tapped row and the passed day match.
						intent.putExtra("DayWeather", city.daysWeather.get(position));
						intent.putExtra("City", city.getName());
						startActivity(intent);
					}});
			}	
		}
		else{
			Toast.makeText(this.getApplicationContext(), "No weather info!", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}
	
	private static final int Refresh					= Menu.FIRST;
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		// The Refresh item is left out while a download runs; since the menu is rebuilt each time
		// it is prepared, the item returns afterwards.
		if(isDownloadThreadRunning == false){
			if(ApplicationSettings.language == App_language.english){
				MenuItem refresh = menu.add(0, Refresh, 0, " Refresh ");		
				refresh.setIcon(R.drawable.view_refresh);
			}
			else{
				MenuItem obnovi = menu.add(0, Refresh, 0, " Osvježi ");		
				obnovi.setIcon(R.drawable.view_refresh);
			}
		}	
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case Refresh:
				// startDownloadThread ignores the tap while a download runs or when there is no
				// city.
				startDownloadThread();
				return true;
		}
		return false;
	}
	
private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			// After onDestroy every message is dropped, including a late 1, so nothing is drawn or
			// saved then.
			if(isDestroingOrDestroyed)
				return;
			try{
				// Codes: 0 closes the dialog, 1 carries a day list, 2 starts a download, 3 shows a
				// saved-session toast, 4 refreshes the list, and -1 reports a failed download.
				if(msg.what == 0){
					
					if(progressDialog != null)
						progressDialog.dismiss();
				}
				else if(msg.what == 1){
					
					 ArrayList<DayWeather> daysWeather=(ArrayList<DayWeather>)msg.obj;
					 
					 // The same list is cleared and refilled rather than replaced, because the
					 // adapter holds this list object. The result is then saved
					 // through WeatherService, a 3-day one under its own keys.
					 city.daysWeather.clear();
					 day_adapter.notifyDataSetChanged();
					 
					 for(int i=0;i<daysWeather.size();i++){
						 city.daysWeather.add(daysWeather.get(i)); 
						 day_adapter.notifyDataSetChanged();
					 }
					 if(threeDays)
						 WeatherService.write3DaysWeatherData(ForecastActivity.this,city);
					 else
						 WeatherService.writeCity7DaysWeatherData(ForecastActivity.this,city);
				}
				else if(msg.what == 2){
					startDownloadThread();
				}
				else if(msg.what == 3){
					Toast.makeText(ForecastActivity.this.getApplicationContext(), "Last saved session loaded", Toast.LENGTH_SHORT).show();
				}
				else if(msg.what == 4){
					day_adapter.notifyDataSetChanged();
				}
				else if(msg.what == -1)
				{
					Toast.makeText(getApplicationContext(),"Cannot download new forecast", Toast.LENGTH_SHORT).show();			
				}
			}
			catch(Exception e){
				
			}
		}
	};
	
	/**
	 * Downloads the 7-day forecast and takes this city's days by cityCode (or, for a 3-day forecast,
	 * downloads the 3-day forecast and reads the city's days from it), loads their images and hands
	 * them on with message 1; -1 when nothing was found.
	 */
	Runnable runnDownload = new Runnable() {
	
		@Override
		public void run() {
			// There is no catch, but the finally still clears the running flag and sends 0 on
			// every exit, including an early return.
			try{
				City cityFound = null;
				if(threeDays){
					City cityCopy = city.getCopy();
					if(WeatherService.downloadComplete3DaysWeather(ForecastActivity.this) != null
							&& WeatherService.readCity3DaysWeatherData(ForecastActivity.this, cityCopy))
						cityFound = cityCopy;
				}
				// A 3-day run leaves list null, so the cityCode search is skipped and cityFound
				// keeps the result of the 3-day read.
				ArrayList<City> list = threeDays ? null : WeatherService.downloadComplete7DaysWeather(ForecastActivity.this);
				if(list != null){
					for(City c : list){
						// equals is called on each downloaded city's code, so that code must not
						// be null.
						if(c.cityCode.equals(city.cityCode)){
							cityFound = c;
							break;
						}
					}
				}
				if(cityFound == null){
					handler.sendEmptyMessage(-1);
					return;
				}
				// The new time is stamped on the shown city, which handler saves together with the
				// new days.
				city.forecastDateTimeDownloaded = System.currentTimeMillis();
				for(DayWeather dayWeather : cityFound.daysWeather){
					// A stop request ends the run between days without posting message 1.
					if(_stopDownloadThreadFlag)
						return;
					WeatherService.loadWeatherImages(dayWeather, ForecastActivity.this);
				}
				Message msg = new Message();
				msg.obj = cityFound.daysWeather;
				msg.what = 1;
				handler.sendMessage(msg);
			}
			finally{
				isDownloadThreadRunning = false;
				handler.sendEmptyMessage(0);
			}
		}};
	
	private volatile boolean isDownloadThreadRunning = false;
	private volatile boolean _stopDownloadThreadFlag = false;
	/**
	 * Starts a download only when none is running and a city is set, and empties the list first so
	 * no old days show while it loads.
	 */
	private void startDownloadThread(){
		// Without a city there is nothing to download.
		if(isDownloadThreadRunning == false && city != null){
			if(NetworkUtils.isNetworkAvailable(this))
			{
				if(ApplicationSettings.language == App_language.english){
					progressDialog = ProgressDialog.show(this, "Downloading", "Please wait..", true, true);
				}
				else if(ApplicationSettings.language == App_language.croatian){
					progressDialog = ProgressDialog.show(this, "Dohvaćam", "Pričekajte..", true, true);
				}
				city.daysWeather.clear();
				day_adapter.notifyDataSetChanged();
				_stopDownloadThreadFlag = false;
				isDownloadThreadRunning = true;
				threadDownload = new Thread(runnDownload);
				threadDownload.start();
			}
			else
			{
				Toast.makeText(this.getApplicationContext(), "Cannot download forecast. No network connection.", Toast.LENGTH_LONG).show();
			}
		}
	}
	
//ADMOB
	
	private void setAddView(){
		try{
			// The banner comes from the layout, and the ad is requested before the listener that
			// reveals it is attached.
			adView = (AdView)findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			adView.setAdListener(new AdListener() {
		        public void onAdLoaded() {
		        	adView.setVisibility(View.VISIBLE);
		        }
		        public void onAdFailedToLoad(int errorcode) {
		        	  Log.w("Admob", "Error code: "+errorcode);
		        }
			});
		}
		catch(Exception e1){
			Log.w("Admob", e1.getMessage());
		}
	}
	private volatile boolean isDestroingOrDestroyed = false;
	@Override
	public void onDestroy(){
		// Set before anything else, so handler drops every message it handles from this point on.
		isDestroingOrDestroyed = true;
		super.onDestroy();
		if(adView != null)
			adView.destroy();
		// The handler ignores the download's message 0 from now on, so its dialog is closed here.
		// Raises the stop flag and interrupts the thread without waiting for it.
		if(progressDialog != null)
			progressDialog.dismiss();
		if(isDownloadThreadRunning == true)
		{
			try {
				_stopDownloadThreadFlag = true;
				if(threadDownload == null){
					return;
				}
				if(isDownloadThreadRunning == true){
					try{
						threadDownload.interrupt();
					}
					catch(Exception e1){
					
					}
				}				
			} 
			catch (Exception e) {
				
			}
		}
	}
}
