package dhmz.com.croatiaweather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.standin.DhmzServer;

/**
 * Points the app's HTTP requests at the DHMZ stand-in (serving stubs/data) through the JVM proxy
 * setting, and resets the app's static state (with external storage mounted, as on a device) before
 * each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DhmzTestBase
{
    @Before
    public void pointAtStandIn() throws Exception
    {
        if (System.getProperty("http.proxyPort") == null)
        {
            DhmzServer server = new DhmzServer(new File("stubs/data"), 0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
        WeatherService.completeSevenDaysWeatherForecast = null;
        WeatherService.completeThreeDaysWeatherForecast = null;
        WeatherService.imagePool.clear();
        ApplicationSettings.language = ApplicationSettings.App_language.english;
        ApplicationSettings.defaultCityID = 2;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    protected static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, for work that background threads hand on. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
