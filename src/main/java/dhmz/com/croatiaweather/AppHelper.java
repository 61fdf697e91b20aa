/*
 * Fills a City with its daily forecast and current weather from WeatherService, then checks how
 * old the forecast download is. A stale forecast is cleared; otherwise, when days exist, the first
 * day's weather images are loaded.
 */
package dhmz.com.croatiaweather;

import android.content.Context;
import android.util.Log;

import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;

public class AppHelper {

    /**
     * static method for reading forecast data for current city
     * @param city
     */
    public static void prepareCityWeatherData(City city, Context context)
    {
        // A null city is ignored and nothing is read.
        if (city != null)
        {
            WeatherService.readCity7DaysWeatherData(context, city);

            WeatherService.readCityCurrentWeather(context, city);

            long dateTimeNow = System.currentTimeMillis();
            // Milliseconds converted to seconds; example: a download 9 hours ago gives 32400,
            // which is above the 28800 limit, so the days are cleared.
            long passedTimeSeconds = (dateTimeNow - city.forecastDateTimeDownloaded)/1000;
            Log.d("Passed time", "= " + passedTimeSeconds);

            if ( (city.daysWeather != null))
            {
                // forecasts older than 8 hours are discarded
                if (passedTimeSeconds > 3600 * 8)
                {
                    city.daysWeather.clear();
                }
                else if (city.daysWeather.size() > 0)
                {
                    // An image loading failure is ignored, so the forecast data read above stays
                    // in the city.
                    try
                    {
                        // load weather images for the first day
                        WeatherService.loadWeatherImages(city.daysWeather.get(0), context);
                    }
                    catch (Exception e)
                    {

                    }
                }
            }
        }
    }
}
