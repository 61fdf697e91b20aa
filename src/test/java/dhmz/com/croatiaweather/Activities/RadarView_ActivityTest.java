/*
 * Tests the radar screen. It shows the latest image first, then steps back and forward through
 * today's hourly images, wrapping around midnight. It reuses an hour already saved to the day
 * cache, and clears the Temp cache directory on start. Images are told apart by width: 40 for the
 * latest, and 10 plus the hour for an hourly image. The temp field points at the same directory
 * under external storage that the activity uses for its cache.
 */
package dhmz.com.croatiaweather.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DhmzTestBase;
import dhmz.com.croatiaweather.R;

public class RadarView_ActivityTest extends DhmzTestBase
{
    private final File temp = new File(Environment.getExternalStorageDirectory(), ApplicationSettings.croWeatherDir + "/Temp");

    private static int width(ImageView image)
    {
        // Returns -1 when no bitmap is shown, so a width wait also copes with an empty image.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() : -1;
    }

    /** Clicks once the previous load has ended, then waits for the image of the given width. */
    private static void clickAndSee(RadarView_Activity radar, int button, int expectedWidth) throws Exception
    {
        ImageView image = (ImageView) radar.findViewById(R.id.imageView1);
        Thread.sleep(150);
        radar.findViewById(button).performClick();
        waitFor(() -> width(image) == expectedWidth);
        assertEquals(expectedWidth, width(image));
    }

    private static String day(int daysBack)
    {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -daysBack);
        // Gives the date as yyyymmdd. Calendar.MONTH starts at 0, hence the +1; for example, month
        // index 2 becomes 03.
        return String.format("%04d%02d%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void latestThenHourlyImagesCachedForTheDayAndWrapping() throws Exception
    {
        RadarView_Activity radar = Robolectric.buildActivity(RadarView_Activity.class).setup().get();
        ImageView image = (ImageView) radar.findViewById(R.id.imageView1);
        waitFor(() -> width(image) == 40);
        assertEquals(40, width(image));

        Calendar now = Calendar.getInstance();
        // maxHour is one hour before now, or two hours when the minute is 5 or less. The +24 keeps
        // it non-negative: 14:30 gives 13, and 00:03 gives (0 − 2 + 24) % 24 = 22.
        int maxHour = (now.get(Calendar.HOUR_OF_DAY) - (now.get(Calendar.MINUTE) <= 5 ? 2 : 1) + 24) % 24;
        clickAndSee(radar, R.id.buttonDecHour, 10 + maxHour);
        String hour = String.format("%02d.PNG", maxHour);
        // A cache file's name ends in the yyyymmdd date followed by the two-digit hour and .PNG,
        // so exactly one file matches.
        File[] cached = temp.listFiles((dir, name) -> name.endsWith(day(0) + hour));
        assertEquals(1, cached.length);

        // a second visit to that hour reads the day cache
        Bitmap marker = Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888);
        // The file is overwritten with a 7-pixel-wide bitmap, so width 7 on the next visit can
        // only have come from this file.
        try (FileOutputStream out = new FileOutputStream(cached[0]))
        {
            marker.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Current resets to the latest image, so the next step back lands on maxHour again.
        clickAndSee(radar, R.id.buttonCurrent, 40);
        clickAndSee(radar, R.id.buttonDecHour, 7);

        // The test steps back through every hour down to 0. One more step back wraps to 23, and
        // one step forward from there wraps to 0, which is width 10.
        for (int h = maxHour - 1; h >= 0; h--)
            clickAndSee(radar, R.id.buttonDecHour, 10 + h);
        clickAndSee(radar, R.id.buttonDecHour, 10 + 23);
        clickAndSee(radar, R.id.buttonIncHour, 10);
    }

    @Test
    public void cacheKeepsTodaysHourlyFilesOnly() throws Exception
    {
        temp.mkdirs();
        // The four files are today's hourly image, yesterday's, a file for today with the D_
        // prefix, and an unrelated file. Only the first is expected to survive the start.
        File today = new File(temp, "IMG_RADAR_" + day(0) + "05.PNG");
        File yesterday = new File(temp, "IMG_RADAR_" + day(1) + "05.PNG");
        File recent = new File(temp, "IMG_RADAR_D_" + day(0) + "06.PNG");
        File other = new File(temp, "notes.txt");
        for (File f : new File[] {today, yesterday, recent, other})
            assertTrue(f.createNewFile());

        // Setup alone does the clean-up; nothing is clicked.
        Robolectric.buildActivity(RadarView_Activity.class).setup();

        assertTrue(today.exists());
        assertFalse(yesterday.exists());
        assertFalse(recent.exists());
        assertFalse(other.exists());
    }
}
