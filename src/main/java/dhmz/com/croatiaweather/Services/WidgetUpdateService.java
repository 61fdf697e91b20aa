/*
 * Keeps the home-screen weather widgets up to date for one city, chosen from the last known GPS
 * location if it lies within the distance limit, else from the default city in preferences.
 * onCreate picks that city, draws the widgets at once and starts a worker thread; every start
 * command re-reads preferences, restarts or extends the worker and may register for GPS updates.
 * While a network is up, the worker downloads the city's 7-day forecast and current weather for
 * all cities, and it posts redraws to a main-thread Handler. The first GPS fix re-picks the city
 * under serviceLocker and clears the download flags so the worker fetches again. The worker ends
 * when its data (and a fix, while a location manager is held) is in, or after a timeout, and then
 * stops location updates and the service.
 */
package dhmz.com.croatiaweather.Services;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.RemoteViews;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaCountry;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.NetworkUtils;
import dhmz.com.croatiaweather.Widgets.WeatherWidget;

import java.util.List;

/**
 * This is a background service which is used to update weather in a widget.
 * Service also finds GPS location and then calculates nearest city to users location.
 * - Service has a two threads, one to handle a new location and one to download weather in background.
 * - The weather download thread runs immediately with the default city, so the widget is updated
 * even before a location is known.
 */
public class WidgetUpdateService extends Service implements LocationListener
{
    /**
     * 200 * 1000 = 200000, compared with City.distanceToUser in findClosestCity; a nearer city
     * replaces the default one.
     */
    static private int CITY_DIST_LIMIT = 200 * 1000;

    // GPS location
    public volatile boolean wasGPSactive = false;
    private volatile Location location;
    private LocationManager locationManager;
    private Thread widgetWorkerThread;
    private CroatiaCountry croatia = new CroatiaCountry();
    private City closestCity = null;
    /**
     * Both timeouts are seconds since threadStartTime: after 60 the worker asks the handler to
     * stop location updates, after 150 it exits.
     */
    private int GPS_FINDER_TIMEOUT = 60;
    private int WIDGET_THREAD_TIMEOUT = 150;
    /**
     * True from tryStartServiceThread until the worker's finally block, so at most one worker is
     * started at a time.
     */
    private volatile boolean isServiceThreadRunning = false;
    private volatile boolean _stopWidgetThreadRunning = false;
    /**
     * Pushed forward by tryStartServiceThread when a start command arrives while the worker runs,
     * which extends both timeouts.
     */
    private volatile long threadStartTime = 0;
    private volatile boolean is7DaysWeatherDownloaded = false;
    private volatile boolean isCurrentWeatherDownloaded = false;
    private boolean locationServiceAvailable = false;
    /**
     * Guards closestCity and the two download flags between the worker and LocationChangedThread.
     */
    private Object serviceLocker = new Object();

    /**
     * Polls in passes of up to three seconds; each pass downloads whatever is still missing and
     * then checks whether the worker may finish. Exceptions inside a pass are swallowed, so the
     * loop keeps going until a return.
     */
    Runnable runn = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                threadStartTime = System.currentTimeMillis();

                while (true)
                {
                    try
                    {
                        boolean isWidgetRunning = true;
                        SharedPreferences prefs = getSharedPreferences("GmapDHMZ_prefer2", MODE_PRIVATE);
                        // Defaults to true, so a missing preference never ends the loop here.
                        if(prefs != null)
                            isWidgetRunning = prefs.getBoolean("Widget_Enabled", true);


                        // The loop only breaks when both a stop was requested and the widget is
                        // disabled; a stop request alone just cuts the sleep short.
                        if(_stopWidgetThreadRunning && !isWidgetRunning)
                            break;

                        // Wait some time before another check.
                        for(int i = 0; i < 3; i++)
                        {
                            // Timeout for sleep.
                            try
                            {
                                // Being interrupted (as onDestroy does) or seeing the stop flag
                                // leaves only this wait loop, not the pass.
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException e) {
                                e.printStackTrace();
                                break;
                            }

                            if (_stopWidgetThreadRunning)
                                break;
                        }

                        // Shared with LocationChangedThread, which replaces closestCity and clears
                        // the two download flags. A pass therefore never sees a half-switched
                        // city.
                        synchronized (serviceLocker)
                        {
                            // Data online download section.
                            if(NetworkUtils.isNetworkAvailable(WidgetUpdateService.this)) // Only download data when network is available.
                            {
                                // Download 7 days weather data for the closest city.
                                if (!is7DaysWeatherDownloaded)
                                {
                                    if(closestCity != null)
                                    {
                                        // Forecasts come back for many cities; only the entry
                                        // whose cityCode matches the chosen city is copied over.
                                        List<City> list = WeatherService.downloadComplete7DaysWeather(getInstance());

                                        if (list != null)
                                        {
                                            for (City city : list)
                                            {
                                                if (city.cityCode.equals(closestCity.cityCode))
                                                {
                                                    closestCity.daysWeather = city.daysWeather;
                                                    closestCity.forecastDateTimeDownloaded = System.currentTimeMillis();
                                                    break;
                                                }
                                            }
                                        }

                                        // The flag is set only for a non-empty forecast, so an
                                        // empty or failed download is retried on the next pass.
                                        if (closestCity.daysWeather != null && closestCity.daysWeather.size() > 0)
                                        {
                                            is7DaysWeatherDownloaded = true;
                                            redraw(false); // Redraw to show updated data
                                            WeatherService.writeCity7DaysWeatherData(getInstance(), closestCity);
                                        }
                                    }
                                }

                                // Download current weather
                                if (!isCurrentWeatherDownloaded)
                                {
                                    // The flag takes the download result, so a failure is retried
                                    // next pass.
                                    isCurrentWeatherDownloaded = WeatherService.downloadCurrentWeatherForCroatiaCities(
                                            croatia.country.cities);

                                    if(isCurrentWeatherDownloaded)
                                    {
                                        WeatherService.writeCountryCurrentWeather(WidgetUpdateService.this, croatia.country);
                                        // After we download current weather and write it to file redraw widget view and show current weather
                                        if(closestCity != null)
                                        {
                                            // Reloads the chosen city from the file written just
                                            // above; the redraw is skipped when the temperature
                                            // reads back as positive infinity.
                                            WeatherService.readCityCurrentWeather(WidgetUpdateService.this, closestCity);
                                            if(closestCity.currentWeather.temperatureCurrent != Float.POSITIVE_INFINITY)
                                            {
                                                redraw(false);
                                            }
                                        }
                                    }
                                }
                            }

                            // check here if necessary data for this cycle are all downloaded or is gps info fetched!
                            if(locationManager != null)
                            {
                                // stopLocationService nulls locationManager, so once updates are
                                // stopped (or were never possible) a GPS fix is no longer needed
                                // to finish.
                                if (wasGPSactive && isCurrentWeatherDownloaded && is7DaysWeatherDownloaded)
                                    return;
                            }
                            else
                            {
                                if (isCurrentWeatherDownloaded && is7DaysWeatherDownloaded)
                                    return;
                            }
                        }

                        long timeRunningS = (System.currentTimeMillis() - threadStartTime) / 1000;
                        // Example: at 61 s message 2 is sent on every later pass; after the first
                        // one, stopLocationService finds locationManager null and does nothing.
                        if (timeRunningS > GPS_FINDER_TIMEOUT)
                        {
                            handler.sendEmptyMessage(2);
                        }

                        if (timeRunningS > WIDGET_THREAD_TIMEOUT) // Break after some time!
                        {
                            return;
                        }
                    }
                    catch (Exception e)
                    {

                    }
                }
            }
            finally {
                // Runs on every exit, including the returns above; clearing the flag lets the next
                // start create a new worker. Location updates are stopped before the service
                // itself.
                isServiceThreadRunning = false;
                handler.sendEmptyMessage(2);
                handler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Created on the thread that builds the service and bound to its Looper, so widget updates and
     * stopSelf run there rather than on worker threads.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if(msg.what == 0) // From inside of this THREAD try to refresh Widget UI.
            {
                redrawWidgetView();
            }
            else if(msg.what == 1) // Close service.
            {
                stopSelf();
            }
            else if (msg.what == 2) // Stop location listener
            {
                stopLocationService();
            }
        }
    };

    public WidgetUpdateService() {

    }

    @Override
    public void onCreate()
    {
       super.onCreate();

       // Location is read first and preferences next, because findClosestCity needs both the last
       // known fix and the current default city ID.
       initLocationService(getApplicationContext());
       readPrefs();
       findClosestCity();

       // Drawn synchronously with the default or nearby city before any download finishes.
       redraw(true);
       tryStartServiceThread();
    }

    private void findClosestCity()
    {
        // Example: with no fix, or a nearest city 250 km away, the default city stays; one 12 km
        // away replaces it.
        closestCity = croatia.getCityByID(ApplicationSettings.defaultCityID); // Default city from the start

        if(location != null)
        {
            City closeCity = croatia.findClosestCity(location); // Search for closest city from the actual gps location
            if(closeCity != null && closeCity.distanceToUser < CITY_DIST_LIMIT) // We are in region ?
            {
                closestCity = closeCity;
            }
        }

        if(closestCity != null)
        {
            // The choice is saved so other code can read the widget's city.
            ApplicationSettings.saveWidgetCity(getApplicationContext(), closestCity);
            Log.d("Test ID", "" +  ApplicationSettings.getWidgetCity(getApplicationContext()));
        }
    }

    @TargetApi(23)
    private void initLocationService(Context context)
    {
        // Without either location permission it returns early; locationManager stays null, so GPS
        // is never started and the worker finishes without a fix.
        if(Build.VERSION.SDK_INT >= 23)
        {
           if(ContextCompat.checkSelfPermission(
                   context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                   ContextCompat.checkSelfPermission(
                           context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
           {
               return;
           }
        }

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if(locationManager != null)
        {
            boolean GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkService = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            locationServiceAvailable = false;
            if(networkService || GpsStatus)
                locationServiceAvailable = true;

            if(locationServiceAvailable)
            {
                // Only the GPS provider's last fix is read, even when just the network provider is
                // enabled; it may be null.
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        }
    }

    private void readPrefs()
    {
       try {
           SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences (getBaseContext());
           if (sharedPrefs != null)
           {
               // Get from the SharedPreferences
               ApplicationSettings.useGPSinWidget = sharedPrefs.getBoolean("GPS_widget", true);
               // Both values are stored as strings and parsed; a parse failure is swallowed and
               // keeps whatever was set earlier in this block.
               ApplicationSettings.defaultCityID = Integer.parseInt(sharedPrefs.getString(
                       "defaultCity", "2"));

               int lang = Integer.parseInt(sharedPrefs.getString("language", "1"));

               // Language codes other than 1 and 2 leave the current language unchanged.
               if (lang == 1)
               {
                   ApplicationSettings.language = ApplicationSettings.App_language.english;
               }
               else if (lang == 2)
               {
                   ApplicationSettings.language = ApplicationSettings.App_language.croatian;
               }
           }
       }
       catch (Exception e)
       {

       }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Download and draw threads must be stopped here. GPS must be also stopped before service destroy
        if(isServiceThreadRunning)
        {
            // The worker checks this flag between one-second sleeps and exits its wait early.
            _stopWidgetThreadRunning = true;

            // The worker is interrupted, not waited for, so the main thread is not held.
            if(widgetWorkerThread != null)
            {
                if(isServiceThreadRunning)
                {
                    try
                    {
                        widgetWorkerThread.interrupt();
                    }
                    catch (Exception e)
                    {

                    }
                }
            }
        }

        // Called even when no worker runs, so listener registration never outlives the service.
        stopLocationService();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // We don't provide binding, so return null
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        readPrefs();
        tryStartServiceThread();

        // A sticky restart delivers a null intent, and GPS is then requested by default.
        boolean startLocation = true;
        if(intent != null)
        {
            startLocation = intent.getBooleanExtra("StartGPS", true);
        }

        // GPS starts only if the user allows it in the widget, the caller asked for it and a
        // provider was enabled in onCreate.
        if(ApplicationSettings.useGPSinWidget)
        {
            if (startLocation && locationServiceAvailable)
                startLocationService();
        }

        return START_STICKY;
    }

    /**
     * Tries to start service worker thread if thread is not already running.
     */
    private void tryStartServiceThread()
    {
        is7DaysWeatherDownloaded = false;
        isCurrentWeatherDownloaded = false;

        if(isServiceThreadRunning)
        {
            threadStartTime = System.currentTimeMillis();
            return;
        }

        // The timestamp is written only when a new worker starts; ConnectivityReceiver compares
        // against it to decide about GPS. commit writes it synchronously.
        SharedPreferences prefs = getSharedPreferences("GmapDHMZ_prefer2", MODE_PRIVATE);
        if(prefs != null)
        {
            SharedPreferences.Editor edit = prefs.edit();
            if(edit != null)
            {
                edit.putLong("LastWidgetRefreshTry", System.currentTimeMillis());
                edit.commit();
            }
        }

        _stopWidgetThreadRunning = false;
        isServiceThreadRunning = true;
        widgetWorkerThread = new Thread(runn);
        widgetWorkerThread.start();
    }

    /**
     * Draw widget with current weather data and format.
     * @param noHandlerRedraw true to redraw directly on the calling thread, false to post the redraw to the handler
     */
    private void redraw(boolean noHandlerRedraw)
    {
        if (noHandlerRedraw)
            redrawWidgetView();
        else
        {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Redraws all instances of the weather widget.
     */
    private void redrawWidgetView()
    {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplicationContext());
        ComponentName widgetName = new ComponentName(getApplicationContext(), WeatherWidget.class);
        int[] widgetIDs = widgetManager.getAppWidgetIds(widgetName);

        // Update UI widget view
        for(int id : widgetIDs)
        {
            RemoteViews remoteViews = WeatherWidget.buildRemoteViews(getApplicationContext());
            WeatherWidget.setActiveCityPendingIntent(getApplicationContext(), remoteViews, widgetIDs);
            widgetManager.updateAppWidget(id, remoteViews);
        }
    }

    /**
     * Registers this service for GPS updates using the minimum time and distance from
     * ApplicationSettings. It returns false when no provider was enabled, the manager is null, a
     * permission is missing or registration throws. After stopLocationService it keeps returning
     * false, because only onCreate obtains a manager.
     */
    @TargetApi(23)
    public boolean startLocationService()
    {
       if (locationServiceAvailable)
       {
           if(locationManager != null)
           {
               try
               {
                   if(Build.VERSION.SDK_INT >= 23)
                   {
                       if(ContextCompat.checkSelfPermission(
                               getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                          ContextCompat.checkSelfPermission(
                               getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                       {
                           return false;
                       }
                   }

                   locationManager.requestLocationUpdates(
                           LocationManager.GPS_PROVIDER, ApplicationSettings.gpsListenerMinTime,
                           ApplicationSettings.gpsListenerMinDistance, this);

                   return true;
               }
               catch (Exception e)
               {

               }
           }
       }

       return false;
    }

    /**
     * Nulling the manager also changes the worker's finish condition and makes later calls no-ops.
     */
    public void stopLocationService()
    {
        if (locationServiceAvailable)
        {
            if(locationManager != null)
            {
                try
                {
                    locationManager.removeUpdates(this);
                    locationManager = null;
                }
                catch (Exception e)
                {

                }
            }
        }
    }

    /**
     * Only the first fix is handled per service instance; the listener is then removed right after
     * the handling thread starts.
     */
    private boolean wasLocationChanged = false;
    @Override
    public void onLocationChanged(Location location)
    {
        if (wasLocationChanged)
            return;
        wasLocationChanged = true;

        LocationChangedThread locationChangedThread = new LocationChangedThread(location);
        locationChangedThread.start();

        stopLocationService();
    }

    /**
     * Runs off the main thread and blocks on serviceLocker while a worker pass is in progress, so
     * the city switch waits for that pass to end.
     */
    class LocationChangedThread extends Thread
    {
        private Location _location;
        public LocationChangedThread(Location location)
        {
            _location = location;
        }

        @Override
        public void run()
        {
            try
            {
                synchronized (serviceLocker)
                {
                    if (!wasGPSactive)
                    {
                        wasGPSactive = true;
                        location = _location;
                        findClosestCity();
                        // The new city is shown at once with whatever data it already has before
                        // downloads restart.
                        redraw(false);
                        // Cleared so the worker fetches the forecast and current weather again and
                        // redraws them for the new city.
                        is7DaysWeatherDownloaded = false;
                        isCurrentWeatherDownloaded = false; //Invalidate this to download weather for a new city
                    }
                }
            }
            catch (Exception e)
            {

            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {

    }

    @Override
    public void onProviderEnabled(String provider)
    {

    }

    @Override
    public void onProviderDisabled(String provider)
    {

    }

    /**
     * Passed to WeatherService as the Context for downloading and writing forecast data.
     */
    public WidgetUpdateService getInstance()
    {
        return this;
    }
}
