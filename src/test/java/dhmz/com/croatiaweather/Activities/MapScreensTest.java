/*
 * Checks the map and web screens. For satellite, the frames must show in turn and move on after
 * the screen comes back. For Aladin, the map lists are checked in each app language and after a
 * refresh. For ECMWF, the list is checked for Croatia and then Europe, and a failed map keeps the
 * ones before it. The bio-weather and web-view screens must load a fixed or passed-in address. The
 * tests tell which image was shown by its bitmap width, read through width, so each expected
 * number picks out one image.
 */
package dhmz.com.croatiaweather.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DhmzTestBase;
import dhmz.com.croatiaweather.R;

public class MapScreensTest extends DhmzTestBase
{
    private static int width(View image)
    {
        // This throws ClassCastException unless the view is an ImageView holding a BitmapDrawable,
        // so callers check the drawable first or wait until it is loaded.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void satelliteShowsTheHourlyFramesInTurn() throws Exception
    {
        ActivityController<SatelliteView_Activity> controller = Robolectric.buildActivity(SatelliteView_Activity.class).setup();
        ImageView image = (ImageView) controller.get().findViewById(R.id.imageView1);
        // Every width seen while polling is collected, because the frames change over time and a
        // single sample could miss one of them.
        Set<Integer> shown = new HashSet<>();
        waitFor(() -> {
            if (image.getDrawable() instanceof BitmapDrawable)
                shown.add(width(image));
            return shown.contains(50) && shown.contains(51);
        });
        // The activity is torn down before the assert, so it is destroyed whether or not the check
        // then fails. The set's contents are the failure message.
        controller.pause().stop().destroy();
        assertTrue(shown.toString(), shown.contains(50) && shown.contains(51));
    }

    @Test
    public void satelliteGoesOnWithTheNextFrameWhenTheScreenComesBack() throws Exception
    {
        ActivityController<SatelliteView_Activity> controller = Robolectric.buildActivity(SatelliteView_Activity.class).setup();
        ImageView image = (ImageView) controller.get().findViewById(R.id.imageView1);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        controller.pause().stop();
        // The image is cleared while stopped, so any bitmap after the restart is a new load. Width
        // 51 rather than 50 means it went on to the next frame instead of starting over.
        image.setImageDrawable(null);
        controller.restart().start().resume();
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        controller.pause().stop().destroy();
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        assertEquals(51, width(image));
    }

    @Test
    public void aladinAddsBothMapListsWithTheLanguagesFileNamesAndRefreshReplacesThem() throws Exception
    {
        for (ApplicationSettings.App_language language : ApplicationSettings.App_language.values())
        {
            // ApplicationSettings.language is a static field. It is set before each build, so
            // setup reads the language for that pass.
            ApplicationSettings.language = language;
            AladinMaps_Activity aladin = Robolectric.buildActivity(AladinMaps_Activity.class).setup().get();
            ViewGroup wind = (ViewGroup) aladin.findViewById(R.id.linearLayout_WindPress);
            ViewGroup rain = (ViewGroup) aladin.findViewById(R.id.linearLayout_Rainfall);
            // Only the rainfall list is waited on; the wind count is asserted straight after.
            waitFor(() -> rain.getChildCount() == 7);

            boolean english = language == ApplicationSettings.App_language.english;
            assertEquals(7, wind.getChildCount());
            assertEquals(7, rain.getChildCount());
            // Each width pair is English versus Croatian: 30 or 70 for the first wind map, 36 or
            // 76 for the seventh wind map, and 46 or 66 for the seventh rainfall map.
            assertEquals(english ? 30 : 70, width(wind.getChildAt(0)));
            // the Croatian 21-hour map is only served as a GIF
            assertEquals(english ? 36 : 76, width(wind.getChildAt(6)));
            assertEquals(english ? 46 : 66, width(rain.getChildAt(6)));

            // The dialog of the first load is kept, so the wait can tell when the refresh has
            // shown a different dialog and closed it.
            Dialog firstLoad = ShadowDialog.getLatestDialog();
            aladin.onOptionsItemSelected(new RoboMenuItem(1));
            waitFor(() -> ShadowDialog.getLatestDialog() != firstLoad && !ShadowDialog.getLatestDialog().isShowing());
            // Both lists still have seven children each, so the refresh replaced them rather than
            // adding seven more.
            assertEquals(7, wind.getChildCount());
            assertEquals(7, rain.getChildCount());
        }
    }

    @Test
    public void ecmwfShowsCroatiaThenEuropeAndKeepsMapsBeforeAMissingOne() throws Exception
    {
        ECMWFMapsActivity ecmwf = Robolectric.buildActivity(ECMWFMapsActivity.class).setup().get();
        ViewGroup maps = (ViewGroup) ecmwf.findViewById(R.id.linearLayoutContainer);
        // 21 children are seven days of three views each, each day starting with its label. Day 6
        // therefore starts at 6 × 3 = 18, and its first map is at 19.
        waitFor(() -> maps.getChildCount() == 21);
        assertEquals(21, maps.getChildCount());
        assertEquals("Today", ((TextView) maps.getChildAt(0)).getText().toString());
        assertEquals(80, width(maps.getChildAt(1)));
        assertEquals("+6 days", ((TextView) maps.getChildAt(18)).getText().toString());
        assertEquals(86, width(maps.getChildAt(19)));

        // The short pause lets the Croatia load end before switching with radio1.
        Thread.sleep(150);
        ecmwf.findViewById(R.id.radio1).performClick();
        waitFor(() -> "Cannot download".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Cannot download", ShadowToast.getTextOfLatestToast());
        // 15 children are five days of three views. The Europe maps before the one that failed are
        // kept, and the rest are dropped along with the toast.
        assertEquals(15, maps.getChildCount());
        assertEquals(90, width(maps.getChildAt(1)));
    }

    @Test
    public void bioWeatherAndWebPageLoadTheirAddresses()
    {
        BioWeatherActivity bio = Robolectric.buildActivity(BioWeatherActivity.class).setup().get();
        assertEquals("http://meteo.hr/prognoze.php?section=prognoze_specp&param=bio",
                shadowOf((WebView) bio.findViewById(R.id.webView)).getLastLoadedUrl());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("Url", "http://meteo.hr")).setup().get();
        assertEquals("http://meteo.hr", shadowOf(page(web)).getLastLoadedUrl());
        // With no "Url" extra, the screen loads its own default address.
        WebViewActivity plain = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals("http://www.google.com", shadowOf(page(plain)).getLastLoadedUrl());
    }

    private static WebView page(WebViewActivity activity)
    {
        // The WebView is taken as the first child of android.R.id.content, so this depends on it
        // being the activity's direct content view.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
