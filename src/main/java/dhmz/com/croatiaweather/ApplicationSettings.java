/*
 * Holds process-wide static settings that other classes read directly, such as language, the GPS
 * listener limits and the widget flags. It also stores two city ids in private SharedPreferences:
 * the app's selected city in one file and the widget's city in a second file. Both getters return
 * -1 when the file cannot be opened or the key is absent.
 */
package dhmz.com.croatiaweather;

import android.content.Context;
import android.content.SharedPreferences;

import dhmz.com.croatiaweather.DataModel.City;

public class ApplicationSettings
{
    //-------  Application preferences file -----------------------------
    public static final String PREFERENCES_NAME = "GmapDHMZ_prefer";
    /**
     * Separate preferences file, used only for the widget city.
     */
    public static final String PREFERENCES_NAME2 = "GmapDHMZ_prefer2";

    private static final String DEFAULT_CITY_PREF_KEY = "DefaultCityID";

    private static final String WIDGET_CITY_PREF_KEY = "WeatherWidgetCityID";

    //============================================
    public static int defaultCityID = 2;
    public static String croWeatherDir = "CroatianWeatherData";

    public enum App_language{
        english, croatian
    };

    /**
     * Read by screens to choose labels and URL suffixes; English unless changed at run time.
     */
    public static App_language language = App_language.english;

    // -------- LOCATION LISTENER SETTINGS
    public static volatile float gpsListenerMinDistance = 5;          // in meters
    /**
     * Minimum time in milliseconds between location updates.
     */
    public static volatile long gpsListenerMinTime = 1000;          // in milliseconds

    public static volatile float speedLimitBearing = 2.0f;

    // global settings
    public static boolean useGPS_Application = true;             // true or false - if you want to use and listen GPS data
    public static boolean useGPSinWidget = true;
    public static boolean reloadWidgetWhenConnectionIsOn = true;


    /**
     * returns app preferences city ID if any is stored in preferences
     */
    public static int getAppSelectedCityID(Context context)
    {
        // -1 is the "no city" value, returned both when nothing is stored and when opening
        // preferences throws.
        SharedPreferences prefer = null;

        try{
            prefer = context.getSharedPreferences(ApplicationSettings.PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        catch (Exception e) {}

        if (prefer != null)
        {
            return prefer.getInt(DEFAULT_CITY_PREF_KEY, -1);
        }

        return -1;
    }

    /**
     * stores default city ID into shared preferences
     */
    public static void setAppSelectedCityID(Context context, City city)
    {
        SharedPreferences prefer = null;

        try{
            prefer = context.getSharedPreferences(ApplicationSettings.PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        catch (Exception e) {}

        if (prefer != null)
        {
            try
            {
                SharedPreferences.Editor editor = prefer.edit();
                // A null city stores -1, which later reads the same as never having saved one.
                if (city != null)
                    editor.putInt(DEFAULT_CITY_PREF_KEY, city.id);
                else
                    editor.putInt(DEFAULT_CITY_PREF_KEY, -1);
                // commit writes synchronously; its boolean result is not checked, and any
                // exception is swallowed.
                editor.commit();
            }
            catch (Exception e)
            {

            }
        }
    }


    //------------  WIDGET savings -----

    public static int getWidgetCity(Context context)
    {
        SharedPreferences prefer = null;

        try{
            prefer = context.getSharedPreferences(ApplicationSettings.PREFERENCES_NAME2, Context.MODE_PRIVATE);
        }
        catch (Exception e) {}

        if (prefer != null)
        {
            return prefer.getInt(WIDGET_CITY_PREF_KEY, -1);
        }

        return -1;
    }


    public static void saveWidgetCity(Context context, City city)
    {
        // Unlike the other helpers, opening the preferences here is not wrapped, so an exception
        // from it reaches the caller.
        SharedPreferences prefer = context.getSharedPreferences(ApplicationSettings.PREFERENCES_NAME2, Context.MODE_PRIVATE);

        if (prefer != null)
        {
            try
            {
                SharedPreferences.Editor editor = prefer.edit();
                // A null city stores defaultCityID (2) rather than -1, so the widget then reads a
                // real city id.
                if (city != null)
                    editor.putInt(WIDGET_CITY_PREF_KEY, city.id);
                else
                    editor.putInt(WIDGET_CITY_PREF_KEY, defaultCityID);
                editor.commit();
            }
            catch (Exception e)
            {

            }
        }
    }

}
