/*
 * Renders each City as a row with the city's name, its distance from the user and whether it is
 * selected. One layout is used for every language. getView reuses the recycled row or inflates a
 * new one and fills the views it finds in it.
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

import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.R;
import dhmz.com.croatiaweather.Utility;

import java.util.ArrayList;

public class CityCameraAdapter extends ArrayAdapter<City> {
    private float density = 1;
    private ArrayList<City> items;


    public CityCameraAdapter(Context context, int textViewResourceId, ArrayList<City> objects) {
        super( context, textViewResourceId, objects );
        density = getContext().getResources().getDisplayMetrics().density;
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            // Unlike the English/Croatian city adapters, this layout doesn't depend on the
            // language setting.
            v = vi.inflate( R.layout.city_camera_row, null );
        }
        City o = items.get( position );
        if (o != null) {
            TextView tt1 = (TextView) v.findViewById( R.id.textView_cityName );
            TextView tt2 = (TextView) v.findViewById( R.id.textView_Dist );
            if (tt1 != null) {
                tt1.setText( o.getName() );
            }
            if (tt2 != null) {
                // A distance above zero is divided by 1000 and shown in km, so 8200 becomes 8.2
                // km; otherwise the label is cleared.
                if (o.distanceToUser > 0) {
                    tt2.setText( "(" + Utility.roundTwoDecimals( o.distanceToUser / 1000 ) + " km)" );
                } else {
                    tt2.setText( "" );
                }
            }
            // In this layout the highlight goes on linearLayout3. Selected rows get the red
            // background and all others get black, so recycled rows are always reset.
            LinearLayout linearLayout = (LinearLayout) v.findViewById( R.id.linearLayout3 );

            if (linearLayout != null) {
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
