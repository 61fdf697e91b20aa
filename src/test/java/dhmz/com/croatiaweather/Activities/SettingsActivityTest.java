/*
 * Tests two settings actions. Deleting temporary data must empty the in-memory image pool, remove
 * the Images directory on external storage and remove the saved forecast. Choosing Croatian must
 * relabel the menu and screens opened afterwards. Preferences are found by key in the
 * PreferenceFragment placed in the content view. The language test runs the whole path: the menu
 * starts settings, the preference value is set, and the result goes back to the menu.
 */
package dhmz.com.croatiaweather.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.DayWeather;
import dhmz.com.croatiaweather.DataModel.ImageData;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaCountry;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.DhmzTestBase;
import dhmz.com.croatiaweather.R;

public class SettingsActivityTest extends DhmzTestBase
{
    private static Preference preference(SettingsActivity settings, String key)
    {
        return ((PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content)).findPreference(key);
    }

    @Test
    public void deleteTemporaryDataEmptiesImagesAndResetsTheSavedForecast() throws Exception
    {
        ImageData image = new ImageData();
        image.imgName = "14";
        image.img = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A pooled image named 14 must be on disk as 14.png before the delete, so the delete has a
        // real file to remove.
        WeatherService.imagePool.add(image);
        City zagreb = new CroatiaCountry().getCityByName("Zagreb");
        zagreb.forecastDateTimeDownloaded = System.currentTimeMillis();
        zagreb.daysWeather.add(new DayWeather());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        WeatherService.writeCity7DaysWeatherData(settings, zagreb);
        File images = new File(Environment.getExternalStorageDirectory(), ApplicationSettings.croWeatherDir + "/Images");
        assertTrue(new File(images, "14.png").exists());

        Preference delete = preference(settings, "buttonDeleteTemp");
        // The preference's own click listener is called directly instead of going through a view.
        delete.getOnPreferenceClickListener().onPreferenceClick(delete);
        waitFor(() -> "Temporary data successfully deleted!".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Temporary data successfully deleted!", ShadowToast.getTextOfLatestToast());
        assertTrue(WeatherService.imagePool.isEmpty());
        assertFalse(images.exists());
        // After the delete, reading the Zagreb forecast back returns false.
        assertFalse(WeatherService.readCity7DaysWeatherData(settings, new CroatiaCountry().getCityByName("Zagreb")));
    }

    @Test
    public void choosingCroatianSwitchesTheScreensToCroatian()
    {
        WeatherMenuActivity menu = Robolectric.buildActivity(WeatherMenuActivity.class).setup().get();
        menu.findViewById(R.id.button_Settings).performClick();
        Intent request = shadowOf(menu).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, request).setup().get();
        ((ListPreference) preference(settings, "language")).setValue("2");
        // Sending RESULT_OK to the menu makes it relabel itself, which the Gradovi label then
        // confirms.
        shadowOf(menu).receiveResult(request, Activity.RESULT_OK, new Intent());

        assertEquals("Gradovi", text(menu, R.id.button_Cities));
        // A CityInfoActivity built afterwards also shows Croatian labels, so the choice reaches
        // beyond the menu.
        CityInfoActivity info = Robolectric.buildActivity(CityInfoActivity.class,
                new Intent().putExtra("City", new CroatiaCountry().getCityByName("Zagreb"))).setup().get();
        assertEquals("Zatvori", text(info, R.id.buttonClose));
        assertEquals("Web-stranice grada", text(info, R.id.textView_CityWeb));
        assertEquals("Web-stranice turističke zajednice", text(info, R.id.textView_TouristWebsite));
    }
}
