/*
 * Checks that WeatherService turns the feeds served from the stubs/data files into the app's model
 * objects: seven-day and three-day forecasts, Adriatic sea temperatures and current station
 * readings. Each test first calls a download method, which fills WeatherService's static state or
 * the list it is given, then asserts values taken from the data files. The base class clears the
 * stored forecasts and image pool before every test, so no test can rely on another having
 * downloaded first.
 */
package dhmz.com.croatiaweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.DayWeather;
import dhmz.com.croatiaweather.DataModel.SeaPointWeather;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaCountry;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaRegions;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;

public class WeatherServiceTest extends DhmzTestBase
{
    /**
     * The Robolectric application, passed to the download and read methods that take a Context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sevenDaysForecastGivesCitiesDaysStepsMinMaxAndDaySymbol()
    {
        // The seven-day data file holds two cities, and Zagreb comes first in the returned list.
        ArrayList<City> cities = WeatherService.downloadComplete7DaysWeather(context);

        assertEquals(2, cities.size());
        City zagreb = cities.get(0);
        assertEquals("14240", zagreb.cityCode);
        assertEquals(3, zagreb.daysWeather.size());
        DayWeather day1 = zagreb.daysWeather.get(0);
        assertEquals("17.12.2026.", day1.dateTimeStr);
        assertEquals("Cetvrtak", day1.dayOfWeekStr);
        assertEquals(3, day1.forecast.size());
        assertEquals("10", day1.forecast.get(1).hour);
        assertEquals("14", day1.forecast.get(1).imgWeatherName);
        assertEquals("E2", day1.forecast.get(1).imgWindName);
        // A delta of 0 means the parsed minimum and maximum must match exactly.
        assertEquals(-1f, day1.temperatureMin, 0);
        assertEquals(5f, day1.temperatureMax, 0);
        assertEquals("SE1", day1.imgWindName);
        // symbol tiers: 12..25 first, else above 25, else below 12 (night "n" dropped)
        assertEquals("14", day1.imgWeatherName);
        assertEquals("3", zagreb.daysWeather.get(1).imgWeatherName);
        assertEquals("28", zagreb.daysWeather.get(2).imgWeatherName);
        // This holds only because the download above just stored the forecast, since the base
        // class nulls it before each test.
        assertTrue(WeatherService.hasValidSevenDaysForecast());
    }

    @Test
    public void threeDaysForecastReachesRegionCitiesByPlaceName()
    {
        // The read calls below depend on this download in the same test, because the stored
        // three-day forecast is cleared before each test.
        assertEquals(2, WeatherService.downloadComplete3DaysWeather(context).size());
        // Fresh CroatiaRegions objects give cities with no weather yet; indices 0, 2 and 6 of the
        // first region are chosen to cover a city with two days, one with a single day and one the
        // data lacks.
        City varazdin = new CroatiaRegions().getRegions().get(0).getCities().get(0);
        City ivanec = new CroatiaRegions().getRegions().get(0).getCities().get(2);
        City bednja = new CroatiaRegions().getRegions().get(0).getCities().get(6);

        assertTrue(WeatherService.readCity3DaysWeatherData(context, varazdin));
        assertEquals(2, varazdin.daysWeather.size());
        assertEquals(-4f, varazdin.daysWeather.get(1).temperatureMin, 0);
        assertEquals(2f, varazdin.daysWeather.get(1).temperatureMax, 0);
        assertEquals("14", varazdin.daysWeather.get(1).imgWeatherName);
        assertTrue(WeatherService.readCity3DaysWeatherData(context, ivanec));
        assertEquals(1, ivanec.daysWeather.size());
        // A city with no entry in the three-day data makes the read return false.
        assertFalse(WeatherService.readCity3DaysWeatherData(context, bednja));
    }

    @Test
    public void seaTemperaturesFillPointsByNameWithTheLatestReading()
    {
        // A new CroatiaCountry gives sea points that no earlier test has filled.
        ArrayList<SeaPointWeather> points = new CroatiaCountry().country.seaWeatherData;
        // Fills the passed points in place, matching each by name.
        WeatherService.downloadAdriaticSeaTemperatures(points);

        assertEquals(14.6f, point(points, "Šibenik").dayWeather.temperatureCurrent, 0.001);
        assertEquals(15.8f, point(points, "Split").dayWeather.temperatureCurrent, 0.001);
        assertEquals(13.0f, point(points, "Pula").dayWeather.temperatureCurrent, 0.001);
        // Rab gets no reading, so its temperature keeps the value POSITIVE_INFINITY; an exact
        // compare works because assertEquals treats two infinities as equal.
        assertEquals(Float.POSITIVE_INFINITY, point(points, "Rab").dayWeather.temperatureCurrent, 0);
    }

    @Test
    public void currentWeatherWalksBackThroughHourlyTablesUntilOneIsMissing()
    {
        // Five stations result because the hourly tables are read back in time until one is
        // missing.
        ArrayList<City> stations = WeatherService.downloadCurrentWeatherData();

        assertEquals(5, stations.size());
        assertEquals("Zagreb-Grič", stations.get(0).getName());
        assertEquals(5.2f, stations.get(0).currentWeather.temperatureCurrent, 0.001);
        assertEquals(80, stations.get(0).currentWeather.humidity);
        assertEquals(DayWeather.WIND_NE, stations.get(0).currentWeather.windDirection);
        assertEquals("Osijek-Čepin", stations.get(3).getName());

        CroatiaCountry croatia = new CroatiaCountry();
        // Fills the cities in place; Rijeka has no matching reading, so its temperature stays
        // infinite.
        assertTrue(WeatherService.downloadCurrentWeatherForCroatiaCities(croatia.country.cities));
        assertEquals(12.4f, croatia.getCityByName("Split").currentWeather.temperatureCurrent, 0.001);
        assertEquals(1.5f, croatia.getCityByName("Osijek").currentWeather.temperatureCurrent, 0.001);
        assertEquals(Float.POSITIVE_INFINITY, croatia.getCityByName("Rijeka").currentWeather.temperatureCurrent, 0);
    }

    /**
     * Throws with the point's name so a missing point fails with a clear message instead of a
     * NullPointerException.
     */
    private static SeaPointWeather point(ArrayList<SeaPointWeather> points, String name)
    {
        for (SeaPointWeather p : points)
            if (p.name.equals(name))
                return p;
        throw new AssertionError(name);
    }
}
