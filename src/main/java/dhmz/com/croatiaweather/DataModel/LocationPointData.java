/*
 * Stores a geographic point with coordinates, height, distance from a start, name, description,
 * time and image path, and parcels it for passing between Android components. The Parcel
 * constructor and writeToParcel handle the same twelve fields in the same order. The bitmap and
 * the three boolean flags are not parcelled and return to their defaults (false, true, false)
 * after a round trip. getCopy copies every field, including those flags.
 */
package dhmz.com.croatiaweather.DataModel;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class LocationPointData implements Parcelable
{
	public long id;
	public int classID;
	public double longitude;
	public double latitude;
	public double height;
	public double dist_from_start;

	public String locationName = "";
	public String locationDescription = "";
	/**
	 * Stays -1 until a time is assigned.
	 */
	public long time = -1;
	public int index = 0;
	public int selected = 0;
	public String imagePath = "";

	public Bitmap tmpImage;

	public boolean isSelected = false;

	public boolean isRemovable = true;
	public boolean isTemporary = false;


	public LocationPointData()
	{
	}


	private LocationPointData(Parcel in)
	{
		id = in.readLong();
		classID = in.readInt();

		longitude = in.readDouble();
		latitude = in.readDouble();
		height = in.readDouble();
		dist_from_start = in.readDouble();

		locationName = in.readString();
		locationDescription = in.readString();
		time = in.readLong();
		index = in.readInt();
		selected = in.readInt();
		imagePath = in.readString();
	}


	@Override
	public int describeContents()
	{
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeLong(id);
		dest.writeInt(classID);

		dest.writeDouble(longitude);
		dest.writeDouble(latitude);
		dest.writeDouble(height);
		dest.writeDouble(dist_from_start);

		dest.writeString(locationName);
		dest.writeString(locationDescription);
		dest.writeLong(time);
		dest.writeInt(index);
		dest.writeInt(selected);
		dest.writeString(imagePath);
	}


	public static final Creator<LocationPointData> CREATOR = new Creator<LocationPointData>()
	{
		@Override
		public LocationPointData createFromParcel(Parcel in)
		{
			return new LocationPointData(in);
		}


		@Override
		public LocationPointData[] newArray(int size)
		{
			return new LocationPointData[size];
		}
	};


	public LocationPointData getCopy()
	{
		LocationPointData c = new LocationPointData();

		c.id = id;
		c.classID = classID;

		c.longitude = longitude;
		c.latitude = latitude;
		c.height = height;
		c.dist_from_start = dist_from_start;

		c.locationName = locationName;
		c.locationDescription = locationDescription;
		c.time = time;
		c.index = index;
		c.selected = selected;
		c.imagePath = imagePath;

		// The Bitmap reference is shared, so both objects point at the same image.
		c.tmpImage = tmpImage;

		c.isSelected = isSelected;

		c.isRemovable = isRemovable;
		c.isTemporary = isTemporary;

		return c;
	}

}
