/*
 * Renders each SeaPointWeather as a row with the point's name and its current temperature. getView
 * reuses or inflates the row and reads the temperature from the point's dayWeather, which may be
 * null.
 */
package dhmz.com.croatiaweather.DataAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dhmz.com.croatiaweather.DataModel.SeaPointWeather;
import dhmz.com.croatiaweather.R;

import java.util.ArrayList;

public class SeaWeatherAdapter extends ArrayAdapter<SeaPointWeather> {

    private ArrayList<SeaPointWeather> items;

    public SeaWeatherAdapter(Context context, int textViewResourceId, ArrayList<SeaPointWeather> objects) {
        super( context, textViewResourceId, objects );
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            v = vi.inflate( R.layout.sea_row, null );
        }
        SeaPointWeather o = items.get( position );
        if (o != null) {
            TextView tt1 = (TextView) v.findViewById( R.id.textView_place );
            TextView tt2 = (TextView) v.findViewById( R.id.textView_temp );

            if (tt1 != null) {
                tt1.setText( o.name );
            }
            if (tt2 != null) {
                // A null dayWeather, infinity or NaN shows "-". Other values are truncated toward
                // zero, so 21.8 shows "21 °C".
                if (o.dayWeather != null && o.dayWeather.temperatureCurrent < Float.POSITIVE_INFINITY) {
                    tt2.setText( ((int) o.dayWeather.temperatureCurrent) + " °C" );
                } else {
                    tt2.setText( "-" );
                }
            }
        }

        return v;
    }
}
