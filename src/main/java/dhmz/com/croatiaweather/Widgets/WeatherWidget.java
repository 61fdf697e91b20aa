/*
 * Drives an Android home-screen widget that shows one city's current temperature, humidity and
 * pressure plus a two-day forecast. On each update, buildRemoteViews fills a fresh layout for
 * every widget id, setActiveCityPendingIntent makes a tap open WeatherMenuActivity for that city,
 * and WidgetUpdateService is then started with the same ids. Both methods choose the city through
 * getWidgetCity, which reads one app-wide setting, so every widget instance shows the same city.
 * onEnabled and onDisabled keep a "Widget_Enabled" flag in shared preferences that tracks whether
 * any instance exists.
 */
package dhmz.com.croatiaweather.Widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import dhmz.com.croatiaweather.Activities.WeatherMenuActivity;
import dhmz.com.croatiaweather.AppHelper;
import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.DayWeather;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaCountry;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.R;
import dhmz.com.croatiaweather.Services.WidgetUpdateService;
import dhmz.com.croatiaweather.Utility;

import java.util.Date;

public class WeatherWidget extends AppWidgetProvider {


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Each id gets its own newly built RemoteViews, so nothing set for one widget carries over
        // to the next.
        for (int n = 0; n < appWidgetIds.length; n++) {
            int appWidgetId = appWidgetIds[n];
            RemoteViews rvs = buildRemoteViews(context);
            // The whole id array is passed, not just the current id, so the tap intent carries
            // every widget id in EXTRA_APPWIDGET_IDS.
            setActiveCityPendingIntent(context, rvs, appWidgetIds);
            appWidgetManager.updateAppWidget(appWidgetId, rvs);
        }

        // The service is started only once, after every widget has been drawn, and it receives all
        // ids in a single extra.
        Intent intentService = new Intent(context.getApplicationContext(), WidgetUpdateService.class);
        intentService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.startService(intentService);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * When getWidgetCity returns null, no click handler is attached and tapping the widget does
     * nothing. Otherwise the object from getCopy, not the looked-up City, goes to
     * readCityCurrentWeather and becomes the "City" extra.
     */
    public static void setActiveCityPendingIntent(Context context, RemoteViews rvs, int[] appWidgetIds) {
        City city = WeatherWidget.getWidgetCity(context);
        if (city != null) {
            Intent intentWidget = new Intent(context, WeatherMenuActivity.class);
            City settingsCityCopy = city.getCopy();
            WeatherService.readCityCurrentWeather(context, settingsCityCopy);
            intentWidget.putExtra("City", settingsCityCopy);
            intentWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any matching earlier PendingIntent
            // and replaces it, so a tap always delivers the latest city and ids.
            PendingIntent pIntentWidget = PendingIntent.getActivity(context, 0,
                    intentWidget, PendingIntent.FLAG_CANCEL_CURRENT);
            rvs.setOnClickPendingIntent(R.id.linearLayout_Widget, pIntentWidget);
        }
    }

    /**
     * A stored id below zero means no widget city is set, and an id the local data doesn't know
     * also falls back to the default. For example, -1 or an unknown 999 both return the default
     * city. The result is null only when the default id is missing as well.
     */
    private static City getWidgetCity(Context context) {
        CroatiaCountry local_data = new CroatiaCountry();
        City defaultCity = local_data.getCityByID(ApplicationSettings.defaultCityID);
        int cityID = ApplicationSettings.getWidgetCity(context);
        if (cityID >= 0) {
            City cityWidget = local_data.getCityByID(cityID);
            if (cityWidget != null) {
                return cityWidget;
            }
        }
        return defaultCity;
    }

    /**
     * Every view is first reset to a blank or "-" state, so stale values from a previous build
     * never show. The whole body sits in a try with an empty catch, so an exception part-way
     * returns the views as filled up to that point.
     */
    public static RemoteViews buildRemoteViews(Context context) {
        RemoteViews rvs = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        try {
            rvs.setViewVisibility(R.id.textView_CurrentTemp, View.INVISIBLE);
            rvs.setTextViewText(R.id.textView_CurrentHumidity, "");
            rvs.setTextViewText(R.id.textView_CurrentPressure, "");
            rvs.setTextViewText(R.id.textView_PressureTend, "");
            // For any language other than these two, the label texts keep whatever the layout
            // defines.
            if (ApplicationSettings.language == ApplicationSettings.App_language.english) {
                rvs.setTextViewText(R.id.textView_HumStr, "Humidity: ");
                rvs.setTextViewText(R.id.textViewPressStr, "Pressure: ");
            }
            else if (ApplicationSettings.language == ApplicationSettings.App_language.croatian) {
                rvs.setTextViewText(R.id.textView_HumStr, "Vlažnost: ");
                rvs.setTextViewText(R.id.textViewPressStr, "Tlak: ");
            }

            rvs.setTextViewText(R.id.textView_CurrentTemp, "-");
            rvs.setTextViewText(R.id.textView_CurrentHumidity, "-");
            rvs.setTextViewText(R.id.textView_CurrentPressure, "-");
            City widgetCity = WeatherWidget.getWidgetCity(context);
            if (widgetCity != null) {
                AppHelper.prepareCityWeatherData(widgetCity, context);

                rvs.setTextViewText(R.id.textView_City, widgetCity.getName());
                // Float.POSITIVE_INFINITY marks a missing temperature. The age test compares whole
                // seconds: a reading 3 hours old gives 10800 < 14400 and is shown, while one
                // exactly 4 hours old gives 14400 and stays hidden with "-".
                if ((widgetCity.currentWeather != null) && (widgetCity.currentWeather.temperatureCurrent != Float.POSITIVE_INFINITY)) {
                    // Current weather is shown only if it is less than 4 hours old
                    if ((System.currentTimeMillis() - widgetCity.currentWeather.dateTime) / 1000 < 4 * 3600) {
                        rvs.setViewVisibility(R.id.textView_CurrentTemp, View.VISIBLE);

                        // The cast truncates toward zero, so 12.7 shows as "12°" and -3.6 as
                        // "-3°".
                        rvs.setTextViewText(R.id.textView_CurrentTemp, (int) widgetCity.currentWeather.temperatureCurrent + "°");
                        // A negative humidity or pressure counts as missing and leaves the "-"
                        // placeholder.
                        if (widgetCity.currentWeather.humidity >= 0) {
                            rvs.setTextViewText(R.id.textView_CurrentHumidity, widgetCity.currentWeather.humidity + " %");
                        }
                        if (widgetCity.currentWeather.presure >= 0) {
                            rvs.setTextViewText(R.id.textView_CurrentPressure, ((int) widgetCity.currentWeather.presure) + " hPa");
                            // A positive tendency is shown green with an explicit plus, e.g. 2 →
                            // "(+2)". A negative one is shown red and carries its own minus, e.g.
                            // -2 → "(-2)". Zero leaves the empty text set at the start.
                            if (widgetCity.currentWeather.presureTendention > 0) {
                                rvs.setTextColor(R.id.textView_PressureTend, Color.argb(255, 80, 255, 100));
                                rvs.setTextViewText(R.id.textView_PressureTend, "(+" + widgetCity.currentWeather.presureTendention + ")");
                            }
                            else if (widgetCity.currentWeather.presureTendention < 0) {
                                rvs.setTextColor(R.id.textView_PressureTend, Color.argb(255, 255, 100, 90));
                                rvs.setTextViewText(R.id.textView_PressureTend, "(" + widgetCity.currentWeather.presureTendention + ")");
                            }
                        }
                    }
                }
            }

            // The first forecast entry fills the day-1 slot, including its date, which day 2 never
            // shows.
            if (widgetCity != null && (widgetCity.daysWeather != null) && (widgetCity.daysWeather.size() > 0)) {
                DayWeather dayWeather = widgetCity.daysWeather.get(0);
                String dayOfWeekString = "";
                if (ApplicationSettings.language == ApplicationSettings.App_language.english) {
                    dayOfWeekString = Utility.translateDayNameFromCroToEnglish(dayWeather.dayOfWeekStr);
                }
                else if (ApplicationSettings.language == ApplicationSettings.App_language.croatian) {
                    dayOfWeekString = dayWeather.dayOfWeekStr;
                }
                // Only the first three characters are kept, e.g. "Ponedjeljak" becomes "Pon".
                dayOfWeekString = dayOfWeekString.substring(0, 3);
                rvs.setTextViewText(R.id.textView_dayOfWeek_day1, dayOfWeekString);

                rvs.setTextViewText(R.id.textView_tmin_day1, (int) dayWeather.temperatureMin + "°");
                rvs.setTextViewText(R.id.textView_tmax_day1, (int) dayWeather.temperatureMax + "°");

                rvs.setTextViewText(R.id.textView_date_day1, dayWeather.dateTimeStr);

                // The not-available bitmap is decoded once and reused for every missing weather or
                // wind image on both days.
                Bitmap bWeatherNA = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.weather_none_available);
                if (dayWeather.imgWeather != null) {
                    Bitmap bWeatherNew;
                    // Image names "2" and "5" are swapped for the bundled iw2 and iw5 drawables.
                    // Every other weather image is passed through Utility.replaceWhiteColor with
                    // 0xffffff.
                    if (dayWeather.imgWeatherName.equalsIgnoreCase("2")) {
                        bWeatherNew = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.iw2);
                    } else if (dayWeather.imgWeatherName.equalsIgnoreCase("5")) {
                        bWeatherNew = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.iw5);
                    } else {
                        bWeatherNew = Utility.replaceWhiteColor(dayWeather.imgWeather, 0xffffff);
                    }
                    // setBitmap with "setImageBitmap" makes the widget host call that ImageView
                    // method with the bitmap.
                    rvs.setBitmap(R.id.iv_weather_day1, "setImageBitmap", bWeatherNew);
                } else {
                    rvs.setBitmap(R.id.iv_weather_day1, "setImageBitmap", bWeatherNA);
                }

                if (dayWeather.imgWind != null) {
                    rvs.setBitmap(R.id.iv_weather_wind_day1, "setImageBitmap", Utility.replaceWhiteColor(dayWeather.imgWind, 0xffffff));
                } else {
                    rvs.setBitmap(R.id.iv_weather_wind_day1, "setImageBitmap", bWeatherNA);
                }

                // The second forecast entry goes through the same language, truncation,
                // temperature and image steps as day 1.
                dayWeather = widgetCity.daysWeather.get(1);
                if (ApplicationSettings.language == ApplicationSettings.App_language.english) {
                    dayOfWeekString = Utility.translateDayNameFromCroToEnglish(dayWeather.dayOfWeekStr);
                }
                else if (ApplicationSettings.language == ApplicationSettings.App_language.croatian) {
                    dayOfWeekString = dayWeather.dayOfWeekStr;
                }
                dayOfWeekString = dayOfWeekString.substring(0, 3);
                rvs.setTextViewText(R.id.textView_dayOfWeek_day2, dayOfWeekString);

                rvs.setTextViewText(R.id.textView_tmin_day2, (int) dayWeather.temperatureMin + "°");
                rvs.setTextViewText(R.id.textView_tmax_day2, (int) dayWeather.temperatureMax + "°");

                if (dayWeather.imgWeather != null) {
                    Bitmap bWeatherNew;
                    if (dayWeather.imgWeatherName.equalsIgnoreCase("2")) {
                        bWeatherNew = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.iw2);
                    } else if (dayWeather.imgWeatherName.equalsIgnoreCase("5")) {
                        bWeatherNew = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.iw5);
                    } else {
                        bWeatherNew = Utility.replaceWhiteColor(dayWeather.imgWeather, 0xffffff);
                    }
                    rvs.setBitmap(R.id.iv_weather_day2, "setImageBitmap", bWeatherNew);
                } else {
                    rvs.setBitmap(R.id.iv_weather_day2, "setImageBitmap", bWeatherNA);
                }

                if (dayWeather.imgWind != null) {
                    rvs.setBitmap(R.id.iv_weather_wind_day2, "setImageBitmap", Utility.replaceWhiteColor(dayWeather.imgWind, 0xffffff));
                } else {
                    rvs.setBitmap(R.id.iv_weather_wind_day2, "setImageBitmap", bWeatherNA);
                }
            } else {
                // With no forecast, day 1 shows today's date and the fixed labels "Mon" and "Tue"
                // whatever the real weekday is. Passing null to the image slots clears them.
                rvs.setTextViewText(R.id.textView_date_day1, Utility.getDateString(new Date(System.currentTimeMillis())));
                rvs.setTextViewText(R.id.textView_dayOfWeek_day1, "Mon");
                rvs.setBitmap(R.id.iv_weather_day1, "setImageBitmap", null);
                rvs.setBitmap(R.id.iv_weather_wind_day1, "setImageBitmap", null);
                rvs.setTextViewText(R.id.textView_dayOfWeek_day2, "Tue");
                rvs.setBitmap(R.id.iv_weather_day2, "setImageBitmap", null);
                rvs.setBitmap(R.id.iv_weather_wind_day2, "setImageBitmap", null);
            }
        }
        catch (Exception e) {
        }

        return rvs;
    }

    /**
     * Called when the first widget instance is added. commit writes the flag synchronously, and
     * any exception is swallowed so the widget still enables.
     */
    @Override
    public void onEnabled(Context context) {
        try {
            SharedPreferences prefer = context.getSharedPreferences("GmapDHMZ_prefer2", Context.MODE_PRIVATE);
            if (prefer != null) {
                SharedPreferences.Editor editor = prefer.edit();
                editor.putBoolean("Widget_Enabled", true);
                editor.commit();
            }
        }
        catch (Exception e) {
        }
        super.onEnabled(context);
    }

    /**
     * Called when the last widget instance is removed. It clears the flag in the same preferences
     * file, with the same swallowed exceptions.
     */
    @Override
    public void onDisabled(Context context) {
        try {
            SharedPreferences prefer = context.getSharedPreferences("GmapDHMZ_prefer2", Context.MODE_PRIVATE);
            if (prefer != null) {
                SharedPreferences.Editor editor = prefer.edit();
                editor.putBoolean("Widget_Enabled", false);
                editor.commit();
            }
        }
        catch (Exception e) {
        }
        super.onDisabled(context);
    }
}
