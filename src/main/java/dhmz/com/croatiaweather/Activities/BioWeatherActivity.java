/*
 * Shows a fixed forecast web page in a fullscreen WebView, with a banner ad inserted at the top of
 * the base layout. onCreate sets the window flags, inflates the layout through setScreen, loads
 * the page, and then adds the ad, which onDestroy releases.
 */
package dhmz.com.croatiaweather.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dhmz.com.croatiaweather.R;

public class BioWeatherActivity extends AppCompatActivity{	
		
	private ProgressDialog progressDialog;
        
    private LinearLayout linLayContainer;
    
        
    private AdView adView;
    
    private final static int Refresh = 1; 
    
    /**
     * Screen density scale factor, read from the display metrics in onCreate; it stays 1 until
     * then.
     */
    private float density = 1;
       

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setScreen calls setContentView, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        DisplayMetrics myDM = getResources().getDisplayMetrics();
        density = myDM.density;
        
        // The layout must be inflated before the WebView and the banner container can be found by
        // id.
        setScreen();
        
        WebView webView = (WebView) findViewById(R.id.webView); 
        
        if (webView != null)       
        {        	
            webView.loadUrl("http://meteo.hr/prognoze.php?section=prognoze_specp&param=bio");
        }
        
        setAddView();
    }
    
    @Override
    public void onDestroy() {        
    	super.onDestroy();
    	
    	// Releases the banner created in setAddView; it is null if setAddView threw before
    	// creating it.
    	if (adView != null)
    		adView.destroy();
    }    
   
    private void setScreen()
	{
    	setContentView(R.layout.bio_weather);				    	
	}
       

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    public boolean onPrepareOptionsMenu (Menu menu)
    {
    	// The menu is cleared and nothing is added, so no items are shown.
    	menu.clear();
    	    	
    	return true;
    }
    
    
    public boolean onOptionsItemSelected(MenuItem item) 
    {       
        boolean resultState = false;
        
        if (item.getItemId() ==  Refresh)
        {
        	resultState = true;
        }
 		
    	return resultState;
    }           
    
    /**
     * Same banner setup as the maps screen: a smart banner that becomes visible when an ad loads.
     * Exceptions are swallowed.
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
	        	// Index 0 puts the banner above the WebView's content.
	        	bannerContainer.addView(adView, 0);
		    	
		    	AdRequest adRequest = new AdRequest.Builder().build();	
		    	adView.loadAd(adRequest);
	    	}
    	}
	    catch (Exception e) {}	    
	}
}
