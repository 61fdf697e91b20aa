package dhmz.com.croatiaweather;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import dhmz.com.croatiaweather.Activities.WeatherMenuActivity;

/**
 * Example, not a test (kept out of the normal run): starts the app's start screen under
 * Robolectric against the DHMZ stand-in serving stubs/data, and prints what the screen shows.
 */
public class MenuExample extends DhmzTestBase
{
    @Test
    public void run() throws Exception
    {
        WeatherMenuActivity menu = Robolectric.buildActivity(WeatherMenuActivity.class).setup().get();
        waitFor(() -> ((TextView) menu.findViewById(R.id.textView_CurrentTemp)).length() > 0);
        print(menu.getWindow().getDecorView());
    }

    private static void print(View view)
    {
        if (view instanceof TextView && view.isShown())
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
