/*
 * Static helpers for a Croatian weather app. They turn numeric HTML character codes into Croatian
 * letters and degree signs, translate Croatian day names and weather phrases into English, and
 * give day names by locale. They scale, grey out and recolour bitmaps, round numbers, measure
 * distances and clip line segments to a rectangle. They also download images and text over HTTP,
 * format the current date and time, save a screen capture and start a send-email intent. Each
 * method is static except getRotation, which caches a reflected method on the instance, and
 * loadImagesFromPool reads the shared WeatherService.imagePool.
 */
package dhmz.com.croatiaweather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.DayWeather;
import dhmz.com.croatiaweather.DataModel.LogicPoint;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

//--------------------------------------------------------------------//

@SuppressWarnings("rawtypes")
public class Utility {
	 
	//--------------------------------------------------------------------//
	// PUBLIC
	//--------------------------------------------------------------------//

	public static String replaceCroatianCodesWithChars(String text) {
		// Each entity with its semicolon is replaced before the same entity without one, so
		// "&#262;" becomes "Ć" rather than "Ć;". The replacements run in sequence on the output of
		// the previous one, so moving a bare form above its semicolon form leaves stray
		// semicolons.
		return text.replace("&#262;", "Ć")
					.replace("&#268;", "Č")
					.replace("&#272;", "Đ")
					.replace("&#352;", "Š")
					.replace("&#381;", "Ž")
					.replace("&#263;", "ć")
					.replace("&#269;", "č")
					.replace("&#273;", "đ")
					.replace("&#353;", "š")
					.replace("&#382;", "ž")
					.replace("&#262", "Ć")
					.replace("&#268", "Č")
					.replace("&#272", "Đ")
					.replace("&#352", "Š")
					.replace("&#381", "Ž")
					.replace("&#263", "ć")
					.replace("&#269", "č")
					.replace("&#273", "đ")
					.replace("&#353", "š")
					.replace("&#382", "ž")
					.replace("&#176", "°")
					.replace("&deg", "°")
					.replace("&#230;", "Ć")
					.replace("&#232;", "Č")
					.replace("&#240;", "Đ")
					.replace("&#154;", "Š")
					.replace("&#158;", "Ž")
					.replace("&#198;", "ć")
					.replace("&#200;", "Č")
					.replace("&#208;", "Đ")
					.replace("&#138;", "Š")
					.replace("&#142;", "Ž")
					.replace("&#230", "Ć")
					.replace("&#232", "Č")
					.replace("&#240", "Đ")
					.replace("&#154", "Š")
					.replace("&#158", "Ž")
					.replace("&#198", "ć")
					.replace("&#200", "Č")
					.replace("&#208", "Đ")
					.replace("&#138", "Š")
					.replace("&#142", "Ž");
	}
	
	//--------------------------------------------------------------------//

	public static Bitmap resizeImage(Bitmap in, float koeficien) {
		int width  = in.getWidth();
		int height = in.getHeight();
		// (width * koeficien) / width reduces to koeficien, so both axes scale by the same factor;
		// a 200x100 bitmap with 0.5 becomes 100x50, and createBitmap with filtering true smooths
		// the result.
		float scaleWidth  = (width * koeficien) / width;
		float scaleHeight = (koeficien * height) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resized = Bitmap.createBitmap(in, 0, 0, width, height, matrix, true);
		return resized;
	}
	
	public static Bitmap resizeImage(Bitmap bitmap, float newWidth, float newHeight) {
		int width  = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Each scale is the target size over the current size, so the aspect ratio changes when
		// the two ratios differ; 200x100 resized to 50x50 scales by 0.25 horizontally and 0.5
		// vertically.
		float scaleWidth  = newWidth / width;
		float scaleHeight = newHeight / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		return bitmap;
	}

	//--------------------------------------------------------------------//
	
	public static double roundOneDecimal(double value) {
		// Values above 100000000 are returned unchanged; negative values of any size are still
		// rounded.
		if (value > 100000000) {return value;}
		// Rounds by scaling up, rounding to the nearest long with Math.round (halves go up), then
		// scaling back; 3.14159 gives 31.4159, then 31, then 3.1, and -2.25 gives -22.5, then -22,
		// then -2.2.
		double rez = Math.round(value * 10);
		rez = rez / 10;
		return rez;
	}
	
	public static double roundTwoDecimals(double value) {
    	if (value > 100000000) {return value;}
		// Same scheme with a factor of 100: 3.14159 gives 314.159, then 314, then 3.14.
		double rez = Math.round(value * 100);
		rez = rez / 100;
		return rez;
	}
	
	public static double roundThreeDecimals(double value) {
    	if (value > 100000000) {return value;}
		// Same scheme with a factor of 1000: 3.14159 gives 3141.59, then 3142, then 3.142.
		double rez = Math.round(value * 1000);
		rez = rez / 1000;
		return rez;
	}

	//--------------------------------------------------------------------//
	
	public static double GetDistanceBetweenPoints(Location loc1, Location loc2) {
		// Location.distanceTo returns metres along the surface as a float and takes no account of
		// either altitude.
		return loc1.distanceTo(loc2);
	}

	public static double GetDistanceBetweenPoints(double latitude1, double longitude1, double altitude1, double latitude2, double longitude2, double altitude2) {
    	float[] results = new float[1];
    	// Location.distanceBetween writes the surface distance in metres into results[0]; a
    	// one-element array is enough because only the distance is read.
    	Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
      	double distance = results[0];
      	double dAltitudeDiff = altitude2 - altitude1;
      	// A non-zero altitude difference is combined with the surface distance by Pythagoras, so
      	// altitudes must be in metres; 300 m apart with a 400 m height difference gives 500 m.
      	if (dAltitudeDiff != 0) {
	        distance = Math.sqrt(distance * distance + dAltitudeDiff * dAltitudeDiff);
      	}
		return distance;
    }

    //-------------------------------------------------------------------------//

	/**
	 * normalise line to be inside rectangle given
	 */
	public static ArrayList<LogicPoint> normaliseLine(double x1, double y1, double x2, double y2, double width, double height) {
		// Delegates with the rectangle's top-left corner at (0, 0).
		return normaliseLine(x1, y1, x2, y2, width, height, 0, 0);
	}

	/**
	 * normalise line to be inside rectangle given
	 */
	public static ArrayList<LogicPoint> normaliseLine(double x1, double y1, double x2, double y2, double width, double height, double x, double y) {
		// Returns the part of segment (x1,y1)-(x2,y2) that lies inside the rectangle with corner
		// (x, y) as a list of points. The list is empty when the segment misses the rectangle.
		ArrayList<LogicPoint> points = new ArrayList<LogicPoint>();
		// if both points are inside the rectangle then return them unchanged
		if (x1 >= x && x1 <= x + width && y1 >= y && y1 <= y + height &&
			x2 >= x && x2 <= x + width && y2 >= y && y2 <= y + height) {
			points.add(new LogicPoint(x1, y1, 0));
			points.add(new LogicPoint(x2, y2, 0));
			return points;
		}

		// special case for horison
		if (y1 == y2) {
			// points are the same
			if (x1 == x2) {return points;}
			// For a horizontal segment only x1 is raised to the left edge and only x2 is lowered
			// to the right edge, so the result keeps the caller's start and end order.
			if (x1 < x) {x1 = x;}// line start before start of rectangle
			if (x2 > x + width)  {x2 = x + width;} // line end after end of rectangle
			points.add(new LogicPoint(x1, y1, 0));
			points.add(new LogicPoint(x2, y2, 0));
			return points;
		}

		// The slope a is used below both as a divisor, to find x on a horizontal border, and as a
		// multiplier, to find y on a vertical border.
		double a = 0; // line coeficient
		//		function: y=ax+b
	    // vertical line
		if (x1 == x2) {
			// Vertical segments get a large finite slope so the divisions by a below never divide
			// by zero.
			a = 10000;
	    // horisontal
		} else if (y1 == y2) {
			a = 0.0001;
	    // oblique line
		} else {
			// Oblique slope; for (5,5)-(15,10), a = 5 / 10 = 0.5.
			a = (y2 - y1) / (x2 - x1);
		}

    	// first  point is inside of rectangle
    	if (x1 > x && x1 < x + width && y1 > y && y1 < y + height) {
    		// The first point is kept as the segment start, and each border crossing that lies
    		// both on the rectangle edge and between the segment's endpoints is appended after it.
    		points.add(new LogicPoint(x1, y1, 0));
    		double intersectX = 0; // intersection with horisontal borders
    		double intersectY = 0; // intersection with vertical borders
    		// Crossing with the top border y: solve y = a*(X - x1) + y1 for X.
    		intersectX = (y  - y1) / a + x1;
    		// The crossing must lie within the border's x range and between x1 and x2 in either
    		// order, so a crossing on the line beyond the segment's ends is dropped.
    		if (intersectX >= x && intersectX <= x + width &&
    			((intersectX >= x1 && intersectX <= x2) ||
    			 (intersectX >= x2 && intersectX <= x1))) {
    			points.add(new LogicPoint(intersectX, y, 0));
    		}
    		// Crossing with the bottom border y + height.
    		intersectX = (y + height  - y1) / a + x1;
    		if (intersectX >= x && intersectX <= x + width &&
    			((intersectX >= x1 && intersectX <= x2) ||
    			 (intersectX >= x2 && intersectX <= x1))) {
    			points.add(new LogicPoint(intersectX, y + height, 0));
    		}
    		// Crossing with the left border x: y on the line at that x.
    		intersectY = a * (x  - x1) + y1;
    		if (intersectY >= y && intersectY <= y + height &&
    			((intersectY >= y1 && intersectY <= y2) ||
    			 (intersectY >= y2 && intersectY <= y1))) {
    			points.add(new LogicPoint(x, intersectY, 0));
    		}
    		// Crossing with the right border; for (5,5)-(15,10) in a 10x10 rectangle at the origin
    		// this gives 0.5 * 5 + 5 = 7.5, so the result is (5,5), (10,7.5).
    		intersectY = a * (x + width - x1) + y1;
    		if (intersectY >= y && intersectY <= y + height &&
    			((intersectY >= y1 && intersectY <= y2) ||
    			 (intersectY >= y2 && intersectY <= y1))) {
    			points.add(new LogicPoint(x + width, intersectY, 0));
    		}
    		// The first-point test uses strict inequalities, so a start point lying exactly on the
    		// border falls through to the later branches.
    		return points;
    	}

    	// second point is inside of rectangle
    	if (x2 > x && x2 < x + width && y2 > y && y2 < y + height) {
    		// Mirror of the first-point branch: the border crossings are added first and the
    		// inside second point is appended last, so the list still runs from the entry crossing
    		// to the segment end.
    		double intersectX = 0; // intersection with horisontal borders
    		double intersectY = 0; // intersection with vertical borders
    		intersectX = (y  - y1) / a + x1;
    		if (intersectX >= x && intersectX <= x + width &&
    			((intersectX >= x1 && intersectX <= x2) || (intersectX >= x2 && intersectX <= x1))) {
    			points.add(new LogicPoint(intersectX, y, 0));
    		}
    		intersectX = (y + height  - y1) / a + x1;
    		if (intersectX >= x && intersectX <= x + width &&
    			((intersectX >= x1 && intersectX <= x2) || (intersectX >= x2 && intersectX <= x1))) {
    			points.add(new LogicPoint(intersectX, y + height, 0));
    		}
    		intersectY = a * (x  - x1) + y1;
    		if (intersectY >= y && intersectY <= y + height &&
    			((intersectY >= y1 && intersectY <= y2) || (intersectY >= y2 && intersectY <= y1))) {
    			points.add(new LogicPoint(x, intersectY, 0));
    		}
    		intersectY = a * (x + width - x1) + y1;

    		if (intersectY >= y && intersectY <= y + height &&
    			((intersectY >= y1 && intersectY <= y2)||(intersectY >= y2 && intersectY <= y1))) {

    			points.add(new LogicPoint(x + width, intersectY, 0));
    		}
    		// Appended after the crossings, which keeps the inside point at the end of the list.
    		points.add(new LogicPoint(x2, y2, 0));
    		return points;
    	}

    	// both points are outside of rectangle lines intersects rectangle
		double intersectX = 0;								// intersection with horisontal borders
		// Neither endpoint is strictly inside, so only border crossings are collected. The borders
		// are tested in the order top, bottom, left, right.
		double intersectY = 0;								// intersection with vertical borders
		// For (-5,0)-(15,10) in a 10x10 rectangle at the origin (a = 0.5), the top and bottom
		// crossings are X = -5 and X = 15, which lie outside, and the left and right give (0,2.5)
		// and (10,7.5).
		intersectX = (y  - y1) / a + x1;					// intersection with upper border
		if (intersectX >= x &&  intersectX <= x + width &&
			((intersectX >= x1 && intersectX <= x2) ||
			(intersectX >= x2 && intersectX <= x1))) {
			points.add(new LogicPoint(intersectX, y, 0));
		}
		intersectX = (y + height - y1) / a + x1;			// intersection with lower border
		if (intersectX >= x && intersectX <= x + width &&
			((intersectX >= x1 && intersectX <= x2) ||
			(intersectX >= x2 && intersectX <= x1))) {
			points.add(new LogicPoint(intersectX, y + height, 0.0));
		}
		intersectY = a * (x - x1) + y1;						// intersection with left border
		if (intersectY >= y && intersectY <= y + height &&
			((intersectY >= y1 && intersectY <= y2) ||
			 (intersectY >= y2 && intersectY <= y1))) {
			points.add(new LogicPoint(x, intersectY, 0));
		}
		intersectY = a * (x + width - x1) + y1;				// intersection with right border
		if (intersectY >= y && intersectY <= y + height &&
			((intersectY >= y1 && intersectY <= y2) ||
			 (intersectY >= y2 && intersectY <= y1))) {
			points.add(new LogicPoint(x + width, intersectY, 0.0));
		}
    	// The result is in border-test order rather than in order along the segment, so the two
    	// points can come out right border before left border.
    	return points;
    }

    //--------------------------------------------------------------------//
    
    public static Bitmap decodeFile(File f, int size){
        // Any exception, including a missing file, returns null.
        try {
            //decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // inJustDecodeBounds makes the first decode read only outWidth and outHeight without
            // allocating pixels. This is why the file is opened twice.
            o.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(f)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            //Find the correct scale value. It should be the power of 2.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            // inSampleSize is a power of two here: halve while both halved sides still reach size;
            // 1000x800 with size 200 goes to 500x400 (scale 2), then 250x200 (scale 4), and stops
            // because 125 < 200.
            int scale=1;
            while(true){
                // The loop stops when either side would drop below size, so the smaller side of
                // the decoded image stays at least size whenever it started at least that large.
                if(width_tmp/2<size || height_tmp/2<size){break;}
                width_tmp/=2;
                height_tmp/=2;
                scale*=2;
            }
            //decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // The second decode reads every scale-th pixel in each direction, so the example above
            // yields a bitmap of about 250x200.
            o2.inSampleSize = scale;
            try (FileInputStream in = new FileInputStream(f)) {
                return BitmapFactory.decodeStream(in, null, o2);
            }
        } catch (Exception e) {
        	return null;
        }
    }
    
    /**
     * Formats the date in the device's default time zone.
     */
    public static String getDateString(Date date) {
    	Calendar cal = Calendar.getInstance();
    	cal.setTimeInMillis(date.getTime());
    	// The result looks like "day.month.year. " with a trailing dot and space and no zero
    	// padding, so day 5 of month 3 starts "5.3."; Calendar months count from 0, hence the + 1.
    	return cal.get(Calendar.DAY_OF_MONTH) + "." + (cal.get(Calendar.MONTH) + 1) + "." + cal.get(Calendar.YEAR) + ". ";
    }
    
    //--------------------------------------------------------------------//
	
	public static Bitmap loadBitmap(String url_path) {
		// Downloads an image and decodes it. It returns null on any failure or when the body grows
		// past 170000 bytes.
		URL url = null;
		HttpURLConnection conn = null;
	    long count = 0;
		InputStream inputStream = null;
		
	    try {
			url = new URL(url_path);                                    // create URL object
			conn = (HttpURLConnection)url.openConnection();         	// HTTP connection
			// Connect and read each wait at most 8000 ms before an exception is thrown and caught
			// below.
			conn.setConnectTimeout(8000);  							// Connect timeout
			conn.setReadTimeout(8000); 								// Read timeout
			if (conn == null) {                                     	// Not connected
				return null;
			} else {                                                	// Create new stream
				inputStream = conn.getInputStream();
			}
			
			// read data from stream into byte stream
			int readByte = 0;
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			// The body is read in 4 KiB chunks into a growing in-memory buffer.
			byte[] buffer = new byte[1024*4];
			while (true) {
			  // read returns -1 at end of stream, and that value is also added to count before the
			  // check below.
			  readByte = inputStream.read(buffer);
			  count += readByte;
			  // At end of stream the collected bytes are decoded in one go; decodeByteArray yields
			  // null if they are not an image.
			  if (readByte < 0) {
				  BitmapFactory.Options options = new BitmapFactory.Options();
				  Bitmap b = BitmapFactory.decodeByteArray(bo.toByteArray(), 0, bo.toByteArray().length, options);
				  return b;
			  } else {
				  // The size cap is checked after count includes the new chunk but before the
				  // chunk is written, so a chunk that pushes the total past 170000 aborts the
				  // download.
				  if (count > 170000) {
					  Log.d("Image to big", "= " + count);
					  return null;
				  }
			  }
			  // Only the readByte bytes actually read are copied, since the last chunk usually
			  // fills only part of the buffer.
			  bo.write(buffer,0,readByte);
			}
	        
	    } catch (IOException e) {
	        e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
	    } finally {
	    	// The stream is closed on every path, including the early returns inside the try.
	    	if (inputStream != null) {
	    		try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	    	}
	    }
	    return null;
	}
	 
	/**
	 * Sends an HTTP request that carries the IP and a position flag and returns the whole response
	 * body as a string, or null on any exception.
	 */
	public static String getLocationFromIP(String ip){
		URL url = null;
		HttpURLConnection conn = null;
	    InputStream inputStream = null;
		try {	
		    String method = "http://api.hostip.info/get_html.php?ip=";
		    String ps="&position=true";
		    // ip is concatenated into the query without encoding, so it must already be URL-safe.
		    url = new URL(method + ip + ps);
	        
			conn = (HttpURLConnection)url.openConnection();         	// HTTP connection
			conn.setConnectTimeout(8000);  							// Connect timeout
			conn.setReadTimeout(8000); 								// Read timeout
			if (conn == null) {                                     	// Not connected
				return null;
			} else {                                                	// Create new stream
				inputStream = conn.getInputStream();
			}
			
	        StringBuffer sb = new StringBuffer();
	        String result="";
	        int i;
	        // The body is decoded as UTF-8 and read one character at a time until read returns -1.
	        InputStreamReader in = new InputStreamReader( inputStream, "UTF8" );
	        BufferedReader bufStreamReader = new BufferedReader(in);
	        // Read response until the end
	        while ( (i = bufStreamReader.read())>-1 ) {
	          sb.append((char) i );
	        }
	        bufStreamReader.close();
	        result = sb.toString();
	        Log.d("Response", "= " + result);
	        return result;
	  } catch (IOException e) {
	        e.printStackTrace();
	  } catch (Exception e) {
	       e.printStackTrace();
	  } finally {
  			if (inputStream != null) {
  				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
  			}
	  }
	  return null;
	}
	
	//--------------------------------------------------------------------//
	
	public static String translateDayNameFromCroToEnglish(String dayName) {
		// Matching ignores case, Thursday is accepted with or without its accented first letter,
		// and an unknown name returns "-". dayName must not be null.
		String englDayName = "-";
		if (dayName.equalsIgnoreCase("Ponedjeljak")) {
			englDayName = "Monday";
		} else if (dayName.equalsIgnoreCase("Utorak")) {
			englDayName = "Tuesday";
		} else if (dayName.equalsIgnoreCase("Srijeda")) {
			englDayName = "Wednesday";
		} else if (dayName.equalsIgnoreCase("Četvrtak") || dayName.equalsIgnoreCase("Cetvrtak")) {
			englDayName = "Thursday";
		} else if (dayName.equalsIgnoreCase("Petak")) {
			englDayName = "Friday";
		} else if (dayName.equalsIgnoreCase("Subota")) {
			englDayName = "Saturday";
		} else if (dayName.equalsIgnoreCase("Nedjelja")) {
			englDayName = "Sunday";
		}
		return englDayName;
	}
	
	//--------------------------------------------------------------------//
	
	public static String getCurrentTime() {
		Calendar cal = Calendar.getInstance();
		int hours = cal.get(Calendar.HOUR_OF_DAY);
		int minutes = cal.get(Calendar.MINUTE);
		int seconds = cal.get(Calendar.SECOND);
		String time = "";
		// Each field below 10 gets a leading zero, so 9 h 5 min 7 s gives "09:05:07" on the
		// 24-hour clock.
		time += (hours < 10) ? "0" + hours : "" + hours;
		time += ":";
		time += (minutes < 10) ? "0" + minutes : "" + minutes;
		time += ":";
		time += (seconds < 10) ? "0" + seconds : "" + seconds;
		
		return time;
	}
	
	//--------------------------------------------------------------------//
	
	public static Bitmap makeImageBlackWhite(Bitmap src) {
        // Works on a mutable ARGB_8888 copy, so src is left untouched.
        Bitmap imageOut = src.copy(Bitmap.Config.ARGB_8888, true);
        int pixel;

        for(int x = 0; x < imageOut.getWidth(); ++x)
        {
                for(int y = 0; y < imageOut.getHeight(); ++y)
                {
                        pixel = imageOut.getPixel(x, y);
                        
                        int R = Color.red(pixel);
                        int G = Color.green(pixel);
                        int B = Color.blue(pixel);
                        // Plain average of the three channels with integer division: (200, 100, 0)
                        // gives 100 and (10, 10, 11) gives 10.
                        int gray = (R + G + B)/3;

                        // The alpha of each pixel is kept, so transparent areas stay transparent.
                        imageOut.setPixel(x, y, Color.argb(Color.alpha(imageOut.getPixel(x, y)), gray, gray, gray));
                }
        }

        //return the greyscaled image
        return imageOut;
	}
	
	//--------------------------------------------------------------------//
	
	public static void loadImagesFromPool(City city) {
		// Fills each day's weather and wind images from the shared WeatherService.imagePool by
		// name.
		if (city == null || city.daysWeather == null) {return;}

		for (int i = 0; i < city.daysWeather.size(); i++) {
			DayWeather dayWeather = city.daysWeather.get(i);
			// A day whose weather image is already set is skipped as a whole, even if its wind
			// image is still null.
			if (dayWeather.imgWeather == null) {
				String reqImgWeather = dayWeather.imgWeatherName;
				String reqImgWind	 = dayWeather.imgWindName;
				// Each pool entry is matched against the weather name first, so an entry whose
				// name equals both requested names fills only the weather image.
				for (int k = 0; k < WeatherService.imagePool.size(); k++) {
					 // The stop check runs at the top of the next pass, so the scan ends one entry
					 // after the second image is found, or at the pool's end.
					 if (dayWeather.imgWeather != null &&
						 dayWeather.imgWind != null) {
						 break;
					 }

					 if (reqImgWeather.equals(WeatherService.imagePool.get(k).imgName)) {
						 dayWeather.imgWeather = WeatherService.imagePool.get(k).img;
					 } else if (reqImgWind.equals(WeatherService.imagePool.get(k).imgName)) {
						 dayWeather.imgWind = WeatherService.imagePool.get(k).img;
					 }
				}
			}
		}
	}
	
	//--------------------------------------------------------------------//

    private static final Class[] methodGetRotationSignature = new Class[0];

    /**
     * Cached per instance; it stays null when the lookup fails, so the lookup is repeated on the
     * next call.
     */
    private Method methodGetRotation;
    /**
     * getRotation takes no arguments, so an empty array is passed to invoke.
     */
    private Object[] methodArgs = new Object[0];

    /**
     * Returns the display rotation from Display.getRotation through reflection, or falls back to
     * the configuration orientation. It returns -1 when neither gives an answer.
     */
    public int getRotation(Activity activity) {
    	// get rotation method
    	if (methodGetRotation == null) {
	        try {
	            // If Display has no getRotation, the orientation fallback below is used.
	            methodGetRotation = ((WindowManager)activity
	                .getSystemService(Context.WINDOW_SERVICE))
	                .getDefaultDisplay().getClass()
	                .getMethod("getRotation", methodGetRotationSignature);
	        } catch(NoSuchMethodException e) {
	            // method missing, fall back to checking the orientation
	            methodGetRotation = null;
	        }
    	}

    	// use method if it is implemented
    	if (methodGetRotation != null) {
    		try {
                final Display display = ((WindowManager)activity
                        .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                // The reflected method returns an int, which invoke boxes; the cast unboxes it.
                return (Integer)methodGetRotation.invoke(display, methodArgs);
    		} catch(InvocationTargetException e) {
                Log.w("GPS explorer", "Unable to invoke motion event methods", e);
                // Each invocation failure is logged and reported as -1 instead of trying the
                // orientation fallback.
                return -1;
            } catch(IllegalAccessException e) {
                Log.w("GPS explorer", "Unable to invoke motion event methods", e);
                return -1;
            } catch(Exception e) {
                Log.w("GPS explorer", "Unable to invoke motion event methods", e);
                return -1;
            }
		}
		
		// method not implemented - use old method
		// find old orientation
		int orientation = activity.getResources().getConfiguration().orientation;
	    // Fallback mapping: portrait gives 0, landscape gives 1, and any other orientation value
	    // gives -1.
	    switch (orientation) {
	    case Configuration.ORIENTATION_PORTRAIT:
	        return 0;
	    case Configuration.ORIENTATION_LANDSCAPE:
	        return 1;
	    }
	    return -1;
	}
    
    /**
     * Builds a sortable timestamp of the form yyyyMMdd_HHmmss with two digits per field, so month
     * 3, day 7, 9:05:02 appears as "0307_090502" after the year.
     */
    public static String getCurrentDateTimeString() {
    	Calendar now = Calendar.getInstance();
    	int month = now.get(Calendar.MONTH) + 1;
    	String textMonth = "";
    	
    	if (month < 10) {
    		textMonth = "0" + month;
    	} else {
    		textMonth = "" + month;
    	}

    	String textDay = "";
    	if (now.get(Calendar.DAY_OF_MONTH) < 10) {
    		textDay = "0" + now.get(Calendar.DAY_OF_MONTH);
    	} else {
    		textDay = "" + now.get(Calendar.DAY_OF_MONTH);
    	}
    	
    	String textHour = "";
    	int hour = now.get(Calendar.HOUR_OF_DAY);
    	if (hour < 10) {
    		textHour = "0" + hour;
    	} else {
    		textHour = "" + hour;
    	}
    	
    	String textMinute = "";
    	int minute = now.get(Calendar.MINUTE) % 60;
    	if (minute < 10){
    		textMinute = "0" + minute;
    	} else {
    		textMinute = "" + minute;
    	}
    	
    	String textSecond = "";
    	int second = now.get(Calendar.SECOND) % 60;
    	if (second < 10) {
    		textSecond = "0" + second;
    	} else {
    		textSecond = "" + second;
    	}
    	// The year comes first, then the padded month and day, so strings sort by time.
    	String monthYear = now.get(Calendar.YEAR) + textMonth + textDay;
    	String hourMinutSeconds = textHour + textMinute + textSecond;
    	return monthYear + "_" + hourMinutSeconds;
	}

    /**
     * Same padded fields as getCurrentDateTimeString, in the display form dd.MM.yyyy HH:mm:ss.
     */
    public static String getCurrentDateTimeString2() {
    	Calendar now = Calendar.getInstance();
    	int month = now.get(Calendar.MONTH) + 1;
    	String textMonth = "";
    	if (month < 10) {
    		textMonth = "0" + month;
    	} else {
    		textMonth = "" + month;
    	}

    	String textDay = "";
    	if (now.get(Calendar.DAY_OF_MONTH) < 10) {
    		textDay = "0" + now.get(Calendar.DAY_OF_MONTH);
    	} else {
    		textDay = "" + now.get(Calendar.DAY_OF_MONTH);
    	}

    	String textHour = "";
    	int hour = now.get(Calendar.HOUR_OF_DAY);
    	if (hour < 10) {
    		textHour = "0" + hour;
    	} else {
    		textHour = "" + hour;
    	}
    	
    	String textMinute = "";
    	int minute = now.get(Calendar.MINUTE) % 60;
    	if (minute < 10){
    		textMinute = "0" + minute;
    	} else {
    		textMinute = "" + minute;
    	}
    	
    	String textSecond = "";
    	int second = now.get(Calendar.SECOND) % 60;
    	if (second < 10) {
    		textSecond = "0" + second;
    	} else {
    		textSecond = "" + second;
    	}
    	// Day first, then month, then year, separated by dots, with a space before the time.
    	String monthYear = "" + textDay + "." + textMonth + "." + now.get(Calendar.YEAR);
    	String hourMinutSeconds = "" + textHour + ":" + textMinute + ":" + textSecond;
    	return monthYear + " " + hourMinutSeconds;
	}
    
    /**
     * Opens a send chooser with subject, text and the file at filePath attached. A recipient is
     * filled in only when one is stored in preferences.
     */
    public static void sendEmail(Activity activity, String subject, String text, String filePath) {
    	SharedPreferences prefer = null;	// Shered Preferences
	    try {
	    	// A failure to open the preferences is caught, and the email is still sent without a
	    	// recipient.
	    	prefer = activity.getSharedPreferences("GmapDHMZ_prefer", Context.MODE_PRIVATE);
		} catch (Exception e) {
			prefer = null;
		}
    	
        Intent actionSend = new Intent(Intent.ACTION_SEND);
        if (prefer != null) {
        	String emailAdress = "";
        	try {
        		emailAdress = prefer.getString("EMail_recipients", "");
        		// An empty stored value adds no recipient, so the user enters one in the mail app.
        		if (emailAdress.length() > 0) {
                	actionSend.putExtra(Intent.EXTRA_EMAIL, new String[] {emailAdress});
        		}
        	} catch (Exception e){}
        }
        actionSend.putExtra(Intent.EXTRA_TEXT, text);
        actionSend.putExtra(Intent.EXTRA_SUBJECT, subject);
        // filePath is parsed as a URI string, so it must carry its scheme to be usable as an
        // attachment.
        actionSend.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
        actionSend.setType("message/rfc822");
        // Request code 1 is what the calling activity receives in its onActivityResult when the
        // mail app returns.
        activity.startActivityForResult(actionSend, 1);
    }

    /**
     * Draws mapImage's drawing cache onto screen's drawing cache and saves the result as a JPEG at
     * imagePath. It returns false if either cache is unavailable or writing fails.
     */
    public static boolean setScreenCapture(View screen, View mapImage, String imagePath) {
		// Both views need their drawing cache enabled before getDrawingCache can return a bitmap.
		screen.setDrawingCacheEnabled(true);// enable cache
		mapImage.setDrawingCacheEnabled(true);
    	FileOutputStream fos = null;
		try {
    		Bitmap bmp = screen.getDrawingCache();
    		if (bmp == null) {return false;}
    		Bitmap bmp2 = mapImage.getDrawingCache();
    		if (bmp2 == null) {return false;}
    		Canvas mCanvas = new Canvas(bmp);     // create canvas object
    		// Centred horizontally at the top: a 1080-pixel screen and an 800-pixel map give left
    		// = 540 - 400 = 140.
    		mCanvas.drawBitmap(bmp2, bmp.getWidth()/2 - bmp2.getWidth()/2, 0, null);  // map image centered on top

    		File f = new File(imagePath);
    		f.createNewFile();
    		fos = new FileOutputStream(f);
    		// Quality 80 on a 0 to 100 scale.
    		bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
    	} catch (Exception e) {
			e.printStackTrace();
			return false;
    	}finally {
			// Runs for every exit, including the early false returns, so the stream is closed and
			// both drawing caches are turned off again.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
    		screen.setDrawingCacheEnabled(false);
    		mapImage.setDrawingCacheEnabled(false);
    	}
    	return true;
    }
    
    /**
     * Translates by ordered plain-text substring replacement, case-sensitive, and leaves
     * untranslated words in place.
     */
    public static String translateWeatherDescriptionFromCroatinaToEnglish(String weatherDesc) {
    	String replacedTxt = weatherDesc;
    	// Longer phrases come before the words inside them; if "vedro" ran first, "pretežno vedro"
    	// would become "pretežno clear sky" and no longer match its own rule.
    	replacedTxt = replacedTxt.replace("pretežno vedro", "mainly clear");
    	replacedTxt = replacedTxt.replace("djelomično vedro", "partly clear");
    	replacedTxt = replacedTxt.replace("vedro", "clear sky");
    	replacedTxt = replacedTxt.replace("umjereno oblačno", "partly cloudy");
    	replacedTxt = replacedTxt.replace("pretežno oblačno", "mainly cloudy");
    	replacedTxt = replacedTxt.replace("potpuno oblačno", "entirely cloudy");
    	replacedTxt = replacedTxt.replace("oblačno", "cloudy");
    	replacedTxt = replacedTxt.replace("slaba kiša", "light rain");
    	replacedTxt = replacedTxt.replace("lagana kiša", "light rain");
    	replacedTxt = replacedTxt.replace("jaka kiša", "heavy rain");
    	replacedTxt = replacedTxt.replace("ledena kiša", "freezing rain");
    	replacedTxt = replacedTxt.replace("kiša sa snijegom", "rain with snow");
    	replacedTxt = replacedTxt.replace("pljusak", "shower");
    	replacedTxt = replacedTxt.replace("kiša", "rain");
    	replacedTxt = replacedTxt.replace("slaba rosulja", "light bent");
    	replacedTxt = replacedTxt.replace("rosulja", "bent");
    	replacedTxt = replacedTxt.replace("lagani snijeg", "slight snow");
    	replacedTxt = replacedTxt.replace("slabi snijeg", "slight snow");
    	replacedTxt = replacedTxt.replace("slab snijeg", "slight snow");
    	replacedTxt = replacedTxt.replace("susnježica", "drizzling snow");
    	replacedTxt = replacedTxt.replace("susnije\u017eica", "drizzling snow");
    	replacedTxt = replacedTxt.replace("jaki snijeg", "hefty snow");
    	replacedTxt = replacedTxt.replace("jak snijeg", "hefty snow");
    	replacedTxt = replacedTxt.replace("gusti snijeg", "hefty snow");
    	replacedTxt = replacedTxt.replace("me\u010dava", "blizzard");
    	replacedTxt = replacedTxt.replace("me\u010dava", "blizzard");
    	replacedTxt = replacedTxt.replace("snijeg", "snow");
    	replacedTxt = replacedTxt.replace("sumaglica", "haze (misty)");
    	replacedTxt = replacedTxt.replace("slaba magla", "haze (misty)");
    	replacedTxt = replacedTxt.replace("jaka magla", "heavy fog");
    	replacedTxt = replacedTxt.replace("maglovito", "foggy");
    	replacedTxt = replacedTxt.replace("magla", "fog");
    	replacedTxt = replacedTxt.replace("vjetrovito", "light breeze");
    	replacedTxt = replacedTxt.replace("lagani vjetar", "light breeze");
    	replacedTxt = replacedTxt.replace("jak vjetar", "strong wind");
    	replacedTxt = replacedTxt.replace("jaki vjetar", "strong wind");
    	replacedTxt = replacedTxt.replace("olujni vjetar", "very strong wind");
    	replacedTxt = replacedTxt.replace("ledeni vjetar", "icy wind");
    	replacedTxt = replacedTxt.replace("orkanski vjetar", "hurricane");
    	replacedTxt = replacedTxt.replace("povjetarac", "breeze");
    	replacedTxt = replacedTxt.replace("vjetar", "wind");
    	replacedTxt = replacedTxt.replace("olujna bura", "strong winds");
    	replacedTxt = replacedTxt.replace("orkanska bura", "strong winds");
    	replacedTxt = replacedTxt.replace("bura", "bora");
    	replacedTxt = replacedTxt.replace("tramontana", "tramontane");
    	replacedTxt = replacedTxt.replace("jaka grmljavina", "strong lightning");
    	replacedTxt = replacedTxt.replace("mjestimična grmljavina", "sporadic lightning");
    	replacedTxt = replacedTxt.replace("grmljavina", "lightning");
    	replacedTxt = replacedTxt.replace("jaki mraz", "intense frost");
    	replacedTxt = replacedTxt.replace("slabi mraz", "slightly frost");
    	replacedTxt = replacedTxt.replace("mraz", "frost");
    	replacedTxt = replacedTxt.replace("tuča", "hail");
    	replacedTxt = replacedTxt.replace("grad", "hail");
    	replacedTxt = replacedTxt.replace("vihor", "whirlwind");
    	replacedTxt = replacedTxt.replace("jaka poledica", "strong glaze");
    	replacedTxt = replacedTxt.replace("lagana poledica", "light glaze");
    	replacedTxt = replacedTxt.replace("slaba poledica", "light glaze");
    	replacedTxt = replacedTxt.replace("bez oborina", "without rainfall");
    	replacedTxt = replacedTxt.replace("s oborinama", "with rainfall");
    	replacedTxt = replacedTxt.replace("s oborinom", "with rainfall");
    	replacedTxt = replacedTxt.replace("oborine", "rainfall");
    	replacedTxt = replacedTxt.replace("poledica", "glaze");
    	replacedTxt = replacedTxt.replace("sklisko", "slippery");
    	replacedTxt = replacedTxt.replace("smrzava se", "freezing");
    	replacedTxt = replacedTxt.replace("bljuzga", "slush");
    	replacedTxt = replacedTxt.replace("bljuzgovito", "slush");
    	replacedTxt = replacedTxt.replace("mokro", "wet");
    	replacedTxt = replacedTxt.replace("vlažno", "wet");
    	// These trailing rules catch qualifiers with a trailing space that the phrase rules above
    	// did not consume.
    	replacedTxt = replacedTxt.replace("slab ", "slight ");
    	replacedTxt = replacedTxt.replace("jak ", "strong ");
    	replacedTxt = replacedTxt.replace("bez ", "without ");
    	return replacedTxt;
    }

    /**
     * Returns a new ARGB_8888 bitmap in which near-white pixels are replaced by newColor, or null
     * when bitmap is null or an exception occurs. The input bitmap is not changed.
     */
    public static Bitmap replaceWhiteColor(Bitmap bitmap, int newColor) {
        Bitmap replacedBitmap = null;
		if (bitmap != null) {
			try {
				int width = bitmap.getWidth(), height = bitmap.getHeight();
		        // A bitmap created with only a size and config is mutable, which setPixel below
		        // requires.
		        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		        int[] pixels = new int[width * height];
		        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		        newBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

		        if (newBitmap.isMutable()) {
		        	// 2^32 is used to turn a signed ARGB int into its unsigned value.
		        	long colorMax = (long)Math.pow(2, 32);
		        	for(int x=0; x < newBitmap.getWidth(); x++) {
		        		for(int y=0; y < newBitmap.getHeight(); y++) {
		        			// getPixel returns a signed int; any pixel with alpha of 128 or more
		        			// has the top bit set and is negative.
		        			long pixel = newBitmap.getPixel(x, y);
		        			// For example, opaque white 0xFFFFFFFF reads as -1 and becomes
		        			// 4294967295 after adding 2^32.
		        			if (pixel < 0) {
		        				pixel += colorMax;
		        			}
		        			// Unsigned shift and mask pick out each 8-bit channel; for 4294967295
		        			// each of red, green and blue is 255.
		        			int red   = (int)(pixel >>> 16 & 0xFF);
		        			int green = (int)(pixel >>> 8  & 0xFF);
		        			int blue  = (int)(pixel & 0xFF);
	
		        			// A pixel counts as white only when all three channels exceed 250;
		        			// alpha is not checked, and newColor replaces alpha as well.
		        			if (red > 250 && green > 250 && blue > 250) {
		        				//it is white
		        				newBitmap.setPixel(x, y, newColor);
		        			}
		        		}// end for(int y=0; y < newBitmap.getHeight(); y++) {
	        		}// end for(int x=0; x < newBitmap.getWidth(); x++) {
		        }// end if (newBitmap.isMutable()) {
		        replacedBitmap = newBitmap;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}// end if (bitmap != null) {
		return replacedBitmap;
	}
    
    public static String getCurrentDayOfWeek(ApplicationSettings.App_language language) {
    	String dayName = "";
    	Calendar cal = Calendar.getInstance();
    	// Calendar numbers days from 1 for Sunday through 7 for Saturday.
    	int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

    	// English is chosen only for the english setting; every other language value, including
    	// null, gets Croatian names.
    	if (language == ApplicationSettings.App_language.english) {
			switch (dayOfWeek) {
			case 1:
				dayName = "Sunday"; break;
			case 2:
				dayName = "Monday"; break;
			case 3:
				dayName = "Tuesday"; break;
			case 4:
				dayName = "Wednesday"; break;
			case 5:
				dayName = "Thursday"; break;
			case 6:
				dayName = "Friday"; break;
			case 7:
				dayName = "Saturday"; break;
			default:
				break;
			}
    	} else { // DEFAULT REGION LANGUAGE -> Croatian
    		switch (dayOfWeek) {
			case 1:
				dayName = "Nedjelja"; break;
			case 2:
				dayName = "Ponedjeljak"; break;
			case 3:
				dayName = "Utorak"; break;
			case 4:
				dayName = "Srijeda"; break;
			case 5:
				dayName = "Četvrtak"; break;
			case 6:
				dayName = "Petak"; break;
			case 7:
				dayName = "Subota"; break;
			default:
				break;
			}
    	}
    	return dayName;
    }

	/**
	 * Same mapping as getCurrentDayOfWeek for a caller-given Calendar day number from 1 (Sunday)
	 * to 7; any other number gives an empty string.
	 */
	public static String getDayNameForDayOfWeek(int dayOfWeek, ApplicationSettings.App_language language) {
    	String dayName = "";
    	if (language == ApplicationSettings.App_language.english) {
			switch (dayOfWeek) {
			case 1:
				dayName = "Sunday"; break;
			case 2:
				dayName = "Monday"; break;
			case 3:
				dayName = "Tuesday"; break;
			case 4:
				dayName = "Wednesday"; break;
			case 5:
				dayName = "Thursday"; break;
			case 6:
				dayName = "Friday"; break;
			case 7:
				dayName = "Saturday"; break;
			default:
				break;
			}
    	} else { // DEFAULT REGION LANGUAGE -> Croatian
    		switch (dayOfWeek) {
			case 1:
				dayName = "Nedjelja"; break;
			case 2:
				dayName = "Ponedjeljak"; break;
			case 3:
				dayName = "Utorak"; break;
			case 4:
				dayName = "Srijeda"; break;
			case 5:
				dayName = "Četvrtak"; break;
			case 6:
				dayName = "Petak"; break;
			case 7:
				dayName = "Subota"; break;
			default:
				break;
			}
    	}
    	return dayName;
    }

}

//--------------------------------------------------------------------//
