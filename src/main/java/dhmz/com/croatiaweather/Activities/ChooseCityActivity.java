/*
 * Lets the user pick a default city from a full-screen list and returns the choice to the calling
 * activity as a result. onCreate takes the Country and user location from the intent or saved
 * state, fills in distances when a location is known, sorts cities by name and builds the list
 * with the stored default city flagged. A tap returns RESULT_OK with the tapped City only if it
 * differs from the stored default, and onStart scrolls the list so the stored default sits near
 * the top.
 */
package dhmz.com.croatiaweather.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataAdapters.CityAdapter2;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.Country;
import dhmz.com.croatiaweather.DataModel.LocationPointData;
import dhmz.com.croatiaweather.R;
import dhmz.com.croatiaweather.Utility;

import java.util.ArrayList;
import java.util.Collections;

public class ChooseCityActivity extends Activity {

    private Country country             = null;
    private LocationPointData userLocation = null;
    private City selectedCity              = null;
    private ListView listViewCities        = null;
    private CityAdapter2 city_adapter           = null;


    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN );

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

        // Saved state is read after the intent, so restored values replace the intent's.
        if ( savedInstanceState != null ) {
            try {
                country      = savedInstanceState.getParcelable( "Country" );
                userLocation = savedInstanceState.getParcelable( "UserLocation" );
            } catch ( Exception e )  { }
        }

        try {
            getSharedPreferences( "GmapDHMZ_prefer", Context.MODE_PRIVATE );
        }catch ( Exception e ) { }

        //------- Calculate distance - if user location set ---------
        if ( userLocation != null ) {
            // Only distanceToUser is set here; the order is still decided by the name sort below.
            calculateDistances();
        }
        //-----------------------------------------

        try {
            for ( int i=0; i<country.cities.size(); i++ ){
                City city = country.cities.get( i );
                // Every city is switched to name order before sorting, whatever sort_type it
                // carried in; an exception skips the sort and keeps the incoming order.
                city.sort_type = City.SORT_BY_NAME;
            }
            Collections.sort( country.cities );
        } catch ( Exception e )  { }
        //------------------------------------

        setScreen();
    }

   private void calculateDistances(){

        try {
            for ( int i=0; i<country.cities.size(); i++ ){
                City city = country.cities.get( i );
                double distance = Utility.GetDistanceBetweenPoints( userLocation.latitude,
                        userLocation.longitude, 0,
                        city.getLocation().latitude,
                        city.getLocation().longitude, 0 );
                if ( distance > 0 )
                    city.distanceToUser = distance;
            }
        } catch ( Exception e )  { }

    }

    @Override
    public void onSaveInstanceState( Bundle savedInstanceState ){
        savedInstanceState.putParcelable( "Country", country );
        savedInstanceState.putParcelable( "UserLocation", userLocation );
        super.onSaveInstanceState(savedInstanceState);
    }

    private void setScreen(){
        setContentView( R.layout.city_list2 );

        TextView text_region =  (TextView)findViewById( R.id.textView_Region );
        if ( text_region != null ) {
            if ( ApplicationSettings.language == ApplicationSettings.App_language.english ) {
                text_region.setText( "Select default city" );
            }
            else {
                text_region.setText( "Odaberi zadani grad" );
            }
        }

        listViewCities = (ListView)findViewById( R.id.ListView01 );
        if ( listViewCities != null ) {
            if ( country != null ) {
                if ( country.getCityList() != null ) {
                    registerForContextMenu(listViewCities);

                    ArrayList<City> cityList = country.getCityList();

                    // A negative stored ID means no default is set, so no row is flagged.
                    int selectedCityID = ApplicationSettings.getAppSelectedCityID( getApplicationContext() );

                    //####################################################
                    for( City city : cityList ) {
                        //selecting city
                        city.isSelected = false;
                        // isSelected is cleared on every city first, so only cities whose id
                        // matches the stored one end up flagged.
                        if ( selectedCityID >= 0 &&  selectedCityID == city.id ) {
                            city.isSelected = true;
                        }
                    }
                    //####################################################

                    city_adapter = new CityAdapter2(this, R.layout.city_row2,cityList);
                    listViewCities.setAdapter(city_adapter);

                    listViewCities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                            Log.d("Position", position + "");

                            // The city is returned only when it differs from the current selection
                            Intent intent    = new Intent();
                            // Tapping the current default returns an intent with no "City" extra,
                            // so the result carries a City only when the choice changed.
                            if ( country.cities.get( position ).id != selectedCityID ) {
                                intent.putExtra("City", country.cities.get(position));
                            }
                            //---------------------------------
                            if (getParent() == null)
                                setResult(Activity.RESULT_OK, intent);
                            else
                                getParent().setResult(Activity.RESULT_OK, intent);
                            // When this activity runs inside a parent, the result is set on the
                            // parent so the caller receives it; either way one tap closes the
                            // screen.
                            finish();
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // onStart runs after onCreate, so the list view already exists here.
            int selectedCityID = ApplicationSettings.getAppSelectedCityID(getApplicationContext());
            if ( selectedCityID >= 0 ) {
                int selected_position = 0;
                // Counts rows until the stored ID is found; if it is not in the list the count
                // ends at the list size.
                for( City city : country.getCityList() ) {
                    //selecting city id
                    if ( selectedCityID >= 0 &&  selectedCityID == city.id ) {
                        break;
                    }
                    selected_position++;
                }

                // Scrolls so the default city sits about four rows below the top: a city at
                // position 10 gives setSelection(6), while positions 0 to 4 give 0.
                selected_position = selected_position - 4 < 0 ? 0 : selected_position - 4;
                listViewCities.setSelection( selected_position );
            }
        } catch ( Exception e )  { }
    }


}
