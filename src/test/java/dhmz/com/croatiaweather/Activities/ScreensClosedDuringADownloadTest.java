/*
 * Checks seven download screens in turn. Destroying each one while its download hangs must return
 * within 1.5 s and leave its progress dialog closed. A local ServerSocket set as the HTTP proxy
 * keeps every download waiting until finally closes it. Every screen gets the same intent carrying
 * the Zagreb City.
 */
package dhmz.com.croatiaweather.Activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.Arrays;

import dhmz.com.croatiaweather.DataSources.Local.CroatiaCountry;
import dhmz.com.croatiaweather.DhmzTestBase;

public class ScreensClosedDuringADownloadTest extends DhmzTestBase
{
    @Test
    public void closingAScreenDuringADownloadNeitherWaitsForItNorLeavesItsDialog() throws Exception
    {
        Intent zagreb = new Intent().putExtra("City", new CroatiaCountry().getCityByName("Zagreb"));
        String port = System.getProperty("http.proxyPort");
        // a host that takes the requests and never answers
        ServerSocket silent = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
        try
        {
            for (Class<? extends Activity> screen : Arrays.asList(CurrentWeatherListActivity.class, SeaTemperatureActivity.class,
                    RadarView_Activity.class, AladinMaps_Activity.class, ECMWFMapsActivity.class, CityWebCam_Activity.class, ForecastActivity.class))
            {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, zagreb).setup();
                // A showing dialog is taken as the sign that the download has started.
                waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
                Dialog progress = ShadowDialog.getLatestDialog();
                long start = System.currentTimeMillis();
                controller.pause().stop().destroy();
                // Destroying a screen that waits for its hanging download would go past the 1500
                // ms bound and fail under that screen's name.
                assertTrue(screen.getSimpleName(), System.currentTimeMillis() - start < 1500);
                assertFalse(screen.getSimpleName(), progress.isShowing());
            }
        }
        finally
        {
            // the downloads fail at once and their threads end before the next test
            silent.close();
            // The pause and the main-looper idle let the failed downloads post their results
            // before the proxy port is restored.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            System.setProperty("http.proxyPort", port);
        }
    }
}
