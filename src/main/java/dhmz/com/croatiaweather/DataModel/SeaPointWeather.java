/*
 * Sea temperature point sent between screens as a Parcelable. The private constructor reads the
 * fields back in exactly the order writeToParcel writes them. The nested location and weather
 * objects are read with their own class loaders.
 */
package dhmz.com.croatiaweather.DataModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable sea temperature point; its reading is kept in dayWeather.temperatureCurrent.
 */
public class SeaPointWeather implements Parcelable
{
	public int id = 0;
	public String name = "";
	public LocationPointData location;
	/**
	 * Defaults to 8 unless the parcel or a caller sets another value.
	 */
	public int zoomLevel_ShowTemperature = 8;
	public DayWeather dayWeather = new DayWeather();


	public SeaPointWeather()
	{
	}


	/**
	 * Reads in writeToParcel's order.
	 */
	private SeaPointWeather(Parcel in)
	{
		// Must stay in step with writeToParcel. Adding a field means adding it in the same
		// position in both methods.
		id = in.readInt();
		name = in.readString();
		location = in.readParcelable(LocationPointData.class.getClassLoader());
		zoomLevel_ShowTemperature = in.readInt();
		dayWeather = in.readParcelable(DayWeather.class.getClassLoader());
	}


	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeParcelable(location, flags);
		dest.writeInt(zoomLevel_ShowTemperature);
		dest.writeParcelable(dayWeather, flags);
	}


	@Override
	public int describeContents()
	{
		// Returns 0 because the parcel carries no file descriptors.
		return 0;
	}


	public static final Creator<SeaPointWeather> CREATOR = new Creator<SeaPointWeather>()
	{
		@Override
		public SeaPointWeather createFromParcel(Parcel in)
		{
			return new SeaPointWeather(in);
		}


		@Override
		public SeaPointWeather[] newArray(int size)
		{
			return new SeaPointWeather[size];
		}
	};
}
