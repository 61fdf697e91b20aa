/*
 * Shows a full-screen list of a country's cities that have a webcam image, with an ad banner above
 * it. onCreate reads the Country and user location from the launching intent or from saved state,
 * drops cities with no default camera image, and, when a location is known, orders the rest by
 * distance before building the list. The options menu re-sorts the same list in place by name or
 * by distance and refreshes the adapter, and tapping a row opens the webcam screen for that city.
 * The banner is added after setScreen because it looks up a container in the layout that setScreen
 * inflates.
 */
package dhmz.com.croatiaweather.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataAdapters.CityCameraAdapter;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.Country;
import dhmz.com.croatiaweather.DataModel.LocationPointData;
import dhmz.com.croatiaweather.R;
import dhmz.com.croatiaweather.Utility;

import java.util.Collections;

public class CameraListActivity  extends AppCompatActivity  {

    /**
     * These values serve both as menu item IDs and as the sort_type given to each City, so
     * onOptionsItemSelected can switch on the item ID and pass the same value into the cities.
     */
    final static private int SortByName_Asc   = 1;
    final static private int SortByDist_Asc   = 2;
    private Country country             = null;
    private LocationPointData userLocation = null;
    private City selectedCity = null;
    private ListView listViewCities;
    private AdView adView;

    private CityCameraAdapter city_camera_adapter;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // Both window changes come before setContentView in setScreen; requestWindowFeature in
        // particular has to be called before any content is set.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        if ( intent != null ) {
            Bundle extras = intent.getExtras();
            if ( extras != null ) {
                try {
                    country      = extras.getParcelable( "Country" );
                    userLocation = extras.getParcelable( "UserLocation" );
                } catch ( Exception e )  { }
            }
        }

        // Read after the intent extras, so values restored from a saved state replace what the
        // intent carried; a key missing from the bundle sets that field to null.
        if ( savedInstanceState != null ) {
            try {
                country      = savedInstanceState.getParcelable( "Country" );
                userLocation = savedInstanceState.getParcelable( "UserLocation" );
            } catch ( Exception e )  { }
        }

        // Keep only cities that have a camera image
        for ( int i=0; i<country.cities.size(); i++ ){
            // Removing at i shifts the next city into slot i, so i is stepped back to recheck that
            // slot; with [A without image, B without image, C], A and B are both removed at index
            // 0 and C stays.
            if ( country.cities.get( i ).webCam1_ImageURL_Default == null ||  country.cities.get( i ).webCam1_ImageURL_Default.length() == 0 ){
                country.cities.remove( i );
                i--;
            }
        }

        //-----------------------------------------
        if ( userLocation != null ){
            try {
                for ( int i=0; i<country.cities.size(); i++ ){
                    City city = country.cities.get( i );
                    // Each city is switched to distance mode before Collections.sort, so the sort
                    // uses the distances filled in just below.
                    city.sort_type = SortByDist_Asc;

                    double distance = Utility.GetDistanceBetweenPoints( userLocation.latitude,
                            userLocation.longitude, 0,
                            city.getLocation().latitude,
                            city.getLocation().longitude, 0 );
                    // A distance of 0 or less leaves the city's earlier distanceToUser untouched.
                    if ( distance > 0 )
                        city.distanceToUser = distance;
                }
                // Any exception in the loop or the sort is swallowed, and the list keeps whatever
                // order it had reached.
                Collections.sort( country.cities );
            } catch ( Exception e )  { }
        }
        //------------------------------------

        setScreen();

        setAddView();

    }

    @Override
    public void onSaveInstanceState( Bundle savedInstanceState ){
        // The Country saved here is already filtered and sorted, so a restored screen starts from
        // that list and filters it again.
        savedInstanceState.putParcelable( "Country", country );
        savedInstanceState.putParcelable( "UserLocation", userLocation );
        super.onSaveInstanceState( savedInstanceState );
    }

    private void setScreen(){
        setContentView( R.layout.city_list2 );

        TextView text_region =  (TextView)findViewById( R.id.textView_Region );
        if ( text_region != null ) {
            if ( ApplicationSettings.language == ApplicationSettings.App_language.english ) {
                text_region.setText( "Cameras" );
            }
            else {
                text_region.setText( "Kamere" );
            }
        }

        listViewCities = (ListView)findViewById( R.id.ListView01 );
        if ( listViewCities != null ) {
            if ( country != null ) {
                if ( country.getCityList() != null ) {
                    registerForContextMenu(listViewCities);

                    // The adapter shows country.getCityList(), while the click handler indexes
                    // country.cities by row position, so both must hold the same cities in the
                    // same order for a tap to open the row the user saw.
                    city_camera_adapter = new CityCameraAdapter( this, R.layout.city_row2, country.getCityList() );
                    listViewCities.setAdapter(city_camera_adapter);

                    listViewCities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                            try {
                                Log.d("Position", position + "");
                                Intent intent = new Intent(CameraListActivity.this, CityWebCam_Activity.class);
                                // The chosen City is passed as a parcelable extra under the key
                                // "City"; any failure to start the screen is swallowed.
                                intent.putExtra("City", country.cities.get(position));
                                startActivity(intent);
                                //==========================================================================
                            } catch (Exception e){ }
                        }
                    });
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )  {
        // Returning true lets the menu appear; its items are built each time it opens in
        // onPrepareOptionsMenu.
        return true;
    }

    //=============================================================================
    @Override
    public boolean onPrepareOptionsMenu( Menu menu ) {

        // The menu is rebuilt on every opening, so clearing first avoids duplicate items; the
        // distance item is offered only when a user location is known, and a language other than
        // English or Croatian leaves the menu empty.
        menu.clear();
        if ( ApplicationSettings.language == ApplicationSettings.App_language.english )
        {
            menu.add( 0, SortByName_Asc, Menu.NONE, " Sort by name " ).setIcon(R.drawable.view_sort_ascending);
            if ( userLocation != null )
                menu.add( 0, SortByDist_Asc, Menu.NONE, " Sort by distance " ).setIcon(R.drawable.map_compass);
        }
        else if ( ApplicationSettings.language == ApplicationSettings.App_language.croatian )
        {
            menu.add( 0, SortByName_Asc, Menu.NONE, " Sortiraj po imenu " ).setIcon(R.drawable.view_sort_ascending);
            if ( userLocation != null )
                menu.add( 0, SortByDist_Asc, Menu.NONE, " Sortiraj po udaljenosti " ).setIcon(R.drawable.map_compass);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        switch ( item.getItemId() ) {
            case SortByName_Asc: {
                try {
                    for ( int i=0; i<country.cities.size(); i++ ){
                        City city = country.cities.get( i );
                        city.sort_type = SortByName_Asc;
                    }
                    Collections.sort( country.cities );
                    // The list is sorted in place rather than replaced, so the adapter only has to
                    // be told its data changed to redraw the rows in the new order.
                    city_camera_adapter.notifyDataSetChanged();
                } catch ( Exception e )  { }
                return true;
            }
            case SortByDist_Asc: {
                // The distance case does nothing without a user location but still reports the
                // item as handled.
                if ( userLocation != null ){
                    try {
                        for ( int i=0; i<country.cities.size(); i++ ){
                            City city = country.cities.get( i );
                            city.sort_type = SortByDist_Asc;

                            // Distances are recomputed from the stored user location before
                            // sorting, the same way as in onCreate.
                            double distance = Utility.GetDistanceBetweenPoints(userLocation.latitude, userLocation.longitude, 0,
                                    city.getLocation().latitude, city.getLocation().longitude, 0);
                            if (distance > 0)
                                city.distanceToUser = distance;
                        }
                        Collections.sort( country.cities );
                        city_camera_adapter.notifyDataSetChanged();
                    } catch ( Exception e )  { }
                }
                return true;
            }
            // Returning false for other IDs leaves the item to default handling.
            default: return false;
        }
    }

    //---------------------------
    private void setAddView(){
        try {
            // A smart banner sized to the screen width; its ad unit ID comes from the string
            // resource banner_ad_unit_id.
            adView = new AdView( this );
            adView.setAdSize( AdSize.SMART_BANNER );
            String ad_id = getResources().getString( R.string.banner_ad_unit_id );
            adView.setAdUnitId( ad_id );

            if ( adView != null ){
                adView.setAdListener( new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The banner is made visible once an ad has loaded.
                        adView.setVisibility( View.VISIBLE );
                    }

                    @Override
                    public void onAdOpened() { }

                    @Override
                    public void onAdLeftApplication() { }

                    @Override
                    public void onAdClosed() { }
                });
            }

            LinearLayout linear_Layout = (LinearLayout)findViewById( R.id.LinearLayout01 );
            if ( linear_Layout != null ){
                // Inserting at index 0 puts the banner above the list; the ad is requested only
                // when the container exists, and any failure here is swallowed so the list still
                // shows.
                linear_Layout.addView( adView, 0 );
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd( adRequest );
            }
        }catch ( Exception e ){ }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner's resources when the screen is destroyed.
        if ( adView != null )
            adView.destroy();
    }

}//End
