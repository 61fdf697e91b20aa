/*
 * Renders each City in a list as a row with its name, approximate population, postal code, call
 * number, distance from the user, an image and a selection highlight. getView reuses the recycled
 * row when one is given; otherwise it inflates the English or Croatian row layout based on the
 * global language setting. It then fills whichever of these views the layout contains, and skips
 * any view it can't find. Rows are read by position from the same list that was passed to the
 * ArrayAdapter super constructor.
 */
package dhmz.com.croatiaweather.DataAdapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.R;
import dhmz.com.croatiaweather.Utility;

import java.util.ArrayList;

public class CityAdapter extends ArrayAdapter<City> {
    private float density = 1;
    private ArrayList<City> items;
    /**
     * Fallback image, decoded once in the constructor and shared by every row whose city has no
     * image.
     */
    private Bitmap imgWeatherNone;

    public CityAdapter(Context context, int textViewResourceId, ArrayList<City> objects) {
        super( context, textViewResourceId, objects );
        density = getContext().getResources().getDisplayMetrics().density;
        items = objects;
        imgWeatherNone = BitmapFactory.decodeResource( context.getResources(), R.drawable.weather_none_available );
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // The layout is chosen only when a row is first inflated, so a recycled row keeps the
        // layout it was built with.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            if (ApplicationSettings.language == ApplicationSettings.App_language.english) {
                v = vi.inflate( R.layout.city_row, null );
            } else if (ApplicationSettings.language == ApplicationSettings.App_language.croatian) {
                v = vi.inflate( R.layout.city_row_hr, null );
            }
        }
        // position indexes the list given to the constructor, which the adapter holds by
        // reference.
        City o = items.get( position );
        if (o != null) {
            TextView tt1 = (TextView) v.findViewById( R.id.textView_cityName );
            TextView tt2 = (TextView) v.findViewById( R.id.textView_population );
            TextView tt3 = (TextView) v.findViewById( R.id.textView_postalcode );
            TextView tt4 = (TextView) v.findViewById( R.id.textView_callNum );
            TextView tt5 = (TextView) v.findViewById( R.id.textView_Dist );
            ImageView imageView = (ImageView) v.findViewById( R.id.iv_cityImage );

            if (tt1 != null) {
                tt1.setText( o.getName() );
            }
            if (tt2 != null) {
                tt2.setText( "~ " + o.population );
            }
            if (tt3 != null) {
                // Concatenation turns the postal code into a string before it reaches setText.
                tt3.setText( "" + o.postalCode );
            }
            if (tt4 != null) {
                tt4.setText( o.callNumber );
            }
            if (tt5 != null) {
                // A distance above zero is divided by 1000 and shown as km, rounded to two
                // decimals by Utility; for example, 25000 shows as 25 km. Zero or a negative value
                // clears the label.
                if (o.distanceToUser > 0) {
                    tt5.setText( "(" + Utility.roundTwoDecimals( o.distanceToUser / 1000 ) + " km)" );
                } else {
                    tt5.setText( "" );
                }
            }
            if (imageView != null) {
                if (o.img != null)
                    imageView.setImageBitmap( o.img );
                else {
                    imageView.setImageBitmap( imgWeatherNone );
                }
            }

            LinearLayout linearLayout = (LinearLayout) v.findViewById( R.id.linearLayoutItem );

            if (linearLayout != null) {
                // Both branches set a colour, so a recycled row never keeps the highlight of the
                // city it showed before: opaque red 155, green 35, blue 40 when selected, opaque
                // black otherwise.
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
