/*
 * Lists Adriatic sea temperatures. The list comes from the intent's "SeaWeather" extra, or else
 * from CroatiaCountry's local data. When the first entry has no current temperature yet, it is
 * downloaded in the background behind a progress dialog. runn fills the same list object in place,
 * stores it with the current time, and signals handler. Message 1 refreshes the adapter, -1 shows
 * a toast, and 0 always follows to dismiss the dialog. The Refresh menu item repeats the download
 * and is hidden while a download runs.
 */
package dhmz.com.croatiaweather.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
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
import dhmz.com.croatiaweather.ApplicationSettings.App_language;
import dhmz.com.croatiaweather.DataAdapters.SeaWeatherAdapter;
import dhmz.com.croatiaweather.DataModel.SeaPointWeather;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaCountry;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.R;

import java.util.ArrayList;

public class SeaTemperatureActivity extends AppCompatActivity {
	private ProgressDialog progressDialog;
	private SeaWeatherAdapter sea_adapter;
	private ListView listViewTemps;
	/**
	 * Shared by the download thread and the adapter; it is updated in place, so the adapter shows
	 * new values after notifyDataSetChanged.
	 */
	private ArrayList<SeaPointWeather> seaWeatherList = null;
	private static final int Refresh = Menu.FIRST;
    private Thread thread;
    /**
     * Volatile because the worker clears it while the main thread reads it for the menu and in
     * onDestroy.
     */
    private volatile boolean isThreadRunning = false;
	private AdView adView;

    /**
     * Sends 1 on normal completion or -1 on an exception, and in both cases 0 afterwards.
     */
    Runnable runn = new Runnable() {
        public void run() {
            try {
                // Values are written to storage only when the download reports success; otherwise
                // the list is just refreshed as it stands.
                if (WeatherService.downloadAdriaticSeaTemperatures(seaWeatherList))
                    WeatherService.writeSeaTemperatures(SeaTemperatureActivity.this, seaWeatherList, System.currentTimeMillis());
                handler.sendEmptyMessage(1);
            }
            catch (Exception e) {
                handler.sendEmptyMessage(-1);
            }
            finally {
                // Cleared before message 0 is sent, so the next time the menu is prepared it
                // offers Refresh again.
                isThreadRunning = false;
                handler.sendEmptyMessage(0);
            }
        };
    };

    /**
     * Messages are handled on the main thread only after onCreate has returned, so setScreen has
     * already set sea_adapter when a list view exists.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0 && progressDialog != null) progressDialog.dismiss();
            if (msg.what == 1) sea_adapter.notifyDataSetChanged();
            else if (msg.what == -1) Toast.makeText(getApplicationContext(), "Cannot download", Toast.LENGTH_SHORT).show();
        }
    };

	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Orientation follows the device sensor.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        Intent intent = getIntent();
        if (intent != null) {
            // This returns null when the extra is absent, which leads to the local fallback below.
            seaWeatherList = intent.getParcelableArrayListExtra("SeaWeather");
        }
        if (seaWeatherList == null) {
            CroatiaCountry cc = new CroatiaCountry();
            seaWeatherList = cc.country.seaWeatherData;
        }
        try {
            // POSITIVE_INFINITY in the first entry's current temperature means no data has been
            // loaded; an empty list throws here, is caught, and no download starts.
            if (seaWeatherList.get(0).dayWeather.temperatureCurrent == Float.POSITIVE_INFINITY ) {
                // For a language other than English or Croatian no dialog is shown, so
                // progressDialog stays null and message 0 skips the dismiss.
                if (ApplicationSettings.language == App_language.english) progressDialog = ProgressDialog.show(SeaTemperatureActivity.this, "Downloading", "Please wait..", true, true);
                else if (ApplicationSettings.language == App_language.croatian) progressDialog = ProgressDialog.show(SeaTemperatureActivity.this, "Dohvaćam", "Pričekajte..", true, true);
                // Set before the thread starts, so the menu hides Refresh at once.
                isThreadRunning = true;
                thread = new Thread(runn);
                thread.start();
            }
        }
        catch (Exception e) {}
	    setScreen();
	    setAddView();
	}

	private void setScreen() {
        setContentView(R.layout.sea_weather);
		TextView tv = (TextView)findViewById(R.id.textView_Title);
		if (tv != null) {
            if (ApplicationSettings.language == App_language.english) tv.setText(" Sea temperature");
            else tv.setText(" Temperatura mora");
        }
			
	    listViewTemps = (ListView)findViewById(R.id.ListView01);
	    // The adapter wraps the same list instance that runn updates.
	    if (seaWeatherList != null && listViewTemps != null) {
            sea_adapter = new SeaWeatherAdapter(this,R.layout.sea_row, seaWeatherList);
		    listViewTemps.setAdapter(sea_adapter);
            listViewTemps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, final View v, int position,long id)
                {
                }
            });
	    }
	}

	/**
	 * Returns the chosen sea point as the result, to the parent activity when there is one and
	 * otherwise to this activity's caller, then closes the screen.
	 */
	private void showSeaPointOnMap(int position) {
		Intent intent = new Intent();
		intent.putExtra("SeaPoint", seaWeatherList.get(position));
		
		if (getParent() == null) this.setResult(Activity.RESULT_OK, intent);
		else getParent().setResult(Activity.RESULT_OK, intent);
		
		this.finish();
	}

	/**
	 * Same banner setup as the satellite screen, with a black background, inserted as the first
	 * child of the base layout.
	 */
	private void setAddView() {
        try {
            adView = new AdView (this);
            adView.setBackgroundColor(Color.BLACK);
            adView.setAdSize(AdSize.SMART_BANNER);
            String adUnitId = getResources().getString(R.string.banner_ad_unit_id);
            adView.setAdUnitId(adUnitId);
            if (adView != null) {
                adView.setAdListener(new AdListener() {
                    public void onAdLeftApplication() { }
                    public void onAdOpened() { }
                    public void onAdLoaded() {
                        adView.setVisibility(View.VISIBLE);
                    }
                    public void onAdClosed() { }
                });
            }
            LinearLayout mainLayout = (LinearLayout)findViewById(R.id.LinearLayoutBase);
            if (mainLayout != null) {
                mainLayout.addView(adView,0);
                AdRequest adReq = new AdRequest.Builder().build();
                adView.loadAd(adReq);
            }
        } catch (Exception e)
        {
        }
	}

	public void onDestroy() {
		super.onDestroy();
		if (adView != null) adView.destroy();
        // A running download is interrupted, not waited for, and its dialog is closed here.
        if (progressDialog != null) progressDialog.dismiss();
        if (isThreadRunning && thread != null) {
            if (isThreadRunning) try {
                thread.interrupt();
            } catch (Exception e) { }
        }
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	/**
	 * Refresh is offered only while no download is running.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
        if (!isThreadRunning) {
            if (ApplicationSettings.language == App_language.english) menu.add(0, Refresh, 0," Refresh ").setIcon(R.drawable.view_refresh);
            else menu.add(0, Refresh, 0," Osvježi ").setIcon(R.drawable.view_refresh);
        }
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch(item.getItemId()) 
		{
			case Refresh:
                // This dialog uses the English texts whatever the language setting is.
                progressDialog = ProgressDialog.show(SeaTemperatureActivity.this, "Downloading", "Please wait..", true, true);
                isThreadRunning = true;
                thread = new Thread(runn);
                thread.start();
				return true;
		}
		return false;
	}
}
