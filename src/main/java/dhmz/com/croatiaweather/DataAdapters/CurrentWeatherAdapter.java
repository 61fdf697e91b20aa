/*
 * Renders each City as a row showing the place name, its current temperature and a weather
 * description. getView reuses or inflates the row and then reads the city's currentWeather, which
 * may be null; in that case the temperature shows a dash. When the app language is English the
 * description is translated from Croatian, and otherwise it is shown as stored.
 */
package dhmz.com.croatiaweather.DataAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.R;
import dhmz.com.croatiaweather.Utility;

import java.util.ArrayList;

public class CurrentWeatherAdapter extends ArrayAdapter<City> {

    private ArrayList<City> items;

    public CurrentWeatherAdapter(Context context, int textViewResourceId, ArrayList<City> objects) {
        super( context, textViewResourceId, objects );
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            v = vi.inflate( R.layout.current_weather_row, null );
        }
        City o = items.get( position );
        if (o != null) {
            TextView tt1 = (TextView) v.findViewById( R.id.textView_place );
            TextView tt2 = (TextView) v.findViewById( R.id.textView_temp );
            TextView tt3 = (TextView) v.findViewById( R.id.textView_Description );

            if (tt1 != null)
                tt1.setText( o.getName() );

            if (tt2 != null) {
                // The comparison fails for positive infinity and NaN, so those values show "-".
                // Any other value is cut toward zero with no space before the unit: 18.7 shows
                // "18°C" and -2.5 shows "-2°C".
                if (o.currentWeather != null && o.currentWeather.temperatureCurrent < Float.POSITIVE_INFINITY) {
                    tt2.setText( ((int) o.currentWeather.temperatureCurrent) + "°C" );
                } else {
                    tt2.setText( "-" );
                }
            }

            // When currentWeather is null the description label is cleared.
            if (tt3 != null && o.currentWeather != null) {
                if (ApplicationSettings.language == ApplicationSettings.App_language.english) {
                    // Descriptions are stored in Croatian, so only English needs the Utility
                    // translation.
                    tt3.setText( Utility.translateWeatherDescriptionFromCroatinaToEnglish( o.currentWeather.weatherDescription ) );
                } else {
                    //default croatian
                    tt3.setText( o.currentWeather.weatherDescription );
                }
            } else if (tt3 != null) {
                tt3.setText( "" );
            }
        }

        return v;
    }
}
