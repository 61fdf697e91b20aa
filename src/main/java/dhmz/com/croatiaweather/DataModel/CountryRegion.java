/*
 * Describes a region of a country with its code, population, surface, headquarters city and member
 * cities, and parcels it for passing between Android components. The Parcel constructor must read
 * in the same order writeToParcel writes: the scalar fields, the headquarters, the distance, then
 * the city list. compareTo sorts regions by name or by distance to the user, taking the mode from
 * the sort_type of the region it is called on.
 */
package dhmz.com.croatiaweather.DataModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CountryRegion implements Parcelable, Comparable<CountryRegion>
{
	private int regionID = 0;
	private String regionName = "";
	private String regionCode = "";
	private int population = 0;
	private int surface = 0;
	/**
	 * A whole number here, unlike the double in City. -1 means unknown and makes compareTo return
	 * 0 in distance mode.
	 */
	public int distanceToUser = -1;

	private ArrayList<City> cities = new ArrayList<>();
	private City headquarter = null;
	/**
	 * Not parcelled, so a region read back from a Parcel is set to SORT_BY_NAME again.
	 */
	public int sort_type = SORT_BY_NAME;


	public CountryRegion()
	{
	}


	private CountryRegion(Parcel parcel)
	{
		regionID = parcel.readInt();
		regionName = parcel.readString();
		regionCode = parcel.readString();
		population = parcel.readInt();
		surface = parcel.readInt();
		// A null headquarters is written as null by writeParcelable and read back as null here.
		headquarter = parcel.readParcelable(City.class.getClassLoader());
		distanceToUser = parcel.readInt();

		parcel.readTypedList(cities, City.CREATOR);
	}


	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(regionID);
		dest.writeString(regionName);
		dest.writeString(regionCode);
		dest.writeInt(population);
		dest.writeInt(surface);
		dest.writeParcelable(headquarter, flags);
		dest.writeInt(distanceToUser);
		dest.writeTypedList(cities);
	}


	@Override
	public int describeContents()
	{
		return 0;
	}


	public static final Creator<CountryRegion> CREATOR = new Creator<CountryRegion>()
	{
		@Override
		public CountryRegion createFromParcel(Parcel in)
		{
			return new CountryRegion(in);
		}


		@Override
		public CountryRegion[] newArray(int size)
		{
			return new CountryRegion[size];
		}
	};


	/**
	 * Returns the live list, so callers that add or remove cities change this region directly.
	 */
	public ArrayList<City> getCities()
	{
		return cities;
	}


	public int getRegionID()
	{
		return regionID;
	}


	public void setRegionID(int regionID)
	{
		this.regionID = regionID;
	}


	public String getRegionName()
	{
		return regionName;
	}


	public void setRegionName(String regionName)
	{
		this.regionName = regionName;
	}


	public String getRegionCode()
	{
		return regionCode;
	}


	public void setRegionCode(String regionCode)
	{
		this.regionCode = regionCode;
	}


	public int getPopulation()
	{
		return population;
	}


	public void setPopulation(int population)
	{
		this.population = population;
	}


	public int getSurface()
	{
		return surface;
	}


	public void setSurface(int surface)
	{
		this.surface = surface;
	}


	public City getHeadquarter()
	{
		return headquarter;
	}


	public void setHeadquarter(City headquarter)
	{
		this.headquarter = headquarter;
	}


	/**
	 * Returns 0 when either name is null, when either distance is -1, or when sort_type is not
	 * recognised.
	 */
	@Override
	public int compareTo(CountryRegion o)
	{
		if (sort_type == SORT_BY_NAME)
		{
			if ((regionName != null) && (o.getRegionName() != null))
			{
				String cmp_str = regionName.toLowerCase();
				String comp_to_str = o.getRegionName().toLowerCase();

				// Unlike City, both 'č' and 'ć' fold to 'cz', so names that differ only in these
				// letters compare equal. For example, 'šibenik' becomes 'szibenik' and sorts among
				// the S names.
				cmp_str = cmp_str.replace("č", "cz");
				comp_to_str = comp_to_str.replace("č", "cz");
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


	public static final int SORT_BY_NAME = 1;
	public static final int SORT_BY_DIST = 2;

}
