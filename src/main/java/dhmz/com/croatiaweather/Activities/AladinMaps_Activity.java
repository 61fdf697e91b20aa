/*
 * Shows fullscreen forecast map images that are downloaded on a background thread: seven wind and
 * pressure maps, then seven rainfall maps. The worker builds each image URL from a base, a
 * two-digit hour and a language suffix, loads it through WeatherService.loadBitmap, and posts each
 * bitmap to a Handler. The Handler appends an ImageView to the matching layout on the UI thread.
 * The volatile flags isThreadRunning and _stopThread are shared between the UI thread and the
 * worker: startThread will not begin a second load while one runs, and onDestroy sets the stop
 * flag that the loops check around each download. A Refresh menu item reloads both series, and a
 * banner ad is placed at the top of the base layout.
 */
package dhmz.com.croatiaweather.Activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.NetworkUtils;
import dhmz.com.croatiaweather.R;

public class AladinMaps_Activity extends AppCompatActivity{
	
	/**
	 * Base of the wind and pressure image URLs; run appends a two-digit hour and "_e.png" or
	 * ".png".
	 */
	private static final String url_aladin_wind_press_Base = "http://prognoza.hr/aladinHR/web_uv10_HRv8_";
	private static final String url_aladin_rainfall_Base = "http://prognoza.hr/aladinHR/web_6h_ob_uk_";

	/**
	 * Menu item id, added in onPrepareOptionsMenu and matched in onOptionsItemSelected.
	 */
	private static final int Refresh = 1;
		
	private Thread thread;
	/**
	 * Set only by onDestroy and read by the worker before and after each download, so a load ends
	 * at its next check rather than immediately.
	 */
	private volatile boolean _stopThread = false;		
	/**
	 * Set true on the UI thread in startThread and cleared in the worker's outer finally; it
	 * guards against two loads running at once.
	 */
	private volatile boolean isThreadRunning = false;
	
	private ProgressDialog progressDialog;
    private Handler handler;
        
    private LinearLayout linLay_WindPressure;
    private LinearLayout linLay_RainFall;
    private AdView adView;
    
    /**
     * Images per series, so the wind hours run 03 to 21 in steps of 3 and the rainfall hours run
     * 06 to 42 in steps of 6.
     */
    private final static int MAX_NUM_OF_MAPS = 7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.aladin_maps);

        TextView title = (TextView) findViewById(R.id.textView_AladinTitle);
        if (title != null)
        {
            // Only the two known languages set the title; any other value keeps the layout's own
            // text.
            if (ApplicationSettings.language == ApplicationSettings.App_language.english)
            {
                title.setText("Aladin maps");
            }
            else if (ApplicationSettings.language == ApplicationSettings.App_language.croatian)
            {
                title.setText("Aladin karte");
            }
        }

        // Created on the UI thread, so handleMessage runs there; the worker sends messages here
        // because it must not touch views itself.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                         
                // Message codes: 0 shows the progress dialog, 1 dismisses it, 2 adds a wind map, 3
                // adds a rainfall map, -1 reports a failed load.
                if (msg.what == 0)
                {
                    // SHOW ON PROGRESS 
                    progressDialog = ProgressDialog.show(getInstance(), "", "Downloading..", true, true);
                }
                else if (msg.what == 1)
                {
                	// TURN OFF PROGRESS
                	if (progressDialog != null)
                		progressDialog.dismiss();	
				}
                else if (msg.what == 2)
                {
                	if (linLay_WindPressure != null)
                	{
                		if (msg.obj != null && msg.obj instanceof Bitmap)
                		{
                			Bitmap map = (Bitmap)msg.obj;
                			
                            // Each bitmap gets its own ImageView, appended in arrival order, so
                            // the maps stack in forecast-hour order.
                            ImageView imageView = new ImageView(AladinMaps_Activity.this);
                            
                            if (map != null)
                            {
                            	imageView.setImageBitmap(map);
                                linLay_WindPressure.addView(imageView);
                            }
                		}
                    }
                }
                else if (msg.what == 3)
                {
                	if (linLay_RainFall != null)
                	{
                		if (msg.obj != null && msg.obj instanceof Bitmap)
                		{
                			Bitmap map = (Bitmap)msg.obj;
                			
                            ImageView imageView = new ImageView(AladinMaps_Activity.this);
                            
                            if (map != null)
                            {
                                imageView.setImageBitmap(map);
                                linLay_RainFall.addView(imageView);
                            }
                		}
                    }
                }
                else if (msg.what == -1)
            	{
                    // Sent only from the worker's catch, after message 1 has already closed the
                    // dialog.
                    Toast.makeText(getApplicationContext(), "Cannot download",  Toast.LENGTH_SHORT).show();   	
            	}
            }
        };

        // Both layouts must be assigned before startThread, which calls removeAllViews on them
        // without a null check.
        linLay_WindPressure = (LinearLayout)findViewById(R.id.linearLayout_WindPress);
        linLay_RainFall = (LinearLayout)findViewById(R.id.linearLayout_Rainfall);

        startThread();
        
        setAddView();
    }
	
	private void startThread()
	{		
		if (!isThreadRunning)
		{
			// Without a network nothing starts and isThreadRunning stays false, so Refresh can try
			// again later.
			if (NetworkUtils.isNetworkAvailable(this))
			{
				_stopThread = false;
				// The maps are appended, so the layouts are emptied before a new load.
				linLay_WindPressure.removeAllViews();
				linLay_RainFall.removeAllViews();
				// The flag is set before the thread starts, so a second Refresh made right away is
				// refused.
				isThreadRunning = true;

				thread = new Thread(runn);
				thread.start();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "No network connection!",  Toast.LENGTH_SHORT).show(); 
			}
		}
		
	}
     
    /**
     * One Runnable field is shared by every Thread that startThread creates.
     */
    Runnable runn = new Runnable() {
                 
        public void run() {
            // The inner finally sends 1 (dismiss) even when a download throws; the outer catch
            // then sends -1, and the outer finally always clears isThreadRunning.
            try{
                // SHOW PROGRESS
                handler.sendEmptyMessage(0);

                 try{
                 	Bitmap map = null;

                    for (int i = 0; i < MAX_NUM_OF_MAPS; i++) {
                        if (_stopThread) break;

                        // Example: i = 0 gives "3", which is padded to "03"; i = 3 gives "12",
                        // which is left as is.
                        String fileName = ""+ ((i + 1) * 3);
                        if (fileName.length() == 1) {
                            fileName = "0" + fileName;
                        }

                        fileName = url_aladin_wind_press_Base + fileName;

                        if (ApplicationSettings.language == ApplicationSettings.App_language.english)
                        {
                            fileName += "_e.png";
                        }else {
                            fileName += ".png";
                        }

                        map = WeatherService.loadBitmap(fileName);

                        // A second load, of the GIF, is attempted when the first returns null.
                        if (map == null)
                        {
                            // The replace also turns "_e.png" into "_e.gif", so the English suffix
                            // is kept.
                            map = WeatherService.loadBitmap(fileName.replace(".png", ".gif"));
                        }

                        // Checked again after the download so that a bitmap fetched after
                        // onDestroy is not posted to a destroyed activity.
                        if (_stopThread) break;

                        if (map != null) {
                            // A fresh Message carries each bitmap; what = 2 sends it to the wind
                            // layout.
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = map;
                            handler.sendMessage(msg);
                        }
                    }

                    // When the wind loop stopped because of _stopThread, this loop breaks on its
                    // first check.
                    for (int i = 0; i < MAX_NUM_OF_MAPS; i++)
                    {
                    	if (_stopThread) break;

                        // Example: i = 0 gives "6", padded to "06"; i = 6 gives "42".
                        String fileName = ""+ ((i + 1) * 6);
                        if (fileName.length() == 1)
                        {
                        	fileName = "0" + fileName;                        	
                        }
                        
                    	fileName = url_aladin_rainfall_Base + fileName;

                        if (ApplicationSettings.language == ApplicationSettings.App_language.english)
                        {
                            fileName += "_e.png";
                        }else {
                            fileName += ".png";
                        }

						map = WeatherService.loadBitmap(fileName);

                    	if (map == null)
                    	{
                            map = WeatherService.loadBitmap(fileName.replace(".png", ".gif"));
                    	}

						if (_stopThread) break;

						if (map != null)
						{
							Message msg = new Message();
							// what = 3 sends the bitmap to the rainfall layout.
							msg.what = 3;
							msg.obj = map;
							handler.sendMessage(msg);
						}
					}                     

                 }
                 finally
                 {
                     // TURN OFF ON PROGGRESS CIRCLE
                	 handler.sendEmptyMessage(1);
                 }


            }
            catch (Exception e)
            {
                handler.sendEmptyMessage(-1);
            }
            finally
            {
                isThreadRunning = false;
            }
        }
      };
             
    @Override
    public void onDestroy() {        
    	super.onDestroy();

        if (adView != null) {
            adView.destroy();
        }

    	// Closes the progress dialog, asks the worker to stop and interrupts it without waiting
    	// for it.
    	if (progressDialog != null)
    		progressDialog.dismiss();
    	// The worker is signalled only while it is still marked as running.
    	if (isThreadRunning)
    	{
    		_stopThread = true;
    		
        	if (thread != null)
        	{
        		if (isThreadRunning)
        			try{thread.interrupt();} catch (Exception ex) {}
        	}    		
    	}
    }
    

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true so the menu can be shown; its items are built in onPrepareOptionsMenu.
        return true;
    }


    public boolean onPrepareOptionsMenu (Menu menu)
    {
    	// The menu is rebuilt each time it is prepared, and clearing it first keeps Refresh from
    	// being added twice.
    	menu.clear();
    	
    	menu.add(0, Refresh, 0, " Refresh ").setIcon(R.drawable.view_refresh);    	
    	
    	return true;
    }
    
    
    public boolean onOptionsItemSelected(MenuItem item) 
    {       
        boolean resultState = false;
        
        if (item.getItemId() == Refresh)
        {
        	// Refresh during a running load is consumed but starts nothing.
        	if (! isThreadRunning)
        	{
        		startThread();
        	}
        	
        	resultState = true;
        }
 		
    	return resultState;
    }
    
    
    /**
     * Builds a smart banner and makes it visible once an ad loads. Any exception is swallowed, so
     * an ad failure does not stop the activity.
     */
    private void setAddView()
	{
	    try
	    {
	    	adView = new AdView(this);
		    adView.setAdSize(AdSize.SMART_BANNER);
		    
		    String adUnitId = getResources().getString(R.string.banner_ad_unit_id);		    
		    adView.setAdUnitId(adUnitId);
		    
		    if (adView != null)
		    adView.setAdListener(new AdListener() {
		    	
		        public void onAdLoaded() {

		        	if (adView != null)
		        	{
		        		adView.setVisibility(View.VISIBLE);
		        	}

		        }

		        @Override
		        public void onAdClosed() {
		        }

		        @Override
		        public void onAdLeftApplication() {
		        }

		        @Override
		        public void onAdOpened() {
		        }

		    });	    
		    
		    LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.linearLayoutBase);
		    		
			if (bannerContainer != null)
			{	    	
		    	// Index 0 places the banner above the rest of the base layout.
		    	bannerContainer.addView(adView, 0);
		    	
		    	AdRequest adRequest = new AdRequest.Builder().build();
		    	adView.loadAd(adRequest);
		    	
			}
	    }
	    catch (Exception e) {}	    
	}

    /**
     * Used inside the anonymous Handler, where "this" is the Handler, to give the progress dialog
     * the activity as its context.
     */
    public AladinMaps_Activity getInstance()
    {
    	return this;
    }
}
