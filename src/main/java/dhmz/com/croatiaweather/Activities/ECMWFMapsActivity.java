/*
 * Shows seven ECMWF forecast maps, labelled today through plus six days, for one of two regions
 * picked with a radio group. startThread empties the container and starts one background run of
 * runn. That run downloads the maps in order and posts each one through handler, so setMap adds a
 * label, an image and a divider to linLayContainer on the main thread. isThreadRunning allows one
 * run at a time, and _stopThread lets onDestroy end a run between maps. A failed download posts -1
 * and ends the run, and every run posts 0 when it ends, which closes the dialog.
 */
package dhmz.com.croatiaweather.Activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.ApplicationSettings.App_language;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.NetworkUtils;
import dhmz.com.croatiaweather.R;

import java.util.ArrayList;

public class ECMWFMapsActivity extends AppCompatActivity {
	
	/**
	 * Emptied by startThread and filled by setMap, which adds one label, one image and one divider
	 * per map.
	 */
	private LinearLayout linLayContainer;
	private Thread thread;
	/**
	 * Screen density in pixels per dp, read in onCreate; until then the default of 1 makes a dp
	 * equal a pixel.
	 */
	private float	density		= 1;
	private ProgressDialog progressDialog;
	private AdView adView = null;
	/**
	 * 0 selects the web_RH image prefix and any other value selects web_EU; startThread sets it
	 * from the radio group before each run, and the worker reads it once.
	 */
	private int loadSegment = 0;
	/**
	 * Read by the worker before each image and set on the main thread, as isThreadRunning below is
	 * set in startThread and cleared by the worker, hence both are volatile.
	 */
	private volatile boolean _stopThread = false;
 	private volatile boolean isThreadRunning = false;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setScreen calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics 	metrics	= getResources().getDisplayMetrics();
    	density					= metrics.density;
		// setScreen must run before startThread, which uses linLayContainer and the radio group
		// from this layout.
		setScreen();
		
		startThread();
		RadioGroup radioGroup1 = (RadioGroup)this.findViewById(R.id.radioGroup1);
		// Both buttons call startThread, which reads the checked button again; while a run is
		// active startThread returns at once, so a switch then loads nothing new.
		radioGroup1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId != -1){
					switch(checkedId){
						case R.id.radio0:
							startThread();
							break;
						case R.id.radio1:
							startThread();
							break;
						default:
							break;
					}
				}
				
			}
			
		});
		setAddView();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		if(adView != null){
			adView.destroy();
		}
		// Closes the progress dialog, asks the worker to stop and interrupts it without waiting
		// for it. The worker checks _stopThread only between images, so the flag does not cut
		// short an image that is already downloading.
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		if(isThreadRunning == true)
		{
			try {
				_stopThread = true;
				if(thread == null){
					return;
				}
				if(isThreadRunning == true){
					try{
						thread.interrupt();
					}
					catch(Exception e1){
					
					}
				}				
			} 
			catch (Exception e) {}
		}
	}
	
	private void setScreen(){
		setContentView(R.layout.ecmwf_cro);
		
		TextView textView_Title = (TextView)this.findViewById(R.id.textView_Title);
		if(textView_Title != null){
			// Only English and Croatian set a title; any other language keeps the layout's own
			// text.
			if(ApplicationSettings.language == App_language.english){
				textView_Title.setText("ECMWF maps");
			}
			else if(ApplicationSettings.language == App_language.croatian){
				textView_Title.setText("ECMWF karte");
			}
		}
		
		linLayContainer		= (LinearLayout)this.findViewById(R.id.linearLayoutContainer);
	}
	
	
	private void startThread(){
		// Does nothing while a run is active, and with no network it only shows a toast.
		if(isThreadRunning == false){
			if(NetworkUtils.isNetworkAvailable(this))
			{
				// The dialog is cancelable, and cancelling it dismisses only the dialog while the
				// worker keeps downloading.
				progressDialog = ProgressDialog.show(this, "Downloading", "Please wait..", true, true);
				linLayContainer.removeAllViews();
				linLayContainer.setBackgroundColor(Color.BLACK);
				RadioGroup radioGroup1 = (RadioGroup)this.findViewById(R.id.radioGroup1);
				if(radioGroup1.getCheckedRadioButtonId() == R.id.radio0){
					loadSegment = 0;
				}
				else{
					loadSegment = 1;
				}
				// Both flags are reset before the thread starts, so a stop request left over from
				// an earlier run does not end this one.
				_stopThread = false;
				isThreadRunning = true;
				thread = new Thread(runn);
				thread.start();
			}
			else
			{
				Toast.makeText(this.getApplicationContext(), "No network connection..", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	Runnable runn = new Runnable() {

		@Override
		public void run() {
			try {
				
				// Seven entries, one per day, labelled in English or, for any other language, in
				// Croatian; their maps are filled in by the loop below.
				ArrayList<ECMWFData> ecmwfDataList = new ArrayList<ECMWFData>();
				
				ECMWFData ecmwfData = new ECMWFData();
				if(ApplicationSettings.language == App_language.english){
					ecmwfData.text = "Today";
				}
				else{
					ecmwfData.text = "Danas";
				}
				ecmwfDataList.add(ecmwfData);
				ecmwfData = new ECMWFData();
				if(ApplicationSettings.language == App_language.english){
					ecmwfData.text = "+1 day";
				}
				else{
					ecmwfData.text = "+1 dan";
				}
				ecmwfDataList.add(ecmwfData);
				ecmwfData = new ECMWFData();
				if(ApplicationSettings.language == App_language.english){
					ecmwfData.text = "+2 days";
				}
				else{
					ecmwfData.text = "+2 dana";
				}
				ecmwfDataList.add(ecmwfData);
				ecmwfData = new ECMWFData();
				if(ApplicationSettings.language == App_language.english){
					ecmwfData.text = "+3 days";
				}
				else{
					ecmwfData.text = "+3 dana";
				}
				ecmwfDataList.add(ecmwfData);
				ecmwfData = new ECMWFData();
				if(ApplicationSettings.language == App_language.english){
					ecmwfData.text = "+4 days";
				}
				else{
					ecmwfData.text = "+4 dana";
				}
				ecmwfDataList.add(ecmwfData);
				ecmwfData = new ECMWFData();
				if(ApplicationSettings.language == App_language.english){
					ecmwfData.text = "+5 days";
				}
				else{
					ecmwfData.text = "+5 dana";
				}
				ecmwfDataList.add(ecmwfData);
				ecmwfData = new ECMWFData();
				if(ApplicationSettings.language == App_language.english){
					ecmwfData.text = "+6 days";
				}
				else{
					ecmwfData.text = "+6 dana";
				}
				ecmwfDataList.add(ecmwfData);

				String prefix = "http://prognoza.hr/web_RH_d0";
				if(loadSegment == 0){
					prefix = "http://prognoza.hr/web_RH_d0";
				}
				else{
					prefix = "http://prognoza.hr/web_EU_d0";
				}
				
				for(int i=0; i< ecmwfDataList.size(); i++){
					if(_stopThread == true){
						return;
					}
					// The URL is the prefix plus the day number, for example i = 0 with the EU
					// prefix gives web_EU_d01.jpg and i = 6 gives web_EU_d07.jpg.
					Bitmap itemBitmap = WeatherService.loadBitmap(prefix + (i + 1) + ".jpg");
					if(itemBitmap != null)
					{
						ecmwfDataList.get(i).map = itemBitmap;
					}
					else
					{
						// A missing map ends the run, so later days are not tried and maps already
						// posted stay on screen.
						handler.sendEmptyMessage(-1);
						return;
					}
					// Each map is posted as soon as it loads, so the screen grows one day at a
					// time.
					Message message = new Message();
					message.what = 1;
					message.obj = ecmwfDataList.get(i);
					handler.sendMessage(message);
				}
				
				
			} 
			catch (Exception e) {
				// Any exception thrown while building or downloading is reported the same way as a
				// missing map.
				handler.sendEmptyMessage(-1);
			}
			finally{
				// This runs on every exit, including an early stop and a failure, so the running
				// flag is always cleared and message 0 always dismisses this run's dialog. It
				// carries this thread, so a late one leaves a newer run's dialog open.
				isThreadRunning = false;
				handler.sendMessage(handler.obtainMessage(0, Thread.currentThread()));				
			}
		}
	};
	
	
	/**
	 * Message codes: 0 means the run in obj finished (dismiss the dialog), 1 means one map is ready in
	 * obj, and -1 means the download failed.
	 */
	private Handler 	handler			= new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try{
				if(msg.what == 0){
					if(progressDialog != null && msg.obj == thread)
					{
						progressDialog.dismiss();
					}
				}
				if(msg.what == 1){
					setMap(msg);
				}
				else if(msg.what == -1)
				{
					 Toast.makeText(getApplicationContext(),"Cannot download", Toast.LENGTH_SHORT).show();
				}
			}
			catch(Exception e){
				
			}
		}
	};
	
	
	/**
	 * Called on the main thread from handler; it appends one day's three views in arrival order,
	 * and a message without obj adds nothing.
	 */
	private void setMap(Message msg){	
		if(msg.obj != null){
			
			ECMWFData item = (ECMWFData)msg.obj;
			//TextView
			LinearLayout.LayoutParams 	params_lin		= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params_lin.gravity							= Gravity.CENTER_HORIZONTAL;
			params_lin.setMargins(0, 0, 0,0);
			TextView textView = new TextView(this);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
			textView.setTextColor(Color.argb(0xFF, 255, 255, 255));
			textView.setBackgroundColor(Color.BLACK);
			textView.setText(item.text);
			textView.setTypeface(Typeface.DEFAULT_BOLD);
			textView.setLayoutParams(params_lin);
			linLayContainer.addView(textView);
			//bitmap
			params_lin			= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(300 * density));
			params_lin.gravity	= Gravity.CENTER_HORIZONTAL;
			params_lin.setMargins(0,0, 0,(int)(2 * density));
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ScaleType.FIT_CENTER);
			imageView.setImageBitmap(item.map);
			imageView.setLayoutParams(params_lin);	
			imageView.setBackgroundColor(Color.BLACK);
			linLayContainer.addView(imageView);
			//divider
			params_lin	= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Math.max((int)density, 1));
			params_lin.setMargins(5, (int)(5 * density), 5, (int)(5 * density));
			View dividerLine = new View(this);
			dividerLine.setBackgroundColor(Color.argb(0xFF, 34, 136 , 238));
			dividerLine.setLayoutParams(params_lin);
			linLayContainer.addView(dividerLine);
		}
	}
	
	/**
	 * One day's entry: the label set in runn and the map the worker downloads, later read by
	 * setMap on the main thread.
	 */
	public class ECMWFData{
		public Bitmap map;
		public String text;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The items are added in onPrepareOptionsMenu, which clears and rebuilds the menu each
		// time it is prepared.
		return true;
	}
	
	private static final int Refresh					= Menu.FIRST;
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		if(ApplicationSettings.language == App_language.english){
			MenuItem refresh = menu.add(0, Refresh, 0, " Refresh ");		
			refresh.setIcon(R.drawable.view_refresh);
		}
		else{
			MenuItem obnovi = menu.add(0, Refresh, 0, " Osvježi ");		
			obnovi.setIcon(R.drawable.view_refresh);
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case Refresh:
				// startThread checks the running flag too, so the check here changes nothing while
				// a run is active.
				if(isThreadRunning == false)
					startThread();
				return true;
		}
		return false;
	}
	
	private void setAddView(){
		try{	
			// A smart banner built in code; it becomes visible once an ad loads and is inserted at
			// the top of linearLayoutBase.
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			// For the Banner ad
			String adUnitId = getResources().getString(R.string.banner_ad_unit_id);
			adView.setAdUnitId(adUnitId);
			
			if (adView != null) {
				adView.setAdListener(new AdListener() {
					public void onAdLoaded() {
						adView.setVisibility(View.VISIBLE);
					}
					public void onAdOpened() {}
					public void onAdClosed() {}
					public void onAdLeftApplication() {}
				});
			}
			LinearLayout linearLayoutBase=(LinearLayout)this.findViewById(R.id.linearLayoutBase);
			// Without the base layout the banner is never added, and no ad is requested.
			if(linearLayoutBase != null){
				linearLayoutBase.addView(adView ,0);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}
		}
		catch(Exception e1){
		}
	}
	
}
