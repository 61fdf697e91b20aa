/*
 * Renders each CountryRegion as a row with its name, approximate population, surface area in
 * square kilometres, headquarters city name and distance from the user. getView reuses the
 * recycled row or inflates the English or Croatian row layout based on the global language
 * setting. It then fills each view the layout contains, using the region's getters.
 */
package dhmz.com.croatiaweather.DataAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataModel.CountryRegion;
import dhmz.com.croatiaweather.R;
import dhmz.com.croatiaweather.Utility;

import java.util.ArrayList;

public class RegionAdapter extends ArrayAdapter<CountryRegion> {
    private float density = 1;
    private ArrayList<CountryRegion> items;

    public RegionAdapter(Context context, int textViewResourceId, ArrayList<CountryRegion> objects) {
        super( context, textViewResourceId, objects );
        density = getContext().getResources().getDisplayMetrics().density;
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            // The layout is chosen only on first inflation, so recycled rows keep their layout
            // even if the language changes.
            if (ApplicationSettings.language == ApplicationSettings.App_language.english) {
                v = vi.inflate( R.layout.region_row, null );
            } else if (ApplicationSettings.language == ApplicationSettings.App_language.croatian) {
                v = vi.inflate( R.layout.region_row_hr, null );
            }
        }
        CountryRegion o = items.get( position );
        if (o != null) {
            TextView tt1 = (TextView) v.findViewById( R.id.textView_cityName );
            TextView tt2 = (TextView) v.findViewById( R.id.textView_population );
            TextView tt3 = (TextView) v.findViewById( R.id.textView_surface );
            TextView tt4 = (TextView) v.findViewById( R.id.textView_headquarters );
            TextView tt5 = (TextView) v.findViewById( R.id.textView_Dist );
            if (tt1 != null) {
                tt1.setText( o.getRegionName() );
            }
            if (tt2 != null) {
                // Population gets a "~ " prefix, so 300000 shows "~ 300000".
                tt2.setText( "~ " + o.getPopulation() );
            }
            if (tt3 != null) {
                // The surface value is shown as stored, with a "km2" suffix.
                tt3.setText( "" + o.getSurface() + " km2" );
            }
            if (tt4 != null) {
                // A region without a headquarters city gets an empty label.
                if (o.getHeadquarter() != null) {
                    tt4.setText( o.getHeadquarter().getName() );
                } else {
                    tt4.setText( "" );
                }
            }
            if (tt5 != null) {
                // A distance above zero is divided by 1000 and shown as km with two decimals; zero
                // or a negative value clears the label.
                if (o.distanceToUser > 0) {
                    tt5.setText( "(" + Utility.roundTwoDecimals( o.distanceToUser / 1000 ) + " km)" );
                } else {
                    tt5.setText( "" );
                }
            }
        }
        return v;
    }
}
