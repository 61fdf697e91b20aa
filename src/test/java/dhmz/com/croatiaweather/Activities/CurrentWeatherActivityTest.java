/*
 * Drives the current-weather list screen and a single station screen. The tests check that
 * stations are listed in name order, and that tapping one opens its reading with formatted values.
 * They also check that downloaded stations reach the adapter only through the UI thread, and that
 * a failed download shows a toast and brings Refresh back. Each test builds the list activity,
 * which fills its list with no further action, then waits for the five rows before asserting. The
 * failure test sets the http.proxyPort system property to 1 and puts the earlier value back in
 * finally.
 */
package dhmz.com.croatiaweather.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DhmzTestBase;
import dhmz.com.croatiaweather.R;

public class CurrentWeatherActivityTest extends DhmzTestBase
{

    @Test
    public void stationsSortedByNameAndAStationShowsItsReading() throws Exception
    {
        CurrentWeatherListActivity list = Robolectric.buildActivity(CurrentWeatherListActivity.class).setup().get();
        ListView stations = (ListView) list.findViewById(R.id.ListView01);
        waitFor(() -> stations.getCount() == 5);

        // The expected order puts Č after C and before O. Plain code-point order would fail here,
        // because Č (U+010C) sorts after every ASCII letter.
        String[] names = {"Crikvenica", "Čakovec", "Osijek-Čepin", "Split-Marjan", "Zagreb-Grič"};
        for (int i = 0; i < names.length; i++)
            assertEquals(names[i], ((City) stations.getItemAtPosition(i)).getName());

        // Position 4 is Zagreb-Grič, the last of the five. The click only records the started
        // intent on the shadow, so the test takes that intent and builds the station activity from
        // it.
        stations.performItemClick(null, 4, 4);
        Intent intent = shadowOf(list).getNextStartedActivity();
        CurrentWeatherActivity station = Robolectric.buildActivity(CurrentWeatherActivity.class, intent).setup().get();
        assertEquals("Zagreb-Grič", text(station, R.id.textView_City));
        assertEquals("5.2 °C", text(station, R.id.textView_CurrentTemp));
        assertEquals("80 %", text(station, R.id.textView_Humidity));
        assertEquals("1015.2 hPa", text(station, R.id.textView_Pressure));
        assertEquals("(-0.3)", text(station, R.id.textView_PressTend));
        // km/h from the reading itself: 2.9 m/s is 10.44 km/h
        assertEquals("2 m/s   (10 km/h)", text(station, R.id.textView_WindSpeed));
        assertEquals("North-east", text(station, R.id.textView_windDirections));
        assertEquals("mainly cloudy", text(station, R.id.textView_Sky));
    }

    @Test
    public void downloadedStationsReachTheListOnlyOnTheUiThread() throws Exception
    {
        CurrentWeatherListActivity list = Robolectric.buildActivity(CurrentWeatherListActivity.class).setup().get();
        ListView stations = (ListView) list.findViewById(R.id.ListView01);
        waitFor(() -> stations.getCount() == 5);
        // a Refresh started outside the lifecycle, so nothing runs the UI thread until the test does
        ((ArrayAdapter<?>) stations.getAdapter()).clear();
        list.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));
        // the worker has handed its result on (Refresh comes back), and the UI thread has not yet taken it
        Menu menu = new RoboMenu(list);
        // The loop runs at most 200 × 50 ms, about 10 s, while the prepared menu is still empty.
        // It stops as soon as preparing the menu adds Refresh back.
        for (int i = 0; i < 200 && list.onPrepareOptionsMenu(menu) && menu.size() == 0; i++)
            Thread.sleep(50);
        // This is checked right after Refresh returns, with nothing yet run on the UI thread. A
        // non-zero count here would mean the rows were added from the worker.
        assertEquals(0, stations.getAdapter().getCount());
        waitFor(() -> stations.getCount() == 5);
        assertEquals(5, stations.getCount());
    }

    @Test
    public void failedDownloadSaysSoAndRefreshComesBack() throws Exception
    {
        String port = System.getProperty("http.proxyPort");
        // Port 1 on the proxy is what makes the download fail in this test. The previous value is
        // kept so finally can restore it for later tests.
        System.setProperty("http.proxyPort", "1");
        try
        {
            CurrentWeatherListActivity list = Robolectric.buildActivity(CurrentWeatherListActivity.class).setup().get();
            Menu menu = new RoboMenu(list);
            // The wait needs both signs of failure together: the toast text, and a prepared menu
            // that is no longer empty.
            waitFor(() -> "Cannot download".equals(ShadowToast.getTextOfLatestToast()) && list.onPrepareOptionsMenu(menu) && menu.size() > 0);

            assertEquals("Cannot download", ShadowToast.getTextOfLatestToast());
            assertNotNull(menu.findItem(Menu.FIRST));
        }
        finally
        {
            System.setProperty("http.proxyPort", port);
        }
    }
}
