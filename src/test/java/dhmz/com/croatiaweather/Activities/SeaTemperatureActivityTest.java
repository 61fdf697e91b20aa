/*
 * Opens the sea temperature screen and waits until a sea reading time has been saved. It then
 * checks list rows and the stored readings. Rows are built straight from the adapter with getView,
 * so positions outside the visible area can be checked too. Position 10 shows Šibenik at 14 °C,
 * position 9 shows a dash for a point with no reading, and the data read back holds 15.8 at
 * position 11.
 */
package dhmz.com.croatiaweather.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import dhmz.com.croatiaweather.DataModel.SeaPointWeather;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaCountry;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.DhmzTestBase;
import dhmz.com.croatiaweather.R;

public class SeaTemperatureActivityTest extends DhmzTestBase
{
    @Test
    public void showsTheReadingsOnTheNamedPointsAndSavesThem() throws Exception
    {
        SeaTemperatureActivity activity = Robolectric.buildActivity(SeaTemperatureActivity.class).setup().get();
        ListView points = (ListView) activity.findViewById(R.id.ListView01);
        // A saved time above zero is taken to mean the download finished and was stored.
        waitFor(() -> WeatherService.getLastSeaTemperatureDateTime(activity) > 0);

        assertEquals("Šibenik", temperatureRow(points, 10, R.id.textView_place));
        assertEquals("14 °C", temperatureRow(points, 10, R.id.textView_temp));
        assertEquals("-", temperatureRow(points, 9, R.id.textView_temp));

        ArrayList<SeaPointWeather> saved = new CroatiaCountry().country.seaWeatherData;
        // Fills the country's seaWeatherData list in place and reports whether it succeeded.
        assertTrue(WeatherService.readSeaTemperature(activity, saved));
        assertEquals(15.8f, saved.get(11).dayWeather.temperatureCurrent, 0.001);
    }

    private static String temperatureRow(ListView points, int position, int id)
    {
        // Passing a null convertView builds a new row view on each call.
        return ((TextView) points.getAdapter().getView(position, null, points).findViewById(id)).getText().toString();
    }
}
