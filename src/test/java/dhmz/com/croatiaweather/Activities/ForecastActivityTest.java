/*
 * Tests the forecast screen for one city. With nothing saved it downloads and saves the days, and
 * a tap opens the hours. Refresh replaces days held in memory, a city missing from the feed gets
 * an error toast, and a saved forecast under an hour old is shown without a download. Every test
 * opens the activity through open, which puts the City under the "City" extra, and reads the days
 * from the ListView01 list. Whether Refresh is offered is found by preparing a new RoboMenu and
 * looking for the Menu.FIRST item.
 */
package dhmz.com.croatiaweather.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.DayWeather;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaCountry;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.DhmzTestBase;
import dhmz.com.croatiaweather.R;

import java.util.ArrayList;
import java.util.Collections;

public class ForecastActivityTest extends DhmzTestBase
{
    private ForecastActivity open(City city)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForecastActivity.class).putExtra("City", city);
        return Robolectric.buildActivity(ForecastActivity.class, intent).setup().get();
    }

    private static ListView days(ForecastActivity activity)
    {
        return (ListView) activity.findViewById(R.id.ListView01);
    }

    private static boolean refreshOffered(ForecastActivity activity)
    {
        // A new RoboMenu on each call means an item added by an earlier preparation cannot make
        // the answer true.
        Menu menu = new RoboMenu(activity);
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(Menu.FIRST) != null;
    }

    @Test
    public void cityWithNothingSavedDownloadsItsDaysAndATapOpensTheHours() throws Exception
    {
        ForecastActivity activity = open(new CroatiaCountry().getCityByName("Zagreb"));
        waitFor(() -> days(activity).getCount() == 3);

        assertEquals(3, days(activity).getCount());
        assertEquals("Zagreb", text(activity, R.id.textView_City));
        // Position 1 is the second of the three days. Its DayWeather goes in the intent under
        // "DayWeather", together with its hourly list, which here has three entries.
        days(activity).performItemClick(null, 1, 1);
        Intent hours = shadowOf(activity).getNextStartedActivity();
        assertEquals(HoursForecastActivity.class.getName(), hours.getComponent().getClassName());
        DayWeather day = hours.getParcelableExtra("DayWeather");
        assertEquals("18.12.2026.", day.dateTimeStr);
        assertEquals(3, day.forecast.size());
        // the day was saved
        City saved = new CroatiaCountry().getCityByName("Zagreb");
        // The read goes into a separate City object, so the three days found must have come from
        // storage rather than from the activity's own object.
        WeatherService.readCity7DaysWeatherData(activity, saved);
        assertEquals(3, saved.daysWeather.size());
    }

    @Test
    public void refreshReplacesTheDaysAndIsOfferedAgain() throws Exception
    {
        City split = new CroatiaCountry().getCityByName("Split");
        // The city is marked as just downloaded with one empty day. The same copy goes into the
        // static seven-day forecast with a current timestamp, so the screen opens on that single
        // day.
        split.forecastDateTimeDownloaded = System.currentTimeMillis();
        split.daysWeather.add(new DayWeather());
        // a forecast still held from before the feed changed
        WeatherService.completeSevenDaysWeatherForecast = new ArrayList<>(Collections.singletonList(split.getCopy()));
        WeatherService.sevenDaysWeatherDateTimeDownloaded = System.currentTimeMillis();
        ForecastActivity activity = open(split);
        // This is asserted without any wait, so the single day is already listed when setup
        // returns.
        assertEquals(1, days(activity).getCount());

        // Refresh fetches the feed even though both timestamps are current. The feed holds two
        // days, the first being Cetvrtak.
        activity.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));
        // The wait also needs the Refresh item back, because the test then asserts that it is
        // offered again.
        waitFor(() -> days(activity).getCount() == 2 && refreshOffered(activity));

        assertEquals(2, days(activity).getCount());
        assertEquals("Cetvrtak", ((DayWeather) days(activity).getItemAtPosition(0)).dayOfWeekStr);
        assertEquals(true, refreshOffered(activity));
    }

    @Test
    public void failedDownloadShowsTheToastAndLeavesRefresh() throws Exception
    {
        // Rijeka is not in the stand-in's feed
        ForecastActivity activity = open(new CroatiaCountry().getCityByName("Rijeka"));
        waitFor(() -> "Cannot download new forecast".equals(ShadowToast.getTextOfLatestToast()) && refreshOffered(activity));

        assertEquals("Cannot download new forecast", ShadowToast.getTextOfLatestToast());
        // No days are listed, because Rijeka had nothing saved and its download failed.
        assertEquals(0, days(activity).getCount());
        assertEquals(true, refreshOffered(activity));
    }

    @Test
    public void savedForecastYoungerThanAnHourIsShownWithoutDownload() throws Exception
    {
        City zagreb = new CroatiaCountry().getCityByName("Zagreb");
        // 600 × 1000 ms is ten minutes, well under the one-hour age named in the test.
        zagreb.forecastDateTimeDownloaded = System.currentTimeMillis() - 600 * 1000;
        DayWeather day = new DayWeather();
        day.dayOfWeekStr = "Petak";
        zagreb.daysWeather.add(day);
        // The forecast is saved through the application context before the activity exists, so the
        // screen finds it on opening.
        WeatherService.writeCity7DaysWeatherData(RuntimeEnvironment.getApplication(), zagreb);

        ForecastActivity activity = open(new CroatiaCountry().getCityByName("Zagreb"));
        waitFor(() -> days(activity).getCount() == 1);
        // The pause and the main-looper idle give any download started by the screen time to post
        // its result. That way the checks below would see such a result.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, days(activity).getCount());
        assertEquals("Petak", ((DayWeather) days(activity).getItemAtPosition(0)).dayOfWeekStr);
        // The static seven-day forecast is still null, so no feed was fetched into memory, and the
        // list still holds the saved Petak day.
        assertNull(WeatherService.completeSevenDaysWeatherForecast);
    }
}
