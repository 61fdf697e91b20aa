/*
 * Shows a detail card for one City: name, picture, population, postal code, phone number and links
 * to its city and tourist board sites, with buttons to dial the number, open a Wikipedia page and
 * close. The City comes from saved state when present, otherwise from the launching intent, and is
 * saved again in onSaveInstanceState. setScreen picks the English or Croatian layout from the app
 * language and fills only views that exist and fields that hold values.
 */
package dhmz.com.croatiaweather.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.R;

public class CityInfoActivity extends Activity {

    private City city = null;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch ( msg.what ) {

            }
        }
    };

    //----------------------------------
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN );

        // A restored City takes priority and skips the intent; if restoring yields null, the
        // intent is tried next.
        if ( savedInstanceState != null ) {
            try {
                city = savedInstanceState.getParcelable( "City" );
            } catch ( Exception e )  { }
            if ( city != null ) {
                setScreen();
                return;
            }
        }

        //----------------------------

        Intent intent = getIntent();
        if ( intent != null ) {
            Bundle extras = intent.getExtras();
            if ( extras != null ) {
                try {
                    // A failed read leaves city null, and setScreen then shows the layout without
                    // city data.
                    city = extras.getParcelable( "City" );
                } catch ( Exception e )  { city = null; }
            }
        }

        setScreen();
    }

    @Override
    public void onSaveInstanceState( Bundle savedInstanceState ){
        savedInstanceState.putParcelable( "City", city );
        super.onSaveInstanceState(savedInstanceState);
    }

    //----------------------------------
    private void setScreen(){

        // Only English and Croatian have layouts; with any other language no content view is set
        // and each lookup below returns null, which the null checks absorb.
        if ( ApplicationSettings.language == ApplicationSettings.App_language.english ) {
            setContentView( R.layout.city_info );
        }
        else if ( ApplicationSettings.language == ApplicationSettings.App_language.croatian )  {
            setContentView( R.layout.city_info_hr );
        }

        //--------refs --------------
        TextView  textView_Name    = (TextView) findViewById( R.id.textView_City );
        ImageView imageCity          = (ImageView) findViewById( R.id.imageView1);

        TextView  textView_Population = (TextView) findViewById( R.id.textView_Population );
        TextView  textView_PostalCode = (TextView) findViewById( R.id.textView_PostalCode );
        TextView  textView_CallNumber = (TextView) findViewById( R.id.textView_CallNumber );

        if ( city != null ) {
            if ( textView_Name != null ) {
                textView_Name.setText( city.getName() );
            }

            if ( imageCity != null ) {
                // -1 marks a city with no drawable, and then the bitmap already on the City is
                // shown unchanged; otherwise it is decoded from the resource and stored on the
                // City.
                if ( city.imgResourceID != -1 ) {
                    city.img = BitmapFactory.decodeResource( getResources(), city.imgResourceID );
                }
                imageCity.setImageBitmap( city.img );
            }

            // Zero or negative counts are left out; a population of 5000 is shown as "~5000",
            // marking it as approximate.
            if ( textView_Population != null && city.population > 0 ) {
                textView_Population.setText( "~" + city.population );
            }

            if ( textView_PostalCode != null && city.postalCode > 0 ) {
                // Concatenating with "" turns the number into text; passing an int straight to
                // setText would be read as a string resource ID.
                textView_PostalCode.setText( "" + city.postalCode );
            }

            if ( textView_CallNumber != null && city.callNumber != null ) {
                textView_CallNumber.setText( city.callNumber );
            }

            //--------------
            TextView textView_CityWeb = (TextView) findViewById( R.id.textView_CityWeb );
            if ( textView_CityWeb != null && city.citySiteLink != null && city.citySiteLink.length() > 0 ) {

                // Opaque pale yellow for the link text; the same colour is used for the tourist
                // link.
                textView_CityWeb.setLinkTextColor( Color.argb( 255, 255, 255, 105 ) );

                String webHtml = "";
                if ( ApplicationSettings.language == ApplicationSettings.App_language.english )
                    webHtml = "<a href = '" + city.citySiteLink + "'>City website<a>";
                else if ( ApplicationSettings.language == ApplicationSettings.App_language.croatian )
                    webHtml = "<a href = '" + city.citySiteLink + "'>Web-stranice grada<a>";
                // LinkMovementMethod makes the anchor produced by Html.fromHtml respond to taps
                // and open its address.
                textView_CityWeb.setMovementMethod( LinkMovementMethod.getInstance() );
                textView_CityWeb.setText( Html.fromHtml( webHtml ) );
            }

            //--------------
            TextView textView_TouristSite = (TextView) findViewById( R.id.textView_TouristWebsite );
            if ( textView_TouristSite != null && city.touristSiteLink != null && city.touristSiteLink.length() > 0 ) {

                textView_TouristSite.setLinkTextColor( Color.argb( 255, 255, 255, 105 ) );

                String webHtml = "";
                if ( ApplicationSettings.language == ApplicationSettings.App_language.english )
                    webHtml = "<a href = '" + city.touristSiteLink + "'>Tourist board website<a>";
                else if ( ApplicationSettings.language == ApplicationSettings.App_language.croatian )
                    webHtml = "<a href = '" + city.touristSiteLink + "'>Web-stranice turisti\u010dke zajednice<a>";
                textView_TouristSite.setMovementMethod( LinkMovementMethod.getInstance() );
                textView_TouristSite.setText( Html.fromHtml( webHtml ) );
            }
        }

        //---------
        ImageButton imageButton_Call = (ImageButton) findViewById( R.id.imageButton_Call );
        if ( imageButton_Call != null ) {
            imageButton_Call.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    startDialer();
                }
            });
        }

        //--------------Icons buttton--------------------
        Button button_CityIcon = (Button) findViewById( R.id.button_Wikipedia );
        if ( button_CityIcon != null ) {
            button_CityIcon.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    // Falls back to the mobile English Wikipedia article path plus the city name;
                    // a wikipediaLink that is non-blank after trimming replaces it.
                    String url = "http://en.m.wikipedia.org/wiki/" + city.getName();
                    if ( city.wikipediaLink != null && city.wikipediaLink.trim().length() > 0 )
                        url = city.wikipediaLink;

                    Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
                    startActivity( intent);
                }
            });
        }

        Button button_Close = (Button) findViewById( R.id.buttonClose );
        if ( button_Close != null ) {
            button_Close.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    finish();
                }
            });
        }
    }

    private void startDialer() {
        Intent intent = new Intent( Intent.ACTION_DIAL );
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        intent.setData( Uri.parse( "tel:" + city.callNumber ) );
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity( intent );
    }


}//End
