/*
 * Shows a web page full screen in a WebView created in code, with the address taken from the "Url"
 * extra of the launching intent. onCreate configures the view, picks the address, loads it and
 * makes the WebView the whole content view. It then switches the window title between a loading
 * text and the app name as progress reports arrive. setAddView can build a banner ad, and
 * onDestroy releases the ad when one exists.
 */
package dhmz.com.croatiaweather.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dhmz.com.croatiaweather.R;

public class WebViewActivity extends Activity {

    private WebView mWebview ;
    private AdView adView;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The WebView is built in code rather than inflated, and later becomes the entire content
        // view.
        mWebview = new WebView(this);
        WebSettings webSettings = mWebview.getSettings();
        // JavaScript, zoom and the built-in zoom controls are all switched on before any page
        // loads.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        final Activity activity = this;
        // Default address, used when the intent carries no usable "Url" extra.
        String callUrl = "http://www.google.com";
        Intent myIntent = getIntent();
        if (myIntent != null){
            Bundle b = myIntent.getExtras();
            if (b !=null){
                try{
                    callUrl = b.getString("Url");
                }catch(Exception e){
                    // keep the default url
                }
            }
        }
        // A null, empty or all-whitespace extra also falls back to the default, so loadUrl always
        // gets an address.
        if (callUrl == null || callUrl.trim().length()==0){
            callUrl = "http://www.google.com";
        }
        mWebview.loadUrl(callUrl);
        setContentView( mWebview );
        mWebview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Every progress report resets the title to the loading text, and only a value of
                // 100 restores the app name, so the title shows loading until a page finishes.
                activity.setTitle("Loading...");
                if (progress == 100) {
                    activity.setTitle(R.string.app_name);
                }
            }
        });
    }

    /**
     * Builds a smart-size banner with the ad unit id from resources, inserts it as the first child
     * of linearLayoutBase and then requests an ad. If that layout isn't found, nothing is added or
     * loaded, and any exception during setup is caught and ignored.
     */
    private void setAddView(){
        try{
            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            String AD_UNIT_ID = getResources().getString(R.string.banner_ad_unit_id);
            adView.setAdUnitId (AD_UNIT_ID);
            if (adView!=null){
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLoaded() {
                        // The banner becomes visible once an ad has loaded.
                        adView.setVisibility(View.VISIBLE);
                    }
                });
            }
            LinearLayout linearLayout = (LinearLayout)findViewById(R.id.linearLayoutBase);
            if (linearLayout!=null){
                linearLayout.addView(adView, 0);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }catch (Exception e){
        }

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // adView stays null unless setAddView ran, so the check skips destroying an ad that was
        // never built.
        if (adView!=null){
            adView.destroy();
        }
    }


}
