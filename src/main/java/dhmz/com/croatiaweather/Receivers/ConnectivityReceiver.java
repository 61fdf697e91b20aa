/*
 * Runs on each broadcast this receiver is registered for and starts WidgetUpdateService when three
 * things hold: the user's "reload widget on connection" preference, the widget-enabled flag and an
 * available network. The "LastWidgetRefreshTry" time written by the service decides whether the
 * service is also asked to fetch a GPS fix. It asks for a fix only when the last refresh try was
 * 30 minutes ago or more.
 */
package dhmz.com.croatiaweather.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.NetworkUtils;
import dhmz.com.croatiaweather.Services.WidgetUpdateService;

/**
 * This broadcast receiver updates widget when network is connected only if the user wants it.
 */
public class ConnectivityReceiver extends BroadcastReceiver
{
    public ConnectivityReceiver() {
        
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        boolean widgetEnabled = false;

        // Re-read on every broadcast so a changed preference applies to the next connectivity
        // change; the static setting it fills is checked right below.
        getPrefs(context);

        if (ApplicationSettings.reloadWidgetWhenConnectionIsOn)
        {

            // If the key was never written, -1 stays, the elapsed time below becomes roughly the
            // whole epoch in seconds and GPS is requested.
            long lastWidgetRefreshTryTicks = -1;

            SharedPreferences prefs = context.getSharedPreferences("GmapDHMZ_prefer2", Context.MODE_PRIVATE);
            if(prefs != null)
            {
                widgetEnabled = prefs.getBoolean("Widget_Enabled", false);
                lastWidgetRefreshTryTicks = prefs.getLong("LastWidgetRefreshTry", -1);
            }

            try
            {
                if (widgetEnabled && NetworkUtils.isNetworkAvailable(context))
                {
                    // Skip GPS if the widget was refreshed less than 30 minutes ago.
                    long timeSpanFromLastRefreshSeconds = (System.currentTimeMillis() - lastWidgetRefreshTryTicks) / 1000;
                    // Example: last try 10 minutes ago gives 600 s, below 1800, so the service
                    // starts with StartGPS false; 40 minutes gives 2400 s and GPS true.
                    if (timeSpanFromLastRefreshSeconds < 30 * 60)
                    {
                        Intent widgetStartIntent = new Intent(context, WidgetUpdateService.class);
                        widgetStartIntent.putExtra("StartGPS", false);
                        context.startService(widgetStartIntent);
                    }
                    else
                    {
                        Intent widgetStartIntent = new Intent(context, WidgetUpdateService.class );
                        widgetStartIntent.putExtra("StartGPS", true);
                        context.startService(widgetStartIntent);
                    }
                }
            }
            catch (Exception e)
            {

            }
        }
    }

    /**
     * Defaults to true when the key is absent; any exception is swallowed and leaves the previous
     * static value in place.
     */
    private void getPrefs(Context context)
    {
        try
        {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (sharedPrefs != null)
            {
                ApplicationSettings.reloadWidgetWhenConnectionIsOn = sharedPrefs.getBoolean
                        ("Widget_reload_conn_enabled", true);
            }
        }
        catch (Exception e)
        {

        }
    }
}
