/*
 * Drives the home-screen widget under Robolectric: creating it through ShadowAppWidgetManager,
 * running the WidgetUpdateService it requests, feeding GPS fixes, tapping it, and sending
 * connectivity broadcasts. Requested services are not run by themselves; runRequestedService pops
 * the next recorded start and runs it by hand. The base class's default city ID 2 and English
 * language are why the widget shows Zagreb and English day names. The widget view is fetched again
 * after every update, since each update replaces what getViewFor returns.
 */
package dhmz.com.croatiaweather.Widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLocationManager;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaCountry;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.DhmzTestBase;
import dhmz.com.croatiaweather.R;
import dhmz.com.croatiaweather.Activities.WeatherMenuActivity;
import dhmz.com.croatiaweather.Services.WidgetUpdateService;

public class WeatherWidgetTest extends DhmzTestBase
{
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Takes a widget View, whereas the base class's version takes an Activity.
     */
    private static String text(View widget, int id)
    {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /** Runs the service the widget or receiver asked for, as the system would. */
    private Intent runRequestedService()
    {
        // Removes the oldest recorded service start; the class-name check fails the test if any
        // other service was asked for.
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals(WidgetUpdateService.class.getName(), request.getComponent().getClassName());
        // Flags 0 and start ID 1, as for a first start.
        Robolectric.buildService(WidgetUpdateService.class, request).create().startCommand(0, 1);
        return request;
    }

    @Test
    public void addedWidgetShowsItsCityAndAfterTheServiceItsWeatherAndForecastAlsoAfterAFixMovesIt() throws Exception
    {
        // Location is granted and enabled before the widget exists, so the fix simulated later in
        // this test can reach the running service.
        ShadowLocationManager gps = gpsOn();
        int id = widgets.createWidget(WeatherWidget.class, R.layout.widget_layout);
        // Before any service run, the widget already names the default city.
        assertEquals("Zagreb", text(widgets.getViewFor(id), R.id.textView_City));

        runRequestedService();
        // Both fields are awaited because current weather and the forecast may arrive separately;
        // waitFor gives up after 200 tries of 50 ms.
        waitFor(() -> text(widgets.getViewFor(id), R.id.textView_CurrentTemp).equals("5°")
                && text(widgets.getViewFor(id), R.id.textView_tmax_day1).equals("5°"));

        View widget = widgets.getViewFor(id);
        assertEquals("5°", text(widget, R.id.textView_CurrentTemp));
        assertEquals("80 %", text(widget, R.id.textView_CurrentHumidity));
        assertEquals("Thu", text(widget, R.id.textView_dayOfWeek_day1));
        assertEquals("-1°", text(widget, R.id.textView_tmin_day1));
        assertEquals("Fri", text(widget, R.id.textView_dayOfWeek_day2));
        assertEquals("4°", text(widget, R.id.textView_tmax_day2));
        // The service also stored what it downloaded, so a fresh Zagreb City can be read back from
        // it.
        City saved = new CroatiaCountry().getCityByName("Zagreb");
        assertTrue(WeatherService.readCity7DaysWeatherData(app, saved));
        assertTrue(WeatherService.readCityCurrentWeather(app, saved));

        // A fix near Split should switch the widget city, and 12° is Split's day-one maximum in
        // the data.
        gps.simulateLocation(nearSplit());
        waitFor(() -> text(widgets.getViewFor(id), R.id.textView_tmax_day1).equals("12°"));
        assertEquals("Split", text(widgets.getViewFor(id), R.id.textView_City));
        assertEquals("12°", text(widgets.getViewFor(id), R.id.textView_tmax_day1));
    }

    /** Grants location and turns GPS on. */
    private ShadowLocationManager gpsOn()
    {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return gps;
    }

    private static Location nearSplit()
    {
        // Latitude 43.52 and longitude 16.45 lie close to Split, so that city is the nearest.
        Location nearSplit = new Location(LocationManager.GPS_PROVIDER);
        nearSplit.setLatitude(43.52);
        nearSplit.setLongitude(16.45);
        return nearSplit;
    }

    @Test
    public void lastKnownLocationNearAnotherCityMakesItTheWidgetCity() throws Exception
    {
        gpsOn().simulateLocation(nearSplit());

        // Only onCreate runs here, with no start command; the last known fix is enough to change
        // the stored widget city from the default 2 to 6.
        Robolectric.buildService(WidgetUpdateService.class).create();

        assertEquals(6, ApplicationSettings.getWidgetCity(app));
    }

    @Test
    public void tapOpensTheMenuWithTheWidgetCity()
    {
        int id = widgets.createWidget(WeatherWidget.class, R.layout.widget_layout);
        // The click fires the intent set on the widget layout, and the shadow application records
        // the activity it starts.
        widgets.getViewFor(id).findViewById(R.id.linearLayout_Widget).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WeatherMenuActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Zagreb", ((City) opened.getParcelableExtra("City")).getName());
    }

    @Test
    public void connectivityStartsTheServiceOnlyWhileTheWidgetIsEnabledAndOnline()
    {
        Intent connectivity = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // With the widget disabled, the connectivity broadcast must start nothing.
        new WeatherWidget().onDisabled(app);
        app.sendBroadcast(connectivity);
        waitForIdle();
        assertNull(shadowOf(app).getNextStartedService());

        new WeatherWidget().onEnabled(app);
        app.sendBroadcast(connectivity);
        waitForIdle();
        // The first refresh after enabling asks for GPS.
        assertTrue(runRequestedService().getBooleanExtra("StartGPS", false));

        // a refresh tried just now: weather only, no GPS
        app.sendBroadcast(connectivity);
        waitForIdle();
        // A default of true means a missing extra would also fail the test; this request is left
        // queued, not run.
        assertFalse(shadowOf(app).getNextStartedService().getBooleanExtra("StartGPS", true));

        // With no active network the device counts as offline, so the broadcast starts nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(connectivity);
        waitForIdle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Idles once without sleeping, which is enough to deliver the broadcast queued on the main
     * looper.
     */
    private static void waitForIdle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
