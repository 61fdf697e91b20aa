/*
 * Renders each DayWeather as a forecast row with the day name, date, minimum and maximum
 * temperatures, and a weather icon and a wind icon. getView reuses or inflates the row, translates
 * the day name when the language is English, and formats both temperatures the same way. Each icon
 * is sized to 37 density-independent pixels when a bitmap exists. Any missing icon is filled with
 * a fallback bitmap decoded once in the constructor.
 */
package dhmz.com.croatiaweather.DataAdapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataModel.DayWeather;
import dhmz.com.croatiaweather.R;
import dhmz.com.croatiaweather.Utility;

import java.util.ArrayList;

public class DayWeatherAdapter extends ArrayAdapter<DayWeather> {
    private ArrayList<DayWeather> items;
    /**
     * Decoded once per adapter and shared by every missing weather or wind icon.
     */
    private Bitmap imgWeatherNone;

    public DayWeatherAdapter(Context context, int textViewResourceId, ArrayList<DayWeather> objects) {
        super( context, textViewResourceId, objects );
        items = objects;
        imgWeatherNone = BitmapFactory.decodeResource( context.getResources(), R.drawable.weather_none_available );
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            v = vi.inflate( R.layout.dayweather_row, null );
        }
        DayWeather o = items.get( position );
        if (o != null) {
            TextView tt1 = (TextView) v.findViewById( R.id.textView_dayOfWeek );
            TextView tt2 = (TextView) v.findViewById( R.id.textView_date );
            TextView tt3 = (TextView) v.findViewById( R.id.textView_tmin );
            TextView tt4 = (TextView) v.findViewById( R.id.textView_tmax );

            ImageView imageViewWeather = (ImageView) v.findViewById( R.id.iw_weather );
            ImageView imageViewWind = (ImageView) v.findViewById( R.id.iw_weather_wind );

            if (tt1 != null) {
                // Day names are stored in Croatian. English translates them through Utility,
                // Croatian shows them as stored, and any other language leaves the label empty.
                if (ApplicationSettings.language == ApplicationSettings.App_language.english) {
                    tt1.setText( Utility.translateDayNameFromCroToEnglish( o.dayOfWeekStr ) );
                } else if (ApplicationSettings.language == ApplicationSettings.App_language.croatian) {
                    tt1.setText( o.dayOfWeekStr );
                } else {
                    //default.
                    tt1.setText( "" );
                }

            }
            if (tt2 != null) {
                tt2.setText( o.dateTimeStr );
            }
            if (tt3 != null) {
                // An infinite or NaN minimum clears the label. Otherwise the value is truncated,
                // e.g. 12.9 shows "12 °C".
                if (o.temperatureMin < Float.POSITIVE_INFINITY) {
                    tt3.setText( ((int) o.temperatureMin) + " °C" );
                } else {
                    tt3.setText( "" );
                }
            }

            if (tt4 != null) {
                // The maximum follows the same rule as the minimum: infinity or NaN clears the
                // label, and other values are truncated, so 24.3 shows "24 °C".
                if (o.temperatureMax < Float.POSITIVE_INFINITY) {
                    tt4.setText( ((int) o.temperatureMax) + " °C" );
                } else {
                    tt4.setText( "" );
                }
            }
            // Screen density converts the 37-unit icon size into pixels, so a density of 2.0 gives
            // 74 pixels. The density is read on every call rather than stored.
            float density = getContext().getResources().getDisplayMetrics().density;

            if (imageViewWeather != null) {
                if (o.imgWeather != null) {
                    // Layout params are changed in place only when a real bitmap is shown. The
                    // fallback path leaves whatever size the view already had, including a size
                    // set earlier on a recycled row.
                    imageViewWeather.getLayoutParams().width = (int) (37 * density);
                    imageViewWeather.getLayoutParams().height = (int) (37 * density);
                    imageViewWeather.setImageBitmap( o.imgWeather );
                } else {
                    // The fallback bitmap is wrapped with the context's resources, so the drawable
                    // takes the display density.
                    imageViewWeather.setImageDrawable( new BitmapDrawable( getContext().getResources(), imgWeatherNone ) );
                }
            }

            if (imageViewWind != null) {
                if (o.imgWind != null) {
                    imageViewWind.getLayoutParams().width = (int) (37 * density);
                    imageViewWind.getLayoutParams().height = (int) (37 * density);
                    imageViewWind.setImageBitmap( o.imgWind );
                } else {
                    imageViewWind.setImageDrawable( new BitmapDrawable( getContext().getResources(), imgWeatherNone ) );
                }
            }
        }

        return v;
    }
}
