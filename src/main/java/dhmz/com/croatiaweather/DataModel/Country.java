/*
 * Groups a country's cities and sea weather points with a download time and an optional image, and
 * parcels them for passing between Android components. Cities and sea points travel as typed
 * lists. The image is written as PNG bytes preceded by their length, with -1 standing for no
 * image. The class is Iterable over its cities, and its iterator, getCityList and the index-based
 * methods all act on the same live list.
 */
package dhmz.com.croatiaweather.DataModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class Country implements Parcelable, Iterable<City>
{
	public String countryCode = "";
	public String countryName = "";
	public String info = "";
	public ArrayList<City> cities = new ArrayList<>();
	public long dateTimeDownloaded = -1;
	public ArrayList<SeaPointWeather> seaWeatherData = new ArrayList<>();
	public Bitmap img;


	public Country()
	{
	}


	private Country(Parcel in)
	{
		countryCode = in.readString();
		countryName = in.readString();
		info = in.readString();
		in.readTypedList(cities, City.CREATOR);
		in.readTypedList(seaWeatherData, SeaPointWeather.CREATOR);

		dateTimeDownloaded = in.readLong();

		// Bytes are read only for a positive length, so the -1 written for a missing image and a
		// zero length both leave img null. Any exception while reading or decoding is swallowed
		// and also leaves img null.
		try
		{
			int sz = in.readInt();
			if (sz > 0)
			{
				byte[] byteArray = new byte[sz];
				in.readByteArray(byteArray);
				img = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
			}
		}
		catch (Exception ex)
		{
		}
	}


	public int getNumberOfCities()
	{
		return cities.size();
	}


	public City getCity(int index)
	{
		return cities.get(index);
	}


	public void setCity(City obj, int index)
	{
		cities.set(index, obj);
	}


	public void addCity(City obj)
	{
		cities.add(obj);
	}


	public void removeCity(int index)
	{
		cities.remove(index);
	}


	public void removeAllCities()
	{
		cities.clear();
	}


	public String getCountryName()
	{
		return countryName;
	}


	public void setCountryName(String val)
	{
		this.countryName = val;
	}


	public String getInfo()
	{
		return info;
	}


	public void setInfo(String info)
	{
		this.info = info;
	}


	public String getCountryCode()
	{
		return countryCode;
	}


	public void setCountryCode(String val)
	{
		this.countryCode = val;
	}


	@Override
	public int describeContents()
	{
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(countryCode);
		dest.writeString(countryName);
		dest.writeString(info);
		dest.writeTypedList(cities);
		dest.writeTypedList(seaWeatherData);
		dest.writeLong(dateTimeDownloaded);

		// The length is written before the bytes so the reader can allocate a buffer of matching
		// size before calling readByteArray.
		try
		{
			if (img != null)
			{
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument of 0 does not change the stored pixels.
				img.compress(Bitmap.CompressFormat.PNG, 0, stream);
				byte[] byteArray = stream.toByteArray();
				dest.writeInt(byteArray.length);
				dest.writeByteArray(byteArray);
			}
			else
			{
				dest.writeInt(-1);
			}
		}
		catch (Exception ex)
		{
		}
	}


	public static final Creator<Country> CREATOR = new Creator<Country>()
	{
		@Override
		public Country createFromParcel(Parcel in)
		{
			return new Country(in);
		}


		@Override
		public Country[] newArray(int size)
		{
			return new Country[size];
		}
	};


	public Iterator<City> getCities()
	{
		return cities.iterator();
	}


	@Override
	public Iterator<City> iterator()
	{
		return getCities();
	}


	public ArrayList<City> getCityList()
	{
		return cities;
	}


	/**
	 * String fields are built by concatenation, so a null name, code or info becomes the text
	 * "null" in the copy. Cities are deep-copied through City.getCopy, and the image is shared.
	 */
	public Country getCopy()
	{
		Country c = new Country();

		c.countryCode = "" + countryCode;
		c.countryName = "" + countryName;
		c.info = "" + info;
		c.dateTimeDownloaded = dateTimeDownloaded;
		c.img = img;

		for (int i = 0; i < cities.size(); i++)
		{
			c.addCity(cities.get(i).getCopy());
		}

		return c;
	}

}
