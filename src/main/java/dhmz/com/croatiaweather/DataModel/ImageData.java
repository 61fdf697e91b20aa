/*
 * Pairs an image name with an optional Bitmap, which stays null until set.
 */
package dhmz.com.croatiaweather.DataModel;

import android.graphics.Bitmap;

public class ImageData
{
	public String imgName;
	public Bitmap img = null;
}
