/*
 * Robolectric tests of the city list screen. They cover image loading and tapping a city to hand
 * it back, sorting that persists into the next screen, and the find-place dialog's highlight. They
 * also cover context menu actions for current weather, three-day forecast and navigation. The
 * tests drive the activity's own menu handlers with fake menu items whose IDs must match the
 * activity's. The user location is optional, and several actions change when it is null.
 */
package dhmz.com.croatiaweather.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.Menu;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.Country;
import dhmz.com.croatiaweather.DataModel.LocationPointData;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaCountry;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.DhmzTestBase;
import dhmz.com.croatiaweather.R;

public class CityListActivityTest extends DhmzTestBase
{
    /**
     * These IDs must match the ones the activity's options menu uses.
     */
    private static final int SORT_BY_NAME = 1, SORT_BY_DIST = 2, FIND_PLACE = 3;
    /**
     * Context menu item IDs; they must match the activity's.
     */
    private static final int CURRENT_WEATHER = 2, THREE_DAYS = 4, NAVIGATION = 6;

    private static CityListActivity open(Country country, LocationPointData userLocation)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityListActivity.class)
                .putExtra("Country", country).putExtra("UserLocation", userLocation);
        return Robolectric.buildActivity(CityListActivity.class, intent).setup().get();
    }

    /**
     * A point near Split. Sorting by distance should put Split first, and navigation uses it as
     * the start address.
     */
    private static LocationPointData nearSplit()
    {
        LocationPointData location = new LocationPointData();
        location.latitude = 43.52;
        location.longitude = 16.45;
        return location;
    }

    private static City row(CityListActivity activity, int position)
    {
        return (City) ((ListView) activity.findViewById(R.id.ListView01)).getItemAtPosition(position);
    }

    private static RoboMenuItem contextItem(int id, int position)
    {
        // The fake item returns this info from getMenuInfo, so the handlers read the row position
        // as they would from a long press.
        AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, position, position);
        return new RoboMenuItem(id)
        {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo()
            {
                return info;
            }
        };
    }

    @Test
    public void listsTheCitiesWithImagesAndATapHandsTheCityBack() throws Exception
    {
        CityListActivity activity = open(new CroatiaCountry().country, null);
        ListView list = (ListView) activity.findViewById(R.id.ListView01);
        // Row images load asynchronously. The test waits for the last of the 38 rows, index 37.
        waitFor(() -> row(activity, 37).img != null);

        assertEquals(38, list.getCount());
        assertNotNull(row(activity, 0).img);
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Zagreb", ((City) shadowOf(activity).getResultIntent().getParcelableExtra("City")).getName());
        // A tap sets RESULT_OK with the tapped city and closes the list.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sortingReordersTheListAndIsRememberedForTheNextStart()
    {
        CityListActivity activity = open(new CroatiaCountry().country, nearSplit());
        activity.onOptionsItemSelected(new RoboMenuItem(SORT_BY_NAME));
        assertEquals("Beli Manastir", row(activity, 0).getName());
        assertEquals("Bjelovar", row(activity, 1).getName());
        // Name sorting places Č between B and D, so Čakovec follows Bjelovar.
        assertEquals("Čakovec", row(activity, 2).getName());
        // A second screen opened afterwards starts in name order, which shows the sort choice is
        // saved.
        assertEquals("Beli Manastir", row(open(new CroatiaCountry().country, nearSplit()), 0).getName());

        activity.onOptionsItemSelected(new RoboMenuItem(SORT_BY_DIST));
        assertEquals("Split", row(activity, 0).getName());
        assertEquals("Split", row(open(new CroatiaCountry().country, nearSplit()), 0).getName());

        // sorting by distance is offered only with a user location
        Menu menu = new RoboMenu(activity);
        // Without a user location the distance sort item is removed from the menu.
        open(new CroatiaCountry().country, null).onPrepareOptionsMenu(menu);
        assertNull(menu.findItem(SORT_BY_DIST));
    }

    @Test
    public void findPlaceHighlightsTheFirstMatch()
    {
        CityListActivity activity = open(new CroatiaCountry().country, null);
        activity.onOptionsItemSelected(new RoboMenuItem(FIND_PLACE));
        EditText search = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText1);

        search.setText("zag");
        // "zag" highlights Zagreb at row 1.
        assertTrue(row(activity, 1).isSelected);
        search.setText("cak");
        assertFalse(row(activity, 1).isSelected);
        // "cak" matches Čakovec at row 14 without the háček. The earlier highlight is cleared, and
        // the list's selection moves to that row.
        assertTrue(row(activity, 14).isSelected);
        assertEquals(14, ((ListView) activity.findViewById(R.id.ListView01)).getSelectedItemPosition());
        search.setText("");
        // Clearing the search removes every highlight.
        assertFalse(row(activity, 14).isSelected);
    }

    @Test
    public void contextMenuActions()
    {
        CroatiaCountry croatia = new CroatiaCountry();
        // Only Split is given a current temperature. The test expects row 5 to offer the
        // current-weather item and row 1 not to.
        croatia.getCityByName("Split").currentWeather.temperatureCurrent = 12;
        CityListActivity activity = open(croatia.country, null);

        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        activity.onCreateContextMenu(menu, null, contextItem(0, 5).getMenuInfo());
        assertNotNull(menu.findItem(CURRENT_WEATHER));
        menu.clear();
        activity.onCreateContextMenu(menu, null, contextItem(0, 1).getMenuInfo());
        assertNull(menu.findItem(CURRENT_WEATHER));

        activity.onContextItemSelected(contextItem(THREE_DAYS, 1));
        // Before any three-day download, choosing the forecast shows this dialog instead of
        // starting a screen.
        assertEquals("Weather data not available at the moment.",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        WeatherService.downloadComplete3DaysWeather(activity);
        activity.onContextItemSelected(contextItem(THREE_DAYS, 0));
        Intent threeDays = shadowOf(activity).getNextStartedActivity();
        assertTrue(threeDays.getBooleanExtra("ThreeDays", false));
        // After the download, the started screen gets the ThreeDays flag and a city with 2 days of
        // forecast.
        assertEquals(2, ((City) threeDays.getParcelableExtra("City")).daysWeather.size());
        assertEquals("Varaždin", row(activity, 0).getName());
        // Row 0 is Varaždin, and the list's own city still has no days. The forecast reaches only
        // the intent, not the list data.
        assertEquals(0, row(activity, 0).daysWeather.size());

        activity.onContextItemSelected(contextItem(NAVIGATION, 1));
        // With no user location, navigation shows a toast instead of opening maps.
        assertEquals("No GPS!", ShadowToast.getTextOfLatestToast());

        CityListActivity located = open(new CroatiaCountry().country, nearSplit());
        located.onContextItemSelected(contextItem(NAVIGATION, 0));
        Intent maps = shadowOf(located).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The maps address starts at the user's latitude and longitude, and the destination begins
        // with the city's latitude.
        assertTrue(maps.getDataString().startsWith("http://maps.google.com/maps?saddr=43.52,16.45&daddr=43.51"));
    }
}
