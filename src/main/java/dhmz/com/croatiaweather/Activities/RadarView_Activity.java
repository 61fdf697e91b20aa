/*
 * Shows hourly radar composite images, with buttons to step back and forward through the 24 hourly
 * images or return to the latest one. Each button updates isCurrentPreview and currentHour and
 * calls startThread, which runs runn on a new thread. runn reads a cached PNG from the
 * external-storage Temp folder, or downloads the image through WeatherService.loadBitmap and
 * caches past hours. It then posts codes to handler on the main thread to open or close the
 * progress dialog, show the image or report a failure. isThreadRunning allows one load at a time,
 * and clicks are ignored while it is set. prepareSavedImages runs once at start to prune the cache
 * to today's images.
 */
package dhmz.com.croatiaweather.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.NetworkUtils;
import dhmz.com.croatiaweather.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class RadarView_Activity extends Activity {
	/**
	 * True while the fixed latest-composite image is shown instead of a numbered hour.
	 */
	private volatile boolean isCurrentPreview = true;
	/**
	 * Hour of the numbered image being browsed, kept in 0..23 by the buttons.
	 */
	private volatile int currentHour = 0;
	/**
	 * Newest hour assumed to be published, recomputed at start and on every load.
	 */
	private volatile int maxHour = 0;
	
	private ImageView iv_RadarImage;
	
	private Thread thread;
	private Button btnCurrent;
	private Button btnPrevious;
	private Button btnNext;
	private ProgressDialog progressDialog;
	/**
	 * Written on the main thread and read by the loader thread, hence volatile.
	 */
	private volatile boolean _stopThread = false;
	private volatile boolean isThreadRunning = false;
	
	private AdView adView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.radar_view);
		
		iv_RadarImage = (ImageView)findViewById(R.id.imageView1);
		btnCurrent = (Button)findViewById(R.id.buttonCurrent);
		if (btnCurrent != null) {
			if (ApplicationSettings.language == ApplicationSettings.App_language.english) {
				btnCurrent.setText(" Latest ");
			}
			else if (ApplicationSettings.language == ApplicationSettings.App_language.croatian) {
				btnCurrent.setText(" Najnovije ");
			}
			
			btnCurrent.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	// Clicks during a load are dropped, so currentHour cannot change while runn is
	            	// reading it.
	            	if (isThreadRunning) { return; }
	            	isCurrentPreview = true;
	            	currentHour = maxHour;
	            	startThread();
	            }
	        });
		}
		
		btnPrevious = (Button)findViewById(R.id.buttonDecHour);
		btnNext = (Button)findViewById(R.id.buttonIncHour);
		if (btnPrevious != null) {
			btnPrevious.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	if (isThreadRunning) { return; }

	            	// The first Previous press after the latest view shows maxHour's numbered
	            	// image. Each later press steps back one hour, wrapping from 0 to 23.
	            	if (isCurrentPreview) {
	            		isCurrentPreview = false;
	            		currentHour = maxHour;
	            	}
	            	else {
	            		currentHour--;
	            		if (currentHour < 0) { currentHour = 23; }
	            	}
	            	startThread();
	            }
	        });
		}
		if (btnNext != null) {
			btnNext.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	if (isThreadRunning) { return; }

	            	// Leaving the latest view jumps to maxHour + 1. For example, maxHour 14 gives
	            	// hour 15, and maxHour 23 wraps to 0.
	            	if (isCurrentPreview) {
	            		isCurrentPreview = false;
	            		currentHour = maxHour;
	            		
	            		currentHour++;
	            		if (currentHour > 23) { currentHour = 0; }
	            	}
	            	else {
	            		currentHour++;
	            		if (currentHour > 23) { currentHour = 0; }
	            	}
	            	startThread();
	            }
	        });
		}
		
		// maxHour is the clock hour minus one, and minus one more during the first five minutes of
		// the hour. At 14:03 it is 12, at 14:20 it is 13, and at 00:04 it is -2, which wraps to
		// 22.
		Calendar cal = Calendar.getInstance(); 
		maxHour = cal.get(Calendar.HOUR_OF_DAY);
		maxHour = maxHour - 1;
		int mnt = cal.get(Calendar.MINUTE);
		if (mnt <= 5) { maxHour--; } 
		// Just after midnight this wraps back to the previous day's hours.
		if (maxHour < 0) { maxHour += 24; }
		currentHour = maxHour;
		
		// Runs before the first load, so today's cache is already pruned when runn looks in it.
		prepareSavedImages();
	
		startThread();
		setAddView();
	}

	/**
	 * Creates the Temp folder if it is missing. Otherwise it deletes non-image files, every file
	 * whose lower-cased name contains "img_radar_d", and every "img_radar_" file dated other than
	 * today. Other image files are kept. For a name like img_radar_YYYYMMDDHH.png, the text
	 * between the prefix and the first "." yields the year from digits 0-4, the month from 4-6 and
	 * the day from 6-8. A name that fails to parse throws, and the empty catch leaves that file in
	 * place.
	 */
	private void prepareSavedImages() {
        File tempDir = new File(Environment.getExternalStorageDirectory() + File.separator + ApplicationSettings.croWeatherDir + File.separator + "Temp");

        if (tempDir.exists() == false) {
        	boolean dir_result = tempDir.mkdirs(); // create directory
        	Log.d("File created: ", ""+dir_result);
        }
        else {
            File[] listOfFiles = tempDir.listFiles(); 

            if (listOfFiles != null) {
	            for (int i = 0; i < listOfFiles.length; i++) 
	            {
	                if (listOfFiles[i].isFile()) 
	                {
	                    String fName = listOfFiles[i].getName();
	                    fName = fName.toLowerCase();
	                    if (fName.endsWith(".gif") || fName.endsWith(".png") || fName.endsWith(".jpg") || fName.endsWith(".tif") || fName.endsWith(".bmp")) {
	                    	try {
		                    	// IMG_RADAR_D_ files never survive a start, whatever their date.
		                    	if (fName.indexOf("img_radar_d") >= 0) {
		                    		listOfFiles[i].delete();
		                    		continue;
		                    	}
	                    	
		                    	int index = fName.indexOf("img_radar_");
		                    	if (index >= 0) {
		                    		int index2 = fName.indexOf(".");
		                    		String dstr = fName.substring(index+10, index2);
		                    		int year = Integer.parseInt(dstr.substring(0, 4));
		                    		int month = Integer.parseInt(dstr.substring(4, 6)); // 1..12
		                    		int day = Integer.parseInt(dstr.substring(6, 8)); // 1..X
		                    		
		                    		Calendar cal = Calendar.getInstance(); 
		                    		int yearCurrent =  cal.get(Calendar.YEAR);
		                    		int monthCurrent = cal.get(Calendar.MONTH);
		                    		int dayCurrent = cal.get(Calendar.DAY_OF_MONTH);
		                    		monthCurrent += 1; // Calendar months are 0..11
		                    		
		                    		if ((year != yearCurrent) || (month != monthCurrent) || (day != dayCurrent)) {
		                        		listOfFiles[i].delete();
		                    		}
		                    	}
	                    	}
	                    	catch (Exception ww) {}
	                    }
	                    else {
	                    	listOfFiles[i].delete();
	                    }
	                }
	            }
	    	}
        }
	}
	
	/**
	 * Without a network it shows a toast and returns with isThreadRunning still false, so even
	 * cached hours are not shown offline. Setting the flag before start() keeps a second click
	 * from launching a second thread.
	 */
	private void startThread() {
		if (isThreadRunning == false) {
			if (NetworkUtils.isNetworkAvailable(this) == false) {
				Toast.makeText(getApplicationContext(), "No network connection!", Toast.LENGTH_SHORT).show();
				return;
			}

			_stopThread = false;
			isThreadRunning = true;
			thread = new Thread(runn);
			thread.start();
		}
	}
	
	Runnable  runn = new 	Runnable() {
		 public void run() {
			try {
				Calendar cal;
				String imageUrl = "";
				Bitmap bitmap = null;
				boolean isCurrent = false;
				File file = null, fileDst = null, tempDir = null;
				boolean fileExists = false, fileDstExists = false;
				
				// Recomputed on every load so the newest hour follows the clock while the screen
				// stays open, using the same rule as onCreate.
				cal = Calendar.getInstance();
				maxHour = cal.get(Calendar.HOUR_OF_DAY);
				maxHour = maxHour - 1;
				int maxMnt = cal.get(Calendar.MINUTE);
				if (maxMnt <= 5) { maxHour--; }
				if (maxHour < 0) { maxHour += 24; }
				
				// The latest view always downloads the fixed URL. tempDir and file stay null, so
				// this image is never cached.
				if (isCurrentPreview) {
					imageUrl = "http://vrijeme.hr/kompozit-stat.png";
					isCurrent = true;
				} 
				else {
					// NEXT RADAR IMAGE OR PREVIOUS RADAR IMAGE IN LOOP
					String hour = "" + currentHour;
					// Zero-pads the hour, so 7 becomes "07" and the URL ends in kompozit_0700.png.
					if (hour.length() == 1) { hour = "0"+hour; }
					
	                imageUrl = "http://vrijeme.hr/radar/kompozit_" + hour + "00.png";
					tempDir = new File(Environment.getExternalStorageDirectory() + File.separator + ApplicationSettings.croWeatherDir + File.separator + "Temp");
	                if (tempDir.exists() == false) {
	                	tempDir.mkdirs(); // create directory
	                }
	                
					String yearCurrent = "" + cal.get(Calendar.YEAR);
					String monthCurrent = "" + (cal.get(Calendar.MONTH) + 1); // Calendar months are 0..11
					String dayCurrent = "" + cal.get(Calendar.DAY_OF_MONTH);
					
					if (monthCurrent.length() == 1) { monthCurrent = "0"+monthCurrent; }
					if (dayCurrent.length() == 1) { dayCurrent = "0"+dayCurrent; }
					
					// The cache name joins today's date with the padded hour, for example
					// IMG_RADAR_ + yyyymmdd + 07 + .PNG. The _D_ variant marks images saved while
					// recent.
					String fileName = "IMG_RADAR_" + yearCurrent + monthCurrent + dayCurrent + hour + ".PNG";
					String fileNameDst = "IMG_RADAR_D_" + yearCurrent + monthCurrent + dayCurrent + hour + ".PNG";

					file= new File(tempDir, fileName);
					fileDst= new File(tempDir, fileNameDst);
					fileExists = false;
					fileDstExists = false;
					
					// The plain file is tried before the _D_ file. A decode failure counts as a
					// null bitmap.
					if (file.exists()) {
						fileExists = true;
						file= new File(tempDir, fileName);
						try {
							bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
						} catch (Exception e) {
							bitmap = null;
						}
					}
					else if (fileDst.exists()) {
						fileDstExists = true;
						fileDst= new File(tempDir, fileNameDst);
						try {
							bitmap = BitmapFactory.decodeFile(fileDst.getAbsolutePath());
						} catch (Exception e) {
							bitmap = null;
						}
					}
				}
				
				// When a cached file existed but did not decode, the image is downloaded again
				// without rewriting the cache.
				if (fileExists || fileDstExists) {
					// cached image could not be read, download it again
					if (bitmap == null) {
						try {
							// Code 0 opens the dialog, and the finally block's code 1 closes it
							// even if loadBitmap throws.
							handler.sendEmptyMessage(0);
							bitmap = WeatherService.loadBitmap(imageUrl);
							if (bitmap == null) { // retry once
								bitmap = WeatherService.loadBitmap(imageUrl);
							}
						} finally {
							handler.sendEmptyMessage(1);
						}
					}
				}
				else {
					try {
						handler.sendEmptyMessage(0);
						bitmap = WeatherService.loadBitmap(imageUrl);
						if (bitmap == null) { // retry once
							bitmap = WeatherService.loadBitmap(imageUrl);
						}

						// Only numbered hourly images are written to the cache.
						if ((bitmap != null) && (isCurrent == false)) {
							// cache the image in the temp directory
							boolean exists = tempDir.exists();
							
							if (! exists) {
								try {
									exists = tempDir.mkdirs();
									Log.d("Direcrory created: ", ""+exists);
								}
								catch (Exception ww) {}
							}
			
							if (exists) {
								FileOutputStream fos = null;
								try {
									// Hours at least two below the current clock hour are saved
									// under the plain name, and the rest are saved as _D_ files
									// that prepareSavedImages deletes on the next start. At 14:xx,
									// hour 12 gets a plain file and hour 13 a _D_ file. At 01:xx,
									// hour 23 compares against -1 and gets a _D_ file.
									if (currentHour <= cal.get(Calendar.HOUR_OF_DAY) - 2) {
										fos = new FileOutputStream(file.getAbsoluteFile());
									}
									else {
										fos = new FileOutputStream(fileDst.getAbsoluteFile());
									}
									bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									try {
										if (fos != null) { fos.close(); }
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
						}
					} finally {
						handler.sendEmptyMessage(1);
					}
				}
				// Checked after the slow load, so no image is posted once onDestroy has asked the
				// thread to stop.
				if (_stopThread) { return; }
				if ((bitmap != null)) { 			
					Message msg = new Message();
					msg.what = 2;
					msg.obj = bitmap;
					handler.sendMessage(msg);
				}
			} 
			catch (Exception e) {
				// Any exception in the load posts -1, which shows "Cannot download". The finally
				// block clears isThreadRunning so the buttons work again.
				handler.sendEmptyMessage(-1);
			} finally {
				isThreadRunning = false;
			}
		}
	};
	
	/**
	 * Created on the main thread, so UI work here is done there. Code 0 opens the dialog, 1
	 * dismisses it, 2 shows the bitmap in msg.obj and -1 toasts a failure.
	 */
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	if (msg.what == 0) {
				// Each show replaces the reference, so code 1 and onDestroy dismiss only the most
				// recent dialog.
				progressDialog = ProgressDialog.show(getInstance(), "", "Downloading..", true, true);
        	}
        	else if (msg.what == 1) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
        	}
        	else if (msg.what == 2) {
        		if ((iv_RadarImage != null) && (msg.obj != null) && (msg.obj instanceof Bitmap)) {
        			Bitmap bitmap = (Bitmap)msg.obj;
        			iv_RadarImage.setImageBitmap(bitmap);
        			iv_RadarImage.invalidate();
        		}
        	}
			else if (msg.what == -1) {
				Toast.makeText(getApplicationContext(), "Cannot download", Toast.LENGTH_SHORT).show();
			}
        }
    };
	
	/**
	 * Gives the handler's ProgressDialog the activity as its Context, since this inside the
	 * anonymous Handler is the handler.
	 */
	public RadarView_Activity getInstance() {
		return this;
	}
	
	/**
	 * Adds a smart banner as the first child of linearLayoutBase and requests an ad, and the
	 * listener makes it visible once an ad loads. Any exception is swallowed, so the radar screen
	 * works without the banner.
	 */
	private void setAddView() {
		try {
			adView = new AdView(this);
		    adView.setAdSize(AdSize.SMART_BANNER);
		    
		    String adId = getResources().getString(R.string.banner_ad_unit_id);
		    adView.setAdUnitId(adId);
		
		    if (adView != null) {
			    adView.setAdListener(new AdListener(){
					@Override public void onAdLoaded() {
						adView.setVisibility(View.VISIBLE);
					}
					@Override public void onAdClosed() { }
					@Override public void onAdLeftApplication() { }
					@Override public void onAdOpened() { }
				});
		    }
		    
		    LinearLayout linearLayout = (LinearLayout)findViewById(R.id.linearLayoutBase);
		    if (linearLayout != null) {
			    linearLayout.addView(adView, 0);
			
			    AdRequest adRequest = new AdRequest.Builder().build();
			    adView.loadAd(adRequest);
		    }
		}
		catch (Exception ww) {}
	}
	
	@Override
    public void onDestroy() {
		super.onDestroy();

		if (adView != null) { adView.destroy(); }

		// Asks a running load to stop and interrupts it without waiting for it; its dialog is
		// closed here.
		if (progressDialog != null) { progressDialog.dismiss(); }
		// The thread is interrupted without being joined. runn checks _stopThread only after its
		// load, so it still skips posting the image but may send dialog codes while it finishes.
		if (isThreadRunning) {
			_stopThread = true;
			if (thread != null) {
				if (isThreadRunning) {
					// interrupt the thread if it has not stopped by itself
					try { thread.interrupt(); } catch (Exception ww) {}
				}
			}
		}
	}
}
