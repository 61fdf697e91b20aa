/*
 * Holds the weather for one point in time (date strings, weather and wind codes, temperatures,
 * humidity, pressure and images) and can nest further DayWeather entries as its forecast. It is
 * parcelled recursively: writeTypedList calls writeToParcel on each forecast entry, and the Parcel
 * constructor reads them back through the same CREATOR. Bitmaps are never parcelled, only their
 * names. getCopy deep-copies the forecast list, while resetWeather clears only the current
 * readings.
 */
package dhmz.com.croatiaweather.DataModel;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DayWeather implements Parcelable
{
	public long dateTime;
	public String dateTimeStr = "";
	public String dayOfWeekStr = "";
	public String hour = "";

	/**
	 * Weather codes run from 0 to 6, and a new object starts at 0.
	 */
	public int weatherCode = WEATHER__FULL_SUN;
	public static final int WEATHER__FULL_SUN = 0;
	public static final int WEATHER__HALF_SUN_HALF_CLOUD = 1;
	public static final int WEATHER__HALF_SUN_HALF_RAIN = 2;
	public static final int WEATHER__RAIN_LITTLE = 3;
	public static final int WEATHER__RAIN_MIDDLE = 4;
	public static final int WEATHER__RAIN_STRONG = 5;
	public static final int WEATHER__RAIN_SHOWER = 6;

	public int windDirection = WIND_UNKNOWN;
	public static int WIND_UNKNOWN = -1;
	public static int WIND_N = 1;
	public static int WIND_E = 2;
	public static int WIND_W = 3;
	public static int WIND_S = 4;
	public static int WIND_NE = 5;
	public static int WIND_NW = 6;
	public static int WIND_SE = 7;
	public static int WIND_SW = 8;
	/**
	 * Has no initializer, so it holds Java's default of 0.
	 */
	public static int WIND_C;

	public float windSpeed = -1;
	/**
	 * Positive infinity marks a temperature that has not been set; -1 plays that role for wind
	 * speed, humidity, pressure and precipitation.
	 */
	public float temperatureCurrent = Float.POSITIVE_INFINITY;
	public float temperatureMin = Float.POSITIVE_INFINITY;
	public float temperatureMax = Float.POSITIVE_INFINITY;
	public int humidity = -1;
	public float presure = -1;
	public float presureTendention = 0;
	public float precipitation = -1;
	public String weatherDescription = "";

	public String imgWeatherName = "";
	public Bitmap imgWeather = null;

	public String imgWindName = "";
	public Bitmap imgWind = null;

	public ArrayList<DayWeather> forecast = new ArrayList<>();


	public DayWeather()
	{

	}


	/**
	 * Reads fields in the order writeToParcel writes them. hour comes last, after the nested
	 * forecast list, so moving it on one side only would misalign the reads.
	 */
	private DayWeather(Parcel in)
	{
		dateTime = in.readLong();
		dateTimeStr = in.readString();
		dayOfWeekStr = in.readString();

		windSpeed = in.readFloat();
		windDirection = in.readInt();

		temperatureCurrent = in.readFloat();
		temperatureMin = in.readFloat();
		temperatureMax = in.readFloat();
		humidity = in.readInt();

		presure = in.readFloat();
		presureTendention = in.readFloat();

		weatherDescription = in.readString();

		imgWeatherName = in.readString();
		imgWindName = in.readString();

		// Recurses: each nested entry is built through this same constructor, including its own
		// forecast.
		in.readTypedList(forecast, DayWeather.CREATOR);

		hour = in.readString();
	}


	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeLong(dateTime);
		dest.writeString(dateTimeStr);
		dest.writeString(dayOfWeekStr);

		dest.writeFloat(windSpeed);
		dest.writeInt(windDirection);

		dest.writeFloat(temperatureCurrent);
		dest.writeFloat(temperatureMin);
		dest.writeFloat(temperatureMax);
		dest.writeInt(humidity);

		dest.writeFloat(presure);
		dest.writeFloat(presureTendention);

		dest.writeString(weatherDescription);

		dest.writeString(imgWeatherName);
		dest.writeString(imgWindName);

		dest.writeTypedList(forecast);

		dest.writeString(hour);
	}


	@Override
	public int describeContents()
	{
		return 0;
	}


	public static final Creator<DayWeather> CREATOR = new Creator<DayWeather>()
	{
		@Override
		public DayWeather createFromParcel(Parcel in)
		{
			return new DayWeather(in);
		}


		@Override
		public DayWeather[] newArray(int size)
		{
			return new DayWeather[size];
		}
	};


	/**
	 * Sets dateTime to -1, although a new object starts at 0. temperatureMin, temperatureMax,
	 * weatherCode, windDirection, precipitation, hour, the bitmaps and the forecast list keep
	 * their current values.
	 */
	public void resetWeather()
	{
		dateTime = -1;
		dateTimeStr = "";
		dayOfWeekStr = "";

		temperatureCurrent = Float.POSITIVE_INFINITY;
		presure = -1;
		humidity = -1;
		presureTendention = 0;

		windSpeed = -1;

		weatherDescription = "";

		imgWeatherName = "";
		imgWindName = "";
	}


	public DayWeather getCopy()
	{
		DayWeather d = new DayWeather();

		d.dateTime = dateTime;
		d.dateTimeStr = dateTimeStr;
		d.dayOfWeekStr = dayOfWeekStr;
		d.hour = hour;

		d.weatherCode = weatherCode;
		d.windDirection = windDirection;
		d.windSpeed = windSpeed;
		d.temperatureCurrent = temperatureCurrent;
		d.temperatureMin = temperatureMin;
		d.temperatureMax = temperatureMax;
		d.humidity = humidity;

		d.presure = presure;
		d.presureTendention = presureTendention;
		d.precipitation = precipitation;

		d.weatherDescription = weatherDescription;

		// Concatenating with "" turns a null image name into the text "null". The bitmaps
		// themselves are shared, not copied.
		d.imgWeatherName = "" + imgWeatherName;
		d.imgWeather = imgWeather;
		d.imgWindName = "" + imgWindName;
		d.imgWind = imgWind;

		// Each forecast entry is copied recursively, so the copy's list can be changed without
		// touching this one.
		for (DayWeather dw : forecast)
		{
			d.forecast.add(dw.getCopy());
		}

		return d;
	}

}
