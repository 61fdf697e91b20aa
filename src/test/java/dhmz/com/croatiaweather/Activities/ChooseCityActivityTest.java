/*
 * Tests the default-city picker. The saved city is marked in the list, a tap on another city hands
 * it back as the result, and a tap on the current default hands back no city. WeatherMenuActivity
 * treats that last case as no change.
 */
package dhmz.com.croatiaweather.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaCountry;
import dhmz.com.croatiaweather.DhmzTestBase;
import dhmz.com.croatiaweather.R;

public class ChooseCityActivityTest extends DhmzTestBase
{
    private static ChooseCityActivity open()
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCityActivity.class)
                .putExtra("Country", new CroatiaCountry().country);
        return Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
    }

    @Test
    public void marksTheDefaultAndHandsBackOnlyAnotherCity()
    {
        // Saves Zagreb first so the list opens with it marked as the default.
        ApplicationSettings.setAppSelectedCityID(RuntimeEnvironment.getApplication(), new CroatiaCountry().getCityByName("Zagreb"));
        ChooseCityActivity activity = open();
        ListView cities = (ListView) activity.findViewById(R.id.ListView01);
        int zagreb = -1;
        for (int i = 0; i < cities.getCount(); i++)
            if (((City) cities.getItemAtPosition(i)).getName().equals("Zagreb"))
                zagreb = i;
        assertTrue(((City) cities.getItemAtPosition(zagreb)).isSelected);
        assertFalse(((City) cities.getItemAtPosition(0)).isSelected);

        // Position 0 is Beli Manastir. It is not the default, so it must come back in the result's
        // "City" extra.
        cities.performItemClick(null, 0, 0);
        assertEquals("Beli Manastir", ((City) shadowOf(activity).getResultIntent().getParcelableExtra("City")).getName());

        // A fresh screen is needed because the first one already set its result.
        ChooseCityActivity again = open();
        ((ListView) again.findViewById(R.id.ListView01)).performItemClick(null, zagreb, zagreb);
        // Tapping the current default gives a result with no City extra, so the caller keeps its
        // city.
        assertFalse(shadowOf(again).getResultIntent().hasExtra("City"));
    }
}
