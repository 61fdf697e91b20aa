/*
 * Renders each DayWeather as an hourly row with the hour count and a unit word in the app
 * language, the date, the temperature, and a weather icon and a wind icon. getView reuses or
 * inflates the row, picks the unit word from the hour string, then formats the temperature and
 * sizes the icons the same way as the daily forecast rows. A fallback bitmap decoded once in the
 * constructor stands in for any missing icon.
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

import java.util.ArrayList;

public class HourWeatherAdapter extends ArrayAdapter<DayWeather> {
    private ArrayList<DayWeather> items;
    private Bitmap imgWeatherNone;
    public HourWeatherAdapter(Context context, int textViewResourceId, ArrayList<DayWeather> objects) {
        super( context, textViewResourceId, objects );
        items = objects;
        imgWeatherNone = BitmapFactory.decodeResource( context.getResources(), R.drawable.weather_none_available );
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            v = vi.inflate( R.layout.hour_weather_row, null );
        }
        DayWeather o = items.get( position );
        if (o != null) {
            TextView tt1 = (TextView) v.findViewById( R.id.textView_hour );
            TextView tt2 = (TextView) v.findViewById( R.id.textView_date );
            TextView tt3 = (TextView) v.findViewById( R.id.textView_temperature );
            ImageView imageViewWeather = (ImageView) v.findViewById( R.id.iw_weather );
            ImageView imageViewWind = (ImageView) v.findViewById( R.id.iw_weather_wind );

            if (tt1 != null) {
                // "hours" is the starting value, so a language other than English or Croatian
                // still gets the English plural.
                String text = "hours";

                if (ApplicationSettings.language == ApplicationSettings.App_language.english) {
                    // English uses the singular only for exactly "1", so "21" still shows "21
                    // hours".
                    text = "hours";
                    if(o.hour.equals("1"))
                        text = "hour";
                } else if (ApplicationSettings.language == ApplicationSettings.App_language.croatian) {
                    // Croatian plural forms
                    text =  "sati";
                    // "1" and "21" take "sat", "2" to "4" and "22" to "24" take "sata", and every
                    // other value keeps "sati", e.g. "5 sati".
                    if (o.hour.equals("1") || o.hour.equals("21"))
                        text =  "sat";
                    if (o.hour.equals("2") || o.hour.equals("3") || o.hour.equals("4") || o.hour.equals("22") || o.hour.equals("23") || o.hour.equals("24"))
                        text =  "sata";
                }

                // The hour string and unit word are joined with a space: "3" in Croatian shows "3
                // sata", and "1" in English shows "1 hour".
                tt1.setText(o.hour + " " + text);
            }
            if (tt2 != null) {
                tt2.setText(o.dateTimeStr);
            }
            if (tt3 != null) {
                // An infinite or NaN temperature clears the label. Otherwise it is truncated,
                // e.g. 7.6 shows "7 °C".
                if (o.temperatureCurrent < Float.POSITIVE_INFINITY) {
                    tt3.setText(((int) o.temperatureCurrent) + " °C");
                } else {
                    tt3.setText("");
                }
            }

            // Density turns the 37-unit icon size into pixels. With a density of 1.5 the result is
            // 55, because the cast drops the fraction of 55.5.
            float density = getContext().getResources().getDisplayMetrics().density;

            if (imageViewWeather != null) {
                if (o.imgWeather != null) {
                    imageViewWeather.getLayoutParams().width = (int)(37 * density);
                    imageViewWeather.getLayoutParams().height = (int) (37 * density);
                    imageViewWeather.setImageBitmap( o.imgWeather );
                } else {
                    // A missing icon gets the shared fallback without resizing the view, so a
                    // recycled row keeps its earlier size.
                    imageViewWeather.setImageDrawable(new BitmapDrawable( getContext().getResources(), imgWeatherNone ));
                }
            }

            // The wind icon follows the same sizing and fallback rules as the weather icon.
            if (imageViewWind != null) {
                if (o.imgWind != null) {
                    imageViewWind.getLayoutParams().width = (int)(37 * density);
                    imageViewWind.getLayoutParams().height = (int)(37 * density);
                    imageViewWind.setImageBitmap( o.imgWind );
                } else {
                    imageViewWind.setImageDrawable( new BitmapDrawable( getContext().getResources(), imgWeatherNone ) );
                }
            }
        }

        return v;
    }
}
