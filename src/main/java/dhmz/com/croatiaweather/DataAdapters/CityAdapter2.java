/*
 * Renders each City as a compact row with only its name, its distance from the user and a
 * selection highlight. getView reuses the recycled row or inflates a new one, looks up the name,
 * distance and background views, and fills the ones it finds. Cities are read directly by position
 * from the list given to the constructor.
 */
package dhmz.com.croatiaweather.DataAdapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.R;
import dhmz.com.croatiaweather.Utility;

import java.util.ArrayList;

public class CityAdapter2 extends ArrayAdapter<City> {
    private float density = 1;
    private ArrayList<City> items;

    public CityAdapter2(Context context, int textViewResourceId, ArrayList<City> objects) {
        super( context, textViewResourceId, objects );
        density = getContext().getResources().getDisplayMetrics().density;
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            // Both language branches inflate the same compact layout.
            if (ApplicationSettings.language == ApplicationSettings.App_language.english) {
                v = vi.inflate( R.layout.city_row2, null );
            } else if (ApplicationSettings.language == ApplicationSettings.App_language.croatian) {
                v = vi.inflate( R.layout.city_row2, null );
            }
        }
        City o = items.get( position );
        if (o != null) {
            TextView tt1 = (TextView) v.findViewById( R.id.textView_cityName );
            TextView tt2 = (TextView) v.findViewById( R.id.textView_Dist );
            if (tt1 != null) {
                tt1.setText( o.getName() );
            }
            if (tt2 != null) {
                // Uses the same distance rule as the other city rows: the value is divided by 1000
                // and shown as km with two decimals, so 1500 shows as 1.5 km. Zero or a negative
                // value hides the label.
                if (o.distanceToUser > 0) {
                    tt2.setText( "(" + Utility.roundTwoDecimals( o.distanceToUser / 1000 ) + " km)" );
                } else {
                    tt2.setText( "" );
                }
            }

            LinearLayout linearLayout = (LinearLayout) v.findViewById( R.id.linearLayoutItem );

            if (linearLayout != null) {
                // A colour is set in both branches, which clears any highlight left on a recycled
                // row.
                if (o.isSelected) {
                    linearLayout.setBackgroundColor( Color.argb( 255, 155, 35, 40 ) );
                } else {
                    linearLayout.setBackgroundColor( Color.argb( 255, 0, 0, 0 ) );
                }
            }
        }
        return v;
    }
}
