/*
 * Tests the main menu. It covers which city the menu opens with, the location permission request,
 * the screen each button starts and its extras, and choosing a default city. It also follows the
 * region path from a background three-day download to a forecast and its refresh. The region list
 * and forecast screens must stay open when started without their extras. Each click's intent is
 * taken from shadowOf(...).getNextStartedActivity and, when needed, used to build the next screen
 * by hand. The last test links static WeatherService fields, saved files and preferences, so its
 * steps depend on their order.
 */
package dhmz.com.croatiaweather.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.Country;
import dhmz.com.croatiaweather.DataModel.CountryRegion;
import dhmz.com.croatiaweather.DataModel.DayWeather;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaCountry;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.DhmzTestBase;
import dhmz.com.croatiaweather.R;

public class WeatherMenuActivityTest extends DhmzTestBase
{
    private static WeatherMenuActivity open(Intent intent)
    {
        // A null intent builds the menu with no extras.
        return Robolectric.buildActivity(WeatherMenuActivity.class, intent).setup().get();
    }


    @Test
    public void startsWithTheWidgetCityElseTheSavedAppCityAndAsksForLocationUntilGranted()
    {
        // A City in the intent, as a widget sends it, is shown instead of any saved app city.
        Intent fromWidget = new Intent().putExtra("City", new CroatiaCountry().getCityByName("Osijek"));
        WeatherMenuActivity menu = open(fromWidget);
        assertEquals("Osijek", text(menu, R.id.textView_City));
        // With nothing granted, the menu asks for both fine and coarse location.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                shadowOf(menu).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Granting coarse location alone is enough for the next menu to ask for nothing.
        assertNull(shadowOf(open(null)).getLastRequestedPermission());

        ApplicationSettings.setAppSelectedCityID(RuntimeEnvironment.getApplication(), new CroatiaCountry().getCityByName("Pula"));
        // With no intent, the menu shows the city saved through setAppSelectedCityID.
        assertEquals("Pula", text(open(null), R.id.textView_City));
    }

    @Test
    public void eachButtonStartsItsScreenWithItsExtras()
    {
        WeatherMenuActivity menu = open(null);
        // Each row holds a button id, the class it must start, and an extra key that must be
        // present, or null when no extra is checked.
        Object[][] buttons = {
                {R.id.button_Cities, CityListActivity.class, "Country"},
                {R.id.button_Forecast, ForecastActivity.class, "City"},
                {R.id.button_CurrentWeather, CurrentWeatherListActivity.class, null},
                {R.id.button_SeaTemperature, SeaTemperatureActivity.class, null},
                {R.id.button_Radar, RadarView_Activity.class, null},
                {R.id.button_Satellite, SatelliteView_Activity.class, null},
                {R.id.button_Aladin, AladinMaps_Activity.class, null},
                {R.id.button_ECMWF, ECMWFMapsActivity.class, null},
                {R.id.button_BioWeather, BioWeatherActivity.class, null},
                {R.id.button_Cameras, CameraListActivity.class, "Country"},
                {R.id.button_Web, WebViewActivity.class, "Url"},
                {R.id.button_DefaultCity, ChooseCityActivity.class, "Country"},
                {R.id.button_Settings, SettingsActivity.class, null},
        };
        for (Object[] button : buttons)
        {
            menu.findViewById((Integer) button[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click's intent is
            // checked before the next click.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            if (button[2] != null)
                assertTrue(button[2] + "", started.hasExtra((String) button[2]));
        }
        menu.findViewById(R.id.button_Forecast).performClick();
        Intent forecast = shadowOf(menu).getNextStartedActivity();
        // A new menu sends Zagreb as the forecast city. Cities sends a Country with 38 cities, and
        // Web sends its address under "Url".
        assertEquals("Zagreb", ((City) forecast.getParcelableExtra("City")).getName());
        menu.findViewById(R.id.button_Cities).performClick();
        assertEquals(38, ((Country) shadowOf(menu).getNextStartedActivity().getParcelableExtra("Country")).cities.size());
        menu.findViewById(R.id.button_Web).performClick();
        assertEquals("http://meteo.hr", shadowOf(menu).getNextStartedActivity().getStringExtra("Url"));
    }

    @Test
    public void regionListAndForecastStartedWithoutTheirExtrasStayOpen()
    {
        RegionCityListActivity cities = Robolectric.buildActivity(RegionCityListActivity.class).setup().get();
        // Started without a Region extra, the list is simply empty.
        assertEquals(0, ((ListView) cities.findViewById(R.id.ListView01)).getCount());

        ForecastActivity days = Robolectric.buildActivity(ForecastActivity.class).setup().get();
        // Without a City, the forecast screen shows No weather info!. Refresh then shows no
        // dialog, so no download starts.
        assertEquals("No weather info!", ShadowToast.getTextOfLatestToast());
        days.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cityFromChooseCityIsSavedAndShown()
    {
        WeatherMenuActivity menu = open(null);
        menu.findViewById(R.id.button_DefaultCity).performClick();
        Intent request = shadowOf(menu).getNextStartedActivity();
        City split = new CroatiaCountry().getCityByName("Split");
        // The chosen city comes back under the "City" extra of a RESULT_OK result.
        shadowOf(menu).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("City", split));

        assertEquals("Split", text(menu, R.id.textView_City));
        // The id stored as the app's city is Split's.
        assertEquals(split.id, ApplicationSettings.getAppSelectedCityID(menu));
    }

    @Test
    public void backgroundDownloadLetsARegionCityOpenItsThreeDaysAndRefreshThem() throws Exception
    {
        // Varaždin's 7-day forecast was opened before
        City sevenDays = new CroatiaCountry().getCityByName("Varaždin");
        // One saved day with a current timestamp. The end of the test checks that the refresh left
        // this seven-day data at one day.
        sevenDays.forecastDateTimeDownloaded = System.currentTimeMillis();
        sevenDays.daysWeather.add(new DayWeather());
        WeatherService.writeCity7DaysWeatherData(RuntimeEnvironment.getApplication(), sevenDays);
        WeatherMenuActivity menu = open(null);
        // The wait needs both the static three-day forecast to be set and 5 °C to be shown on the
        // menu.
        waitFor(() -> WeatherService.completeThreeDaysWeatherForecast != null
                && "5 °C".equals(text(menu, R.id.textView_CurrentTemp)));
        assertEquals("5 °C", text(menu, R.id.textView_CurrentTemp));

        menu.findViewById(R.id.button_Regions).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView regions = dialog.getListView();
        // The region dialog lists 20 regions, and position 0 sends region id 1.
        assertEquals(20, regions.getAdapter().getCount());
        regions.performItemClick(null, 0, 0);
        Intent regionIntent = shadowOf(menu).getNextStartedActivity();
        CountryRegion region = regionIntent.getParcelableExtra("Region");
        assertEquals(1, region.getRegionID());

        ForecastActivity days = null;
        // Two passes. The first uses the in-memory three-day forecast. The second must still give
        // the city two days after that forecast is gone and its saved timestamp is older than an
        // hour.
        for (int start = 0; start < 2; start++)
        {
            RegionCityListActivity cities = Robolectric.buildActivity(RegionCityListActivity.class, regionIntent).setup().get();
            ((ListView) cities.findViewById(R.id.ListView01)).performItemClick(null, 0, 0);
            Intent forecast = shadowOf(cities).getNextStartedActivity();
            assertNotNull(forecast);
            // The city passed on already has two days, not the single seven-day day saved earlier.
            assertEquals(2, ((City) forecast.getParcelableExtra("City")).daysWeather.size());

            // Emptying the image pool makes the forecast load the day images again, so images
            // found afterwards were loaded for this screen.
            WeatherService.imagePool.clear();
            days = Robolectric.buildActivity(ForecastActivity.class, forecast).setup().get();
            ListView list = (ListView) days.findViewById(R.id.ListView01);
            // The wait ends when the second day's wind image is set, and both the first weather
            // image and that wind image are then asserted.
            waitFor(() -> list.getCount() == 2 && ((DayWeather) list.getItemAtPosition(1)).imgWind != null);
            assertEquals(2, list.getCount());
            assertNotNull(((DayWeather) list.getItemAtPosition(0)).imgWeather);
            assertNotNull(((DayWeather) list.getItemAtPosition(1)).imgWind);

            // A new start: no in-memory forecast, and the saved 3 days are older than an hour
            WeatherService.completeThreeDaysWeatherForecast = null;
            // The timestamp is stored under the city id plus _3DaysDateTimeDownloaded in the
            // GmapDHMZ_prefer preferences. 5400000 ms is 90 minutes, past an hour.
            days.getSharedPreferences("GmapDHMZ_prefer", Context.MODE_PRIVATE).edit()
                    .putLong(sevenDays.getId() + "_3DaysDateTimeDownloaded", System.currentTimeMillis() - 5400000).commit();
        }

        ListView list = (ListView) days.findViewById(R.id.ListView01);
        // This runs Refresh on the forecast screen from the second pass.
        days.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));
        waitFor(() -> list.getCount() == 2);
        assertEquals(2, list.getCount());
        assertEquals("Petak", ((DayWeather) list.getItemAtPosition(1)).dayOfWeekStr);
        // No toast means the refresh did not report a failure.
        assertNull(ShadowToast.getTextOfLatestToast());
        City saved = new CroatiaCountry().getCityByName("Varaždin");
        WeatherService.readCity7DaysWeatherData(days, saved);
        // The saved seven-day forecast still has its one day, so the refresh did not write over
        // it.
        assertEquals(1, saved.daysWeather.size());
        WeatherService.completeThreeDaysWeatherForecast = null;
        WeatherService.readCity3DaysWeatherData(days, saved);
        // The static forecast is cleared before the saved three days are read back. Their
        // timestamp, under 3600000 ms or one hour old, shows the refresh saved them.
        assertTrue(System.currentTimeMillis() - saved.forecastDateTimeDownloaded < 3600000);
    }
}
