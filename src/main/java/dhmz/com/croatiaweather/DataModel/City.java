/*
 * Holds one city's identity, location, links, webcam data and weather, and moves it between
 * Android components through Parcel. The private Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so the two must change together. Weather for a given day is
 * looked up by its date string in daysWeather. getCopy deep-copies the location and weather
 * objects but shares the bitmap. compareTo orders cities either by name, with Croatian letters
 * folded into ASCII pairs, or by distance to the user, depending on the sort_type of the city it
 * is called on.
 */
package dhmz.com.croatiaweather.DataModel;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class City implements Parcelable, Comparable<City>
{
	public City()
	{
	}


	/**
	 * Reads values in the same order and with the same types as writeToParcel writes them. Fields
	 * that writeToParcel leaves out (img, checked, sort_type, isSelected) keep their declared
	 * defaults.
	 */
	private City(Parcel in)
	{
		id = in.readInt();
		cityCode = in.readString();
		cityCode2 = in.readString();
		regionCode = in.readString();

		name = in.readString();
		info = in.readString();
		location = in.readParcelable(LocationPointData.class.getClassLoader());

		population = in.readInt();
		postalCode = in.readInt();
		callNumber = in.readString();
		wikipediaLink = in.readString();
		citySiteLink = in.readString();
		touristSiteLink = in.readString();

		webCam1_ImageURL_Default = in.readString();
		webCam1_ImageURL_Active = in.readString();
		webCam1_Info = in.readString();
		webCam2_ImageURL_Default = in.readString();
		webCam2_ImageURL_Active = in.readString();
		webCam2_Info = in.readString();

		currentWeather = in.readParcelable(DayWeather.class.getClassLoader());
		// A flag of 1 means a typed list follows. A flag of 0 means nothing was written, so
		// daysWeather stays the empty list created by its initializer.
		int hasDaysWeatherData = in.readInt();
		if (hasDaysWeatherData == 1)
		{
			in.readTypedList(daysWeather, DayWeather.CREATOR);
		}

		imgResourceID = in.readInt();
		forecastDateTimeDownloaded = in.readLong();

		zoomLevel_ShowWeatherImg = in.readInt();
		zoomLevel_ShowWeatherTemp = in.readInt();

		distanceToUser = in.readDouble();
	}


	public String getName()
	{
		return name;
	}


	public void setName(String newName)
	{
		this.name = newName;
	}


	public String getInfo()
	{
		return info;
	}


	public void setInfo(String newInfo)
	{
		this.info = newInfo;
	}


	public LocationPointData getLocation()
	{
		return location;
	}


	public void setLocation(LocationPointData new_location)
	{
		this.location = new_location;
	}


	public int getId()
	{
		return id;
	}


	public void setId(int id)
	{
		this.id = id;
	}


	public String getCityCode()
	{
		return cityCode;
	}


	public void setCityCode(String cityCode)
	{
		this.cityCode = cityCode;
	}


	public String getCityCode2()
	{
		return cityCode2;
	}


	public void setCityCode2(String cityCode2)
	{
		this.cityCode2 = cityCode2;
	}


	public String getRegionCode()
	{
		return regionCode;
	}


	public void setRegionCode(String regionCode)
	{
		this.regionCode = regionCode;
	}


	/**
	 * Searches the list in order and returns the first entry whose dateTimeStr equals date
	 * exactly. Returns null when the list is null or nothing matches; the date string is not
	 * parsed or normalised.
	 */
	public DayWeather getDayWeatherForDate(String date)
	{
		if (daysWeather != null)
		{
			for (DayWeather wd : daysWeather)
			{
				if (wd.dateTimeStr.equals(date))
				{
					return wd;
				}
			}
		}
		return null;
	}


	@Override
	public int describeContents()
	{
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(id);
		dest.writeString(cityCode);
		dest.writeString(cityCode2);
		dest.writeString(regionCode);

		dest.writeString(name);
		dest.writeString(info);
		dest.writeParcelable(location, flags);

		dest.writeInt(population);
		dest.writeInt(postalCode);
		dest.writeString(callNumber);
		dest.writeString(wikipediaLink);
		dest.writeString(citySiteLink);
		dest.writeString(touristSiteLink);

		dest.writeString(webCam1_ImageURL_Default);
		dest.writeString(webCam1_ImageURL_Active);
		dest.writeString(webCam1_Info);
		dest.writeString(webCam2_ImageURL_Default);
		dest.writeString(webCam2_ImageURL_Active);
		dest.writeString(webCam2_Info);

		dest.writeParcelable(currentWeather, flags);

		// The flag lets the reader skip readTypedList when there are no days, so an empty list
		// writes 0 and reads back as an empty list.
		if (daysWeather.size() > 0)
		{
			dest.writeInt(1);
			dest.writeTypedList(daysWeather);
		}
		else
		{
			dest.writeInt(0);
		}

		dest.writeInt(imgResourceID);

		dest.writeLong(forecastDateTimeDownloaded);

		dest.writeInt(zoomLevel_ShowWeatherImg);
		dest.writeInt(zoomLevel_ShowWeatherTemp);

		dest.writeDouble(distanceToUser);
	}


	public static final Creator<City> CREATOR = new Creator<City>()
	{
		@Override
		public City createFromParcel(Parcel in)
		{
			return new City(in);
		}


		@Override
		public City[] newArray(int size)
		{
			return new City[size];
		}
	};

	public String name = "";
	public int id = 0;
	public String cityCode = "";
	public String cityCode2 = "";
	public String regionCode = "";
	public String info = "";
	public LocationPointData location;

	/**
	 * -1 marks population and postal code as unknown.
	 */
	public int population = -1;
	public int postalCode = -1;
	public String callNumber = "";
	public String wikipediaLink = "";
	public String citySiteLink = "";
	public String touristSiteLink = "";

	public String webCam1_ImageURL_Default = "";
	public String webCam1_ImageURL_Active = "";
	public String webCam1_Info = "";
	public String webCam2_ImageURL_Default = "";
	public String webCam2_ImageURL_Active = "";
	public String webCam2_Info = "";

	/**
	 * Starts as an empty DayWeather rather than null, so a newly built city parcels a non-null
	 * current weather.
	 */
	public DayWeather currentWeather = new DayWeather();
	public ArrayList<DayWeather> daysWeather = new ArrayList<>();

	public int zoomLevel_ShowWeatherImg = 7;
	public int zoomLevel_ShowWeatherTemp = 8;

	/**
	 * Stays -1 until a download time is set.
	 */
	public long forecastDateTimeDownloaded = -1;

	public int imgResourceID = -1;
	public Bitmap img = null;

	public boolean checked = false;

	/**
	 * -1 means unknown; when sorting by distance, compareTo treats a city with -1 as equal to any
	 * other.
	 */
	public double distanceToUser = -1;
	/**
	 * compareTo reads only the sort_type of the city it is called on, so every city in one sort
	 * should share the same value.
	 */
	public int sort_type = SORT_BY_NAME;
	public boolean isSelected = false;


	/**
	 * Returns 0 when either name is null, when either distance is -1, or when sort_type matches
	 * neither constant.
	 */
	@Override
	public int compareTo(City o)
	{
		if (sort_type == SORT_BY_NAME)
		{
			if ((name != null) && (o.getName() != null))
			{
				// Lowercasing first means each replace only has to handle the lowercase forms of
				// the accented letters.
				String cmp_str = name.toLowerCase();
				String comp_to_str = o.getName().toLowerCase();

				// Without this fold, 'č' ranks above every ASCII letter and would put Čakovec
				// after Zagreb. As 'cyakovec' it lands among the C names, after Crikvenica because
				// 'r' sorts before 'y', and č sorts before ć because 'cy' precedes 'cz'.
				cmp_str = cmp_str.replace("č", "cy");
				comp_to_str = comp_to_str.replace("č", "cy");
				cmp_str = cmp_str.replace("ć", "cz");
				comp_to_str = comp_to_str.replace("ć", "cz");
				cmp_str = cmp_str.replace("š", "sz");
				comp_to_str = comp_to_str.replace("š", "sz");
				cmp_str = cmp_str.replace("đ", "dz");
				comp_to_str = comp_to_str.replace("đ", "dz");
				cmp_str = cmp_str.replace("ž", "zz");
				comp_to_str = comp_to_str.replace("ž", "zz");

				return cmp_str.compareToIgnoreCase(comp_to_str);
			}
		}
		else if (sort_type == SORT_BY_DIST)
		{
			// For example, 3.5 against 7.0 gives -1, and equal distances fall through to 0.
			if ((distanceToUser != -1) && (o.distanceToUser != -1))
			{
				if (distanceToUser > o.distanceToUser)
				{
					return 1;
				}
				if (distanceToUser < o.distanceToUser)
				{
					return -1;
				}
			}
		}

		return 0;
	}


	/**
	 * Location, current weather and each daily weather are copied through their own getCopy.
	 * Strings are shared because they are immutable, and img points to the same Bitmap.
	 */
	public City getCopy()
	{
		City c = new City();
		c.id = id;
		c.cityCode = cityCode;
		c.cityCode2 = cityCode2;
		c.regionCode = regionCode;

		c.name = name;
		c.info = info;
		if (location != null)
		{
			c.location = location.getCopy();
		}

		c.population = population;
		c.postalCode = postalCode;
		c.callNumber = callNumber;
		c.wikipediaLink = wikipediaLink;
		c.citySiteLink = citySiteLink;
		c.touristSiteLink = touristSiteLink;

		c.webCam1_ImageURL_Default = webCam1_ImageURL_Default;
		c.webCam1_ImageURL_Active = webCam1_ImageURL_Active;
		c.webCam1_Info = webCam1_Info;
		c.webCam2_ImageURL_Default = webCam2_ImageURL_Default;
		c.webCam2_ImageURL_Active = webCam2_ImageURL_Active;
		c.webCam2_Info = webCam2_Info;

		if (currentWeather != null)
		{
			c.currentWeather = currentWeather.getCopy();
		}

		if (daysWeather != null)
		{
			for (int i = 0; i < daysWeather.size(); i++)
			{
				c.daysWeather.add(daysWeather.get(i).getCopy());
			}
		}

		c.imgResourceID = imgResourceID;

		c.img = img;

		c.checked = checked;
		c.zoomLevel_ShowWeatherImg = zoomLevel_ShowWeatherImg;
		c.zoomLevel_ShowWeatherTemp = zoomLevel_ShowWeatherTemp;
		c.forecastDateTimeDownloaded = forecastDateTimeDownloaded;
		c.distanceToUser = distanceToUser;
		c.sort_type = sort_type;
		c.isSelected = isSelected;

		return c;
	}


	public static final int SORT_BY_NAME = 1;
	public static final int SORT_BY_DIST = 2;
}
