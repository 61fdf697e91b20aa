/*
 * Robolectric tests of the camera list and the city camera screen. They use the text and waitFor
 * helpers from DhmzTestBase. Camera images load asynchronously, so the tests poll the image's
 * bitmap width. Widths 64 and 72 tell the default camera image apart from the one at a saved
 * address. A saved camera address and caption are expected to survive into a newly built screen.
 */
package dhmz.com.croatiaweather.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaCountry;
import dhmz.com.croatiaweather.DhmzTestBase;
import dhmz.com.croatiaweather.R;

public class CameraActivitiesTest extends DhmzTestBase
{
    /**
     * Menu.FIRST + 1 is 2. This must match the ID the camera screen gives its config menu item.
     */
    private static final int CAMERA_CONFIG = Menu.FIRST + 1;

    private static ActivityController<CityWebCam_Activity> camera(String city)
    {
        Intent intent = new Intent().putExtra("City", new CroatiaCountry().getCityByName(city));
        // setup() runs the screen through create, start and resume, so the image download has
        // begun when this returns.
        return Robolectric.buildActivity(CityWebCam_Activity.class, intent).setup();
    }

    private static int width(CityWebCam_Activity activity, int id)
    {
        // Returns -1 while no bitmap is loaded, so waitFor keeps polling until the image arrives.
        ImageView image = (ImageView) activity.findViewById(id);
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() : -1;
    }


    @Test
    public void listHasOnlyCitiesWithACameraAndItsImageShowsWithItsTime() throws Exception
    {
        CameraListActivity list = Robolectric.buildActivity(CameraListActivity.class,
                new Intent().putExtra("Country", new CroatiaCountry().country)).setup().get();
        ListView cities = (ListView) list.findViewById(R.id.ListView01);
        for (int i = 0; i < cities.getCount(); i++)
            assertFalse(((City) cities.getItemAtPosition(i)).webCam1_ImageURL_Default.isEmpty());
        // The full list has 38 cities (see CityListActivityTest). A different count shows that
        // cities without a camera address were left out.
        assertFalse(cities.getCount() == 38);
        // Position 1 is Zagreb in this list. The started intent is reused to build the camera
        // screen.
        cities.performItemClick(null, 1, 1);
        Intent opened = shadowOf(list).getNextStartedActivity();

        ActivityController<CityWebCam_Activity> zagreb = Robolectric.buildActivity(CityWebCam_Activity.class, opened).setup();
        // The city label is expected with a leading space.
        assertEquals(" Zagreb", text(zagreb.get(), R.id.textView_City));
        waitFor(() -> width(zagreb.get(), R.id.imageView_Webcam1_Img) == 64);
        assertEquals(64, width(zagreb.get(), R.id.imageView_Webcam1_Img));
        assertEquals("Zagreb Grič", text(zagreb.get(), R.id.textView_Cam1Info));
        // The capture time is expected as two-digit hours, minutes and seconds.
        assertTrue(text(zagreb.get(), R.id.textViewTime_Cam1).matches("\\d\\d:\\d\\d:\\d\\d"));

        zagreb.get().findViewById(R.id.radio1).performClick();
        // Zagreb has no second camera, so choosing it shows a toast instead of loading.
        assertEquals("Camera 2 is not defined", ShadowToast.getTextOfLatestToast());
        zagreb.destroy();
    }

    @Test
    public void configSavesAddressAndCaptionForTheNextLoadAndRestorePutsBackTheDefault() throws Exception
    {
        ActivityController<CityWebCam_Activity> zagreb = camera("Zagreb");
        zagreb.get().onOptionsItemSelected(new RoboMenuItem(CAMERA_CONFIG));
        Dialog config = ShadowDialog.getLatestDialog();
        ((EditText) config.findViewById(R.id.editTextCameraURL)).setText("http://vrijeme.hr/split.jpg");
        ((EditText) config.findViewById(R.id.editTextCameraInfo)).setText("Riva");
        // Saving updates the caption on the open screen straight away.
        config.findViewById(R.id.buttonSave).performClick();
        assertEquals("Riva", text(zagreb.get(), R.id.textView_Cam1Info));
        zagreb.destroy();

        // A new screen must load from the saved address. The 72-wide image and the "Riva" caption
        // prove the saved values were used.
        ActivityController<CityWebCam_Activity> again = camera("Zagreb");
        waitFor(() -> width(again.get(), R.id.imageView_Webcam1_Img) == 72);
        assertEquals(72, width(again.get(), R.id.imageView_Webcam1_Img));
        assertEquals("Riva", text(again.get(), R.id.textView_Cam1Info));

        again.get().onOptionsItemSelected(new RoboMenuItem(CAMERA_CONFIG));
        Dialog restore = ShadowDialog.getLatestDialog();
        // Restore puts the default camera address back into the dialog's address field.
        restore.findViewById(R.id.buttonRestore).performClick();
        assertEquals("http://vrijeme.hr/zggric.jpg", ((EditText) restore.findViewById(R.id.editTextCameraURL)).getText().toString());
        again.destroy();
    }

    @Test
    public void recreatedScreenLoadsItsCameraAgain() throws Exception
    {
        ActivityController<CityWebCam_Activity> zagreb = camera("Zagreb");
        // After recreation the screen must start the image load again, or the width would stay -1.
        zagreb.recreate();
        waitFor(() -> width(zagreb.get(), R.id.imageView_Webcam1_Img) == 64);
        assertEquals(64, width(zagreb.get(), R.id.imageView_Webcam1_Img));
        zagreb.destroy();
    }

    @Test
    public void unreachableCameraSaysSo() throws Exception
    {
        ActivityController<CityWebCam_Activity> rijeka = camera("Rijeka");
        // The test expects Rijeka's camera to fail to load, which shows the "Camera unavailable.."
        // toast.
        waitFor(() -> "Camera unavailable..".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Camera unavailable..", ShadowToast.getTextOfLatestToast());
        rijeka.destroy();
    }
}
