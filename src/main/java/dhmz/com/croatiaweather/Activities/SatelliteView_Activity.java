/*
 * Shows a satellite image and reloads it each second on a Timer, stepping through the hours 0 to
 * 23. Each timer tick starts a new thread running runn. runn loads the image for currentHour,
 * hands the bitmap to handler so the ImageView is set on the main thread, then advances the hour.
 * isLoading drops ticks that arrive while a load is still running. The timer stops in onStop and
 * is rebuilt in onRestart. The Refresh menu item runs the same runnable on demand, and a banner ad
 * is added at the top of the layout.
 */
package dhmz.com.croatiaweather.Activities;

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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.ApplicationSettings.App_language;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.R;

import java.util.Timer;
import java.util.TimerTask;

public class SatelliteView_Activity extends AppCompatActivity {
    private AdView adView;
    private ImageView imgView;
    /**
     * Folder part of the per-hour image URL; loadSatelliteImage appends the file name.
     */
    private static final String url = "http://vrijeme.hr/satelit/";
    /**
     * Fixed fallback image, tried only when the per-hour load throws.
     */
    private static final String url2 = "http://vrijeme.hr/satelit/MSG3-0400.jpg";
    private static final int Refresh = Menu.FIRST;
    /**
     * Hour index from 0 to 23 used to build the image name; it is changed only by runn.
     */
    private int currentHour = 0;
    private Timer timer = new Timer();
    /**
     * Volatile because it is read and written on the worker threads started for each tick and by
     * Refresh.
     */
    private volatile boolean isLoading = false;
    Runnable runn = new Runnable() {
        public void run() {
            // A call that arrives while a load is running returns at once and leaves currentHour
            // unchanged.
            if (isLoading) return;
            isLoading = true;
            Bitmap bm = loadSatelliteImage();
            isLoading = false;
            // The bitmap goes through handler because only the main thread may touch the
            // ImageView; a null result changes nothing on screen.
            if (bm != null) {
                Message msg = new Message();
                msg.obj = bm;
                handler.sendMessage(msg);
            }
            // The hour advances even when no image was loaded, wrapping 23 to 24 and then to 0.
            currentHour++;
            if (currentHour == 24) currentHour = 0;
        }
    };
    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there.
     */
    final android.os.Handler handler = new android.os.Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (imgView != null) {
                imgView.setImageBitmap((Bitmap) msg.obj);
                imgView.invalidate();
            }
            // Returning false lets Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        }
    });

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.satellite_view);
        TextView tv = (TextView)findViewById(R.id.textView_SatTitle);
        if (tv != null) {
            if (ApplicationSettings.language == App_language.english) tv.setText("Satellite image");
            else if (ApplicationSettings.language == App_language.croatian) tv.setText("Satelitska snimka");
        }
        imgView = (ImageView)findViewById(R.id.imageView1);
        setAddView();
        // The first tick runs at once, then one follows every 1000 ms.
        timer.schedule(new LoaderTimerTask(), 0, 1000);
    }

    public void onStop() {
        super.onStop();
        // A cancelled Timer accepts no new tasks, so onRestart schedules the ticks on a new one.
        timer.cancel();
        timer.purge();
    }

    /**
     * Schedules ticks on a new Timer in the same way as onCreate.
     */
    public void onRestart() {
        super.onRestart();
        timer = new Timer();
        timer.schedule(new LoaderTimerTask(), 0, 1000);
    }

    /**
     * Each tick starts its own thread, so a slow download never holds up the Timer's thread.
     */
    class LoaderTimerTask extends TimerTask {
        public void run() {
            new Thread(runn).start();
        }
    }

    private Bitmap loadSatelliteImage() {
        Bitmap bm = null;
        try {
            // Builds a four-digit name from the hour, e.g. 7 gives "07" and then "0700", and 13
            // gives "1300".
            String str = currentHour+"";
            if (currentHour < 10) str = "0"+str;
            str=str+"00";
            // Only an exception moves on to the fallback; a null returned without an exception is
            // passed back as is.
            bm = WeatherService.loadBitmap(url+"MSG3-"+str+".jpg");
            return bm;
        }
        catch (Exception e1) { }
        try {
            bm = WeatherService.loadBitmap(url2);
            return bm;
        }
        catch (Exception e2) { }

        // Reached only when both loads threw, and then it returns whatever bm holds.
        return bm;
    }

    /**
     * Returning true lets the menu show; its items are added in onPrepareOptionsMenu.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first stops Refresh from being added again each time the menu is prepared.
        menu.clear();
        menu.add(0, Refresh, 0, " Refresh ").setIcon(R.drawable.view_refresh);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId())
        {
            case Refresh:
                // Runs through the same isLoading check, and it also advances currentHour.
                new Thread(runn).start();
                return true;
            default:
                return false;
        }
    }

    /**
     * Inserts the banner as the first child of the base layout; any exception skips the ad and
     * leaves the screen as it is.
     */
    private void setAddView() {
        try {
            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            String adUnitId = getResources().getString(R.string.banner_ad_unit_id);
            adView.setAdUnitId(adUnitId);
            if (adView != null) {
                adView.setAdListener(new AdListener() {
                    public void onAdLeftApplication() { }
                    public void onAdOpened() { }
                    public void onAdLoaded() {
                        // The banner is made visible once an ad has loaded.
                        adView.setVisibility(View.VISIBLE);
                    }
                    public void onAdClosed() { }
                });
            }
            LinearLayout mainLayout = (LinearLayout)findViewById(R.id.linearLayoutBase);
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
    }
}
