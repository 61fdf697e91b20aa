/*
 * Shows the hourly breakdown of one day that arrives in the launching intent's extras, as a
 * "DayWeather" parcelable and a "City" string. onCreate reads the extras, then loadImagesFromPool
 * fills each hourly entry's weather and wind bitmaps from WeatherService.imagePool, and setScreen
 * builds the list around day_adapter. Any entry still missing a bitmap gets its own loader thread.
 * That thread writes the downloaded bitmaps straight into the shared entry and then signals
 * weatherImageHandler, which redraws the list. The handler runs on the main thread, so its
 * messages are handled only after onCreate returns, by which time setScreen has created the
 * adapter.
 */
package dhmz.com.croatiaweather.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataAdapters.HourWeatherAdapter;
import dhmz.com.croatiaweather.DataModel.DayWeather;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.R;
import dhmz.com.croatiaweather.Utility;

public class HoursForecastActivity extends AppCompatActivity {
    private String city = "";
    private DayWeather dayWeather = null;
    private ListView listViewHours;
    private HourWeatherAdapter day_adapter;

    /**
     * Built on the main thread, so this callback runs there. Each loader thread sends one empty
     * message when it finishes, and the callback only asks day_adapter to redraw so the list shows
     * the bitmaps already written into its entries.
     */
    final Handler weatherImageHandler = new Handler(new Handler.Callback() {
        @Override public boolean handleMessage(Message message) {
            day_adapter.notifyDataSetChanged();
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        if (intent != null) {
            // A local copy, so the field is replaced only when a non-null parcelable was read. A
            // missing extra or a failed read leaves the field null, and setScreen then shows the
            // toast.
            DayWeather dayWeather = null;

            Bundle extras = intent.getExtras();
            if(extras != null) {
                try {
                    dayWeather = extras.getParcelable("DayWeather");
                }
                catch (Exception ww) {
                    // dayWeather = null... Ignore
                }
            }
            if (dayWeather != null) {
                this.dayWeather = dayWeather;
            }
            if (extras != null) {
                this.city = extras.getString("City");
            }
        }

        loadImagesFromPool();
        setScreen();
    }

    /**
     * Looks up each hourly entry's weather and wind image names in the pool by exact string match
     * and takes the first hit. Entries that already hold a bitmap are skipped, and the method does
     * nothing when no day or no forecast list was received.
     */
    private void loadImagesFromPool() {
        if ((dayWeather == null) || (dayWeather.forecast == null)) {
            return;
        }
        for(int i=0; i<dayWeather.forecast.size(); i++) {
            DayWeather dw = dayWeather.forecast.get(i);
            if (dw.imgWeather == null)  {
                for (int j=0; j<WeatherService.imagePool.size(); j++) {
                    if (dw.imgWeatherName.equals(WeatherService.imagePool.get(j).imgName)) {
                        dw.imgWeather = WeatherService.imagePool.get(j).img;
                        break;
                    }
                }
            }
            if (dw.imgWind == null)  {
                for (int j=0; j<WeatherService.imagePool.size(); j++) {
                    if (dw.imgWindName.equals(WeatherService.imagePool.get(j).imgName)) {
                        dw.imgWind = WeatherService.imagePool.get(j).img;
                        break;
                    }
                }
            }

            // One thread per incomplete entry, so a day with eight hourly entries missing from the
            // pool starts eight threads at once.
            if ((dw.imgWeather == null) || (dw.imgWind == null)) {
                Thread thread = new Thread(new WeatherImageLoaderRunnable(dw));
                thread.start();
            }
        }
    }
    /**
     * Runs off the main thread and writes into the same entry object the adapter reads. A bitmap
     * field is replaced only by a non-null download, so a failed load leaves it null.
     */
    public class WeatherImageLoaderRunnable implements Runnable {
        private DayWeather dayWeather;

        public WeatherImageLoaderRunnable(DayWeather dayWeather) {
            this.dayWeather = dayWeather;
        }

        @Override public void run() {
            if (dayWeather.imgWeather == null) {
                Bitmap bitmap = WeatherService.loadBitmap(WeatherService.getUrlForImageName(dayWeather.imgWeatherName));
                if (bitmap != null) {
                    dayWeather.imgWeather = bitmap;
                }
            }
            if (dayWeather.imgWind == null) {
                Bitmap bitmap = WeatherService.loadBitmap(WeatherService.getUrlForImageName(dayWeather.imgWindName));
                if (bitmap != null) {
                    dayWeather.imgWind = bitmap;
                }
            }
            // Sent even when both downloads failed, so the list redraws once per finished thread.
            Message msg = new Message();
            weatherImageHandler.sendMessage(msg);
        }
    }

    private void setScreen(){
        setContentView(R.layout.activity_hours_forecast);
        listViewHours = (ListView) findViewById(R.id.ListView01);

        if (this.dayWeather != null) {
            TextView textView_City = (TextView)findViewById(R.id.textView_City);
            if (textView_City != null) {
                textView_City.setText(city);
            }
        }

        if ((this.dayWeather != null) && (listViewHours != null)) {
            day_adapter = new HourWeatherAdapter(this, R.layout.hour_weather_row, this.dayWeather.forecast);
            listViewHours.setAdapter(day_adapter);

            listViewHours.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.d("Position", ""+position);
                }
            });

            TextView textView_Date = (TextView)findViewById(R.id.textView_Date);
            String dateTime = this.dayWeather.dateTimeStr;
            if (dateTime != null) {
                if (textView_Date != null) {
                    String dow = "";
                    // The day name is translated for English and used as is for Croatian. Any
                    // other language leaves dow empty, so the label ends in ", ".
                    if (ApplicationSettings.language == ApplicationSettings.App_language.english) {
                        dow = Utility.translateDayNameFromCroToEnglish(this.dayWeather.dayOfWeekStr);
                    }
                    else if (ApplicationSettings.language == ApplicationSettings.App_language.croatian) {
                        dow = this.dayWeather.dayOfWeekStr;
                    }
                    textView_Date.setText(this.dayWeather.dateTimeStr + ", " + dow);
                }
            }
            else {
                textView_Date.setText("");
            }
        }
        else if (this.dayWeather == null) {
            // Only shown when no day was received. A received day with no list view on screen
            // shows nothing.
            Toast.makeText(getApplicationContext(), "No weather info!", Toast.LENGTH_SHORT).show();
        }
    }
}
