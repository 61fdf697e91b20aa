/*
 * Shows the webcam images of one City, with two cameras the user can switch between, optional
 * auto-refresh at a chosen period, and an editor for each camera's URL and caption. onCreate takes
 * the City from saved state or from the launching Intent, applies per-city overrides from shared
 * preferences, builds the views in setScreen and starts a single background thread running runn.
 * The worker polls shared volatile flags every 100 ms, downloads images through WeatherService and
 * posts numbered messages to handler, which updates the views on the main thread. The listeners,
 * the menu and the config dialog steer the worker only by writing those flags and the City's
 * active URL fields.
 */
package dhmz.com.croatiaweather.Activities;

import static dhmz.com.croatiaweather.ApplicationSettings.language;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import dhmz.com.croatiaweather.ApplicationSettings.App_language;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.NetworkUtils;
import dhmz.com.croatiaweather.R;
import dhmz.com.croatiaweather.Utility;

public class CityWebCam_Activity extends AppCompatActivity
{
	/**
	 * City being shown; onCreate and the Save button write its active URL and info fields, and the
	 * worker thread reads them on every pass.
	 */
	private City city = null;
	private TextView tv_Cam1_Info;
	private TextView tv_Cam2_Info;
	private TextView tv_Time_Cam1;
	private TextView tv_Time_Cam2;

	private ImageView iv_WebCam1_Img;
	private ImageView iv_WebCam2_Img;
	private TextView tv_RefreshPeriod;
	private SeekBar sb_RefreshPeriod;
	/**
	 * When true, the worker downloads the selected camera at once on its next pass and clears the
	 * flag first; it starts true so the first pass loads camera 1.
	 */
	private volatile boolean refreshImageOnce = true;
	/**
	 * Whether a forced download is wrapped in show and hide progress messages 0 and 1; switching
	 * cameras clears it and the Refresh menu item sets it.
	 */
	private volatile boolean showProgressDialog = true;
	/**
	 * Auto-refresh switch bound to the checkbox; when false, only forced downloads happen.
	 */
	private volatile boolean refreshWebCam = true;
	/**
	 * Seconds between timed downloads, taken from the SeekBar progress; the worker compares whole
	 * elapsed seconds with a strict greater-than, so a value of 5 fires only after 6 full seconds.
	 */
	private volatile float webcamRefreshPeriodSecs = 5;
	/**
	 * Only the values 1 and 2 are acted on; the worker, the dialogs and the restore and save
	 * buttons all branch on it.
	 */
	private volatile int selectedCam = 1;     //index of displayed camera
	private RadioGroup radioGroupCameras;
	private ViewFlipper flipper;

	private Dialog dialogCameraConfig;
	private EditText et_CameraURL;
	private EditText et_CameraInfo;

	/**
	 * Refresh and WebcamUrlConfig are the menu item ids matched in onOptionsItemSelected.
	 */
	private static final int Refresh = Menu.FIRST;
	private static final int WebcamUrlConfig = Menu.FIRST + 1;
	public static final int DIALOG_CAMERA_CONFIG = 1;

	private ProgressDialog progressDialog;
	private float density = 1.0f;
	private Thread thread;
	/**
	 * Stop request polled by the worker at the top of each loop and after each forced download.
	 */
	private volatile boolean _stopThread = false;
	/**
	 * Set before the worker starts and cleared in its finally block; it keeps startWebCamThread
	 * from launching a second worker.
	 */
	private volatile boolean isThreadRunning = false;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setScreen calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		density=getResources().getDisplayMetrics().density;


		// A restored City already holds the active URLs and info, so preferences are not read
		// again.
		if(savedInstanceState != null){
			// Read errors are swallowed, so an unreadable bundle falls through to the Intent path.
			try{ city = savedInstanceState.getParcelable("City"); }catch(Exception ee){}
			if(city != null){
				setScreen();
				startWebCamThread();
				return;
			}
		}

		Intent intent=getIntent();
		if(intent != null){
			Bundle b= intent.getExtras();
			City city_ = null;
			if (b != null){
				try{ city_= b.getParcelable("City"); }catch(Exception ee){}
			}
			// The Intent's City replaces the field only when one was actually delivered.
			if(city_ != null)
				city=city_;
		}

		SharedPreferences settings_prefer;
		// Keys are the city id plus a suffix; an id of 7 gives the key 7_web_cam1_url, and a saved
		// override wins over the City's default.
		settings_prefer = getSharedPreferences("GmapDHMZ_prefer", MODE_PRIVATE);
		if(settings_prefer != null){
			city.webCam1_ImageURL_Active = settings_prefer.getString(city.id+"_web_cam1_url", city.webCam1_ImageURL_Default);
			city.webCam2_ImageURL_Active = settings_prefer.getString(city.id+"_web_cam2_url", city.webCam2_ImageURL_Default);
			city.webCam1_Info = settings_prefer.getString(city.id+"_web_cam1_info", city.webCam1_Info);
			city.webCam2_Info = settings_prefer.getString(city.id+"_web_cam2_info", city.webCam2_Info);
		}
		else{
			city.webCam1_ImageURL_Active = city.webCam1_ImageURL_Default;
			city.webCam2_ImageURL_Active = city.webCam2_ImageURL_Default;
		}

		setScreen();
		// Only camera 1 is checked here because selectedCam starts at 1; the worker just idles
		// while the URL is empty.
		if(city.webCam1_ImageURL_Active == null || city.webCam1_ImageURL_Active.length() == 0)
			if(language == App_language.english)
				Toast.makeText(getApplicationContext(), "Camera 1 is not defined", Toast.LENGTH_SHORT).show();
			else if(language == App_language.croatian)
				Toast.makeText(getApplicationContext(), "Kamera 1 nije definirana", Toast.LENGTH_SHORT).show();
		// The worker is started even without a URL; it sleeps in its loop until one is set.
		startWebCamThread();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Shutdown closes the progress dialog, asks the worker to stop and, without waiting for
		// it, interrupts it, for example while stuck in a download.
		try{ if(progressDialog != null) progressDialog.dismiss(); }catch(Exception e){}
		if(isThreadRunning){
			_stopThread = true;
			if(thread != null){
				// Checked again because the worker may have ended on its own since the first test.
				if(isThreadRunning)
					try{ thread.interrupt(); }catch(Exception e){}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Same key that onCreate reads back, so the user's active URLs survive recreation.
		savedInstanceState.putParcelable("City", city);
		super.onSaveInstanceState(savedInstanceState);
	}

	//set adapters, listeners, values etc.
	private void setScreen()
	{
		//load GUI, set title
		if(language == App_language.english)
			setContentView(R.layout.city_webcam);
		else if(language == App_language.croatian)
			setContentView(R.layout.city_webcam_hr);
		// The radio listener calls showNext until the wanted child is current, so the layout must
		// hold both camera views in this flipper.
		flipper = (ViewFlipper)findViewById(R.id.viewFlipper_cameras);
		//add animations
		flipper.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));

		//RadioGrup listener for cameras
		radioGroupCameras=(RadioGroup)findViewById(R.id.radioGroup1);
		if(radioGroupCameras!=null)
			radioGroupCameras.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Setting refreshImageOnce makes the worker fetch the newly chosen camera on
					// its next pass, without a progress dialog.
					if(group.getCheckedRadioButtonId()==R.id.radio0){
						selectedCam=1;
						showProgressDialog=false;
						refreshImageOnce=true;
						while(flipper.getCurrentView().getId() != R.id.linearLayoutFlipperView1)
							flipper.showNext();
						if(city.webCam1_ImageURL_Active == null || city.webCam1_ImageURL_Active.length() == 0)
							if(language == App_language.english)
								Toast.makeText(getApplicationContext(), "Camera 1 is not defined", Toast.LENGTH_SHORT).show();
							else if(language == App_language.croatian)
								Toast.makeText(getApplicationContext(), "Kamera 1 nije definirana", Toast.LENGTH_SHORT).show();

					}
					else if(group.getCheckedRadioButtonId()==R.id.radio1){
						selectedCam=2;
						showProgressDialog=false;
						refreshImageOnce=true;
						while(flipper.getCurrentView().getId() != R.id.linearLayoutFlipperView2)
							flipper.showNext();
						if(city.webCam2_ImageURL_Active == null || city.webCam2_ImageURL_Active.length() == 0)
							if(language == App_language.english)
								Toast.makeText(getApplicationContext(), "Camera 2 is not defined", Toast.LENGTH_SHORT).show();
							else if(language == App_language.croatian)
								Toast.makeText(getApplicationContext(), "Kamera 2 nije definirana", Toast.LENGTH_SHORT).show();
					}
				}
			});

		//city name
		if(city != null){
			// A missing view throws here and the rest of the setup is skipped silently; handler
			// null-checks the fields it uses.
			try{
				TextView locationText_tw = (TextView)findViewById(R.id.textView_City);
				if(locationText_tw != null)
					locationText_tw.setText(" " + city.getName());
				tv_RefreshPeriod = (TextView)findViewById(R.id.textViewRefreshPeriod);
				tv_Cam1_Info = (TextView)findViewById(R.id.textView_Cam1Info);
				tv_Cam2_Info = (TextView)findViewById(R.id.textView_Cam2Info);
				if(tv_Cam1_Info != null)
					tv_Cam1_Info.setText(city.webCam1_Info);
				if(tv_Cam2_Info != null)
					tv_Cam2_Info.setText(city.webCam2_Info);
				tv_Time_Cam1 = (TextView)findViewById(R.id.textViewTime_Cam1);
				tv_Time_Cam2 = (TextView)findViewById(R.id.textViewTime_Cam2);

				// The period is shown and set before the SeekBar listener is attached, so this
				// first value does not pass through it.
				if(tv_RefreshPeriod != null)
					tv_RefreshPeriod.setText(""+(int)webcamRefreshPeriodSecs);
				sb_RefreshPeriod = (SeekBar)findViewById(R.id.seekBarRefreshPeriod);
				if(sb_RefreshPeriod != null)
					sb_RefreshPeriod.setProgress((int) webcamRefreshPeriodSecs);
				iv_WebCam1_Img = (ImageView)findViewById(R.id.imageView_Webcam1_Img);
				iv_WebCam2_Img = (ImageView)findViewById(R.id.imageView_Webcam2_Img);
				CheckBox cb_WebCamAutoRefresh = (CheckBox)findViewById(R.id.checkBox1);
				// Unchecking stops timed downloads and greys out the period controls; forced loads
				// still work.
				cb_WebCamAutoRefresh.setChecked(refreshWebCam);
				cb_WebCamAutoRefresh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						try{
							refreshWebCam=isChecked;
							sb_RefreshPeriod.setEnabled(isChecked);
							tv_RefreshPeriod.setEnabled(isChecked);
						}catch(Exception e){}
					}
				});

				//SeekBar period change listener
				sb_RefreshPeriod.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					public void onStopTrackingTouch(SeekBar seekBar) {}
					public void onStartTrackingTouch(SeekBar seekBar) {}
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// A progress of 0 gives a period of 0, so a timed refresh runs once at
						// least one whole second has passed.
						webcamRefreshPeriodSecs = progress;
						tv_RefreshPeriod.setText(""+(int)webcamRefreshPeriodSecs);
					}
				});
			}catch(Exception e){}
		}

		//buttons close
		Button button_ = (Button)findViewById(R.id.buttonClose);
		if(button_ != null){
			button_.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Finishing leads to onDestroy, which stops the worker.
					finish();
				}
			});
		}
	}

	//webCam thread function run
	Runnable runn = new Runnable()
	{
		@Override
		public void run() {
			try{
				// Timed refreshes are measured from this moment, then from the end of each
				// download.
				long lastRefreshTimeMS = System.currentTimeMillis();
				while(!_stopThread){
					// The camera 2 branch repeats this one, using the second URL and arg1 = 2.
					if(selectedCam == 1){//camera 1
						//get cam image url
						String url = city.webCam1_ImageURL_Active;
						// A null or blank URL skips all work, and the loop just sleeps.
						if(url != null && url.trim().length()>0){
							if(refreshImageOnce){//first time
								if(showProgressDialog)
									handler.sendEmptyMessage(0);
								// Cleared before the download, so a camera switch or Refresh
								// during a slow fetch sets it again and triggers another load.
								refreshImageOnce = false;
								//load bitmap
								int width = getWindowManager().getDefaultDisplay().getWidth();
								Log.d("Img width"," = "+width);
								// Runs before the image request so that cameras needing their page
								// fetched first are served.
								loadSpecific(url);
								Bitmap bitmap = WeatherService.loadBitmap3(url, width);
								// Checked after each blocking download so nothing is posted once
								// shutdown has begun.
								if( _stopThread ) return;
								// A forced load gets one retry when the first attempt returns
								// null.
								if(bitmap == null) bitmap = WeatherService.loadBitmap3(url, width);
								if(_stopThread ) return;
								if(showProgressDialog)
									handler.sendEmptyMessage(1);
								// Message 2 carries the bitmap and message 3 the fetch time; arg1
								// tells handler which camera's views to update.
								if(bitmap != null){
									Message message = new Message();
									message.what = 2;
									message.arg1 = 1;
									message.obj = bitmap;
									handler.sendMessage(message);
									Message message_ = new Message();
									message_.what = 3;
									message_.arg1 = 1;
									message_.obj = Utility.getCurrentTime();
									handler.sendMessage(message_);
								}else	handler.sendEmptyMessage(-1);
								// Restarting the timer here makes the next timed refresh count
								// from the end of this load.
								lastRefreshTimeMS = System.currentTimeMillis();
								// Skips the sleep so the next pass begins immediately.
								continue;
							}else if(refreshWebCam && (System.currentTimeMillis()-lastRefreshTimeMS)/1000 > webcamRefreshPeriodSecs){
								int width = getWindowManager().getDefaultDisplay().getWidth();
								Log.d("Img width"," = "+width);
								loadSpecific(url);
								Bitmap bitmap = WeatherService.loadBitmap3(url, width);
								if(bitmap != null){
									Message message = new Message();
									message.what = 2;
									message.arg1 = 1;
									message.obj = bitmap;
									handler.sendMessage(message);
									Message message_ = new Message();
									message_.what = 3;
									message_.arg1 = 1;
									message_.obj = Utility.getCurrentTime();
									handler.sendMessage(message_);
								}
								lastRefreshTimeMS = System.currentTimeMillis();
							}
						}
					}else if(selectedCam == 2){//camera 2
						// get cam image url
						String url = city.webCam2_ImageURL_Active;
						if(url != null && url.trim().length()>0){
							if(refreshImageOnce){//first time
								if(showProgressDialog)
									handler.sendEmptyMessage(0);
								refreshImageOnce = false;
								//load bitmap
								int width = getWindowManager().getDefaultDisplay().getWidth();
								Log.d("Img width"," = "+width);
								loadSpecific(url);
								Bitmap bitmap = WeatherService.loadBitmap3(url, width);
								if( _stopThread ) return;
								if(bitmap == null) bitmap = WeatherService.loadBitmap3(url, width);
								if( _stopThread ) return;
								if(showProgressDialog)
									handler.sendEmptyMessage(1);
								if(bitmap != null){
									Message message = new Message();
									message.what = 2;
									message.arg1 = 2;
									message.obj = bitmap;
									handler.sendMessage(message);
									Message message_ = new Message();
									message_.what = 3;
									message_.arg1 = 2;
									message_.obj = Utility.getCurrentTime();
									handler.sendMessage(message_);
								}else	handler.sendEmptyMessage(-1);
								lastRefreshTimeMS = System.currentTimeMillis();
								continue;
							}else if(refreshWebCam && (System.currentTimeMillis()-lastRefreshTimeMS)/1000 > webcamRefreshPeriodSecs){
								int width = getWindowManager().getDefaultDisplay().getWidth();
								Log.d("Img width"," = "+width);
								loadSpecific(url);
								Bitmap bitmap = WeatherService.loadBitmap3(url, width);
								if(bitmap != null){
									Message message = new Message();
									message.what = 2;
									message.arg1 = 2;
									message.obj = bitmap;
									handler.sendMessage(message);
									Message message_ = new Message();
									message_.what = 3;
									message_.arg1 = 2;
									message_.obj = Utility.getCurrentTime();
									handler.sendMessage(message_);
								}else  handler.sendEmptyMessage(-1);
								lastRefreshTimeMS = System.currentTimeMillis();
							}
						}
					}
					// Polling interval; an interrupt from onDestroy during this sleep throws and
					// ends the loop through the catch below.
					Thread.sleep(100);
				}
			}catch(Exception e){
				// Any exception, including that interrupt, ends the worker and posts the
				// unavailable message.
				handler.sendEmptyMessage(-1);
			}finally{
				// Cleared in finally so startWebCamThread can start a fresh worker later.
				isThreadRunning = false;
			}
		}
	};

	//thread manager method
	private void startWebCamThread() {
		// Both calls come from onCreate; without a network no worker starts, and only the toast
		// appears.
		if(!isThreadRunning){//on single start
			if(NetworkUtils.isNetworkAvailable(this)){
				_stopThread = false;
				// Set on the main thread before start, so a second call cannot pass the check
				// before the worker runs.
				isThreadRunning = true;
				thread=new Thread(runn);
				thread.start();
			}else	Toast.makeText(getApplicationContext(), "No network connection..", Toast.LENGTH_SHORT).show();
		}
	}

	//handler manager method
	private Handler handler = new Handler()
	{
		// Message codes: 0 show dialog, 1 hide it, 2 set bitmap, 3 set time, -1 unavailable toast;
		// all view work happens here on the main thread.
		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what == 0){//Show progress dialog
				// The dialog is indeterminate and cancelable, and cancelling it does not stop the
				// download.
				progressDialog = ProgressDialog.show(CityWebCam_Activity.this, "Loading", "Please wait..", true, true);
			}else if(msg.what == 1){//Hide progress dialog
				try{ if(progressDialog != null) progressDialog.dismiss(); }catch(Exception e){}
			}else if(msg.what == 2){//Set bitmap
				if(msg.arg1 == 1){//Camera 1
					if(iv_WebCam1_Img != null && msg.obj != null){
						Bitmap bitmap = (Bitmap)msg.obj;
						iv_WebCam1_Img.setImageBitmap(bitmap);
					}
				}else if(msg.arg1 == 2){//Camera 2
					if(iv_WebCam2_Img != null && msg.obj != null){
						Bitmap bitmap = (Bitmap)msg.obj;
						iv_WebCam2_Img.setImageBitmap(bitmap);
					}
				}
			}else if(msg.what == 3){//Time
				if(msg.arg1 == 1){//Camera 1
					if(tv_Time_Cam1 != null){
						// The object is the string from Utility.getCurrentTime set by the worker.
						String time = (String)msg.obj;
						tv_Time_Cam1.setText(time);
					}
				}else if(msg.arg1 == 2){//Camera 2
					if(tv_Time_Cam2 != null){
						String time = (String)msg.obj;
						tv_Time_Cam2.setText(time);
					}
				}
			}else if(msg.what == -1){
				if(language == App_language.english)
					Toast.makeText(getApplicationContext(), "Camera unavailable..", Toast.LENGTH_SHORT).show();
				else if(language == App_language.croatian)
					Toast.makeText(getApplicationContext(), "Kamera nedostupna..", Toast.LENGTH_SHORT).show();
			}
		}
	};

	//some cameras need their page loaded before the image
	private void loadSpecific(String url) {
		// Plain substring match against two known image URLs; any other URL needs no page request.
		if(url.indexOf("http://www.medulin.hr/webcam/buffer") >= 0)
			WeatherService.loadWeb("http://www.medulin.hr/webcam/index.php?size=640");
		else if(url.indexOf("http://www.makarska.hr/kamera/Osejava000M.jpg") >= 0)
			WeatherService.loadWeb("http://www.makarska.hr/kamera/");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the menu show; its items are rebuilt in onPrepareOptionsMenu.
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Cleared and rebuilt on each opening so the labels follow the current language.
		menu.clear();
		if(language == App_language.english){
			menu.add(0, Refresh, 0, " Refresh ").setIcon(R.drawable.view_refresh);
			menu.add(0, WebcamUrlConfig, 0, " Camera config ").setIcon(R.drawable.configure);
		}else if(language == App_language.croatian){
			menu.add(0, Refresh, 0, " Osvježi ").setIcon(R.drawable.view_refresh);
			menu.add(0, WebcamUrlConfig, 0, " Konfiguracija kemere ").setIcon(R.drawable.configure);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)	{
		switch (item.getItemId()){
			case Refresh:{
				// Forces a load, with a progress dialog, on the worker's next pass.
				showProgressDialog = true;
				refreshImageOnce = true;
				return true;
			}
			case WebcamUrlConfig:{
				// The dialog is built once in onCreateDialog, and onPrepareDialog refreshes it
				// before every showing.
				showDialog(DIALOG_CAMERA_CONFIG);
				return true;
			}
		}
		return false;
	}

	//restore text
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		// Refills both fields for the camera selected now, because the dialog may have been built
		// while the other camera was chosen.
		if (id == DIALOG_CAMERA_CONFIG && dialogCameraConfig != null){
			if(et_CameraURL != null){
					if (selectedCam==1)
						et_CameraURL.setText(city.webCam1_ImageURL_Active);
					else if(selectedCam==2)
						et_CameraURL.setText(city.webCam2_ImageURL_Active);
			}
			if(et_CameraInfo != null){
					if (selectedCam==1)
						et_CameraInfo.setText(city.webCam1_Info);
					else if(selectedCam==2)
						et_CameraInfo.setText(city.webCam2_Info);
			}
		}
	}

	//create dialog
	@Override
	protected Dialog onCreateDialog(int id){
		if (id == DIALOG_CAMERA_CONFIG){
			// Fields are first filled from preferences, falling back to the City defaults, for the
			// camera selected when the dialog is first built.
			dialogCameraConfig = new Dialog(this);
			dialogCameraConfig.requestWindowFeature(Window.FEATURE_NO_TITLE);
			if(language == App_language.english)
				dialogCameraConfig.setContentView(R.layout.webcam_config);
			else if(language == App_language.croatian)
				dialogCameraConfig.setContentView(R.layout.webcam_config_hr);
			et_CameraURL = (EditText)dialogCameraConfig.findViewById(R.id.editTextCameraURL);
			et_CameraInfo = (EditText)dialogCameraConfig.findViewById(R.id.editTextCameraInfo);
			if(et_CameraURL != null){
				SharedPreferences settings;
				settings=getSharedPreferences("GmapDHMZ_prefer", MODE_PRIVATE);
				if(settings!=null){
					if(selectedCam==1)
						et_CameraURL.setText( settings.getString(city.id+"_web_cam1_url", city.webCam1_ImageURL_Default) );
					else if(selectedCam==2)
						et_CameraURL.setText( settings.getString(city.id+"_web_cam2_url", city.webCam2_ImageURL_Default) );
				}
				else{
					if(selectedCam==1)
						et_CameraURL.setText(city.webCam1_ImageURL_Default);
					else if(selectedCam==2)
						et_CameraURL.setText(city.webCam2_ImageURL_Default);
				}
			}
			if(et_CameraInfo != null){
					SharedPreferences settings_prefer;
					settings_prefer=getSharedPreferences("GmapDHMZ_prefer", MODE_PRIVATE);
					if(settings_prefer!=null){
						if(selectedCam==1)
							et_CameraInfo.setText( settings_prefer.getString(city.id+"_web_cam1_info", city.webCam1_Info) );
						else if(selectedCam==2)
							et_CameraInfo.setText( settings_prefer.getString(city.id+"_web_cam2_info", city.webCam2_Info) );
					}else{
						if(selectedCam==1)
							et_CameraInfo.setText(city.webCam1_Info);
						else if(selectedCam==2)
							et_CameraInfo.setText(city.webCam2_Info);
					}
			}
			//button close
			Button button_ = (Button)dialogCameraConfig.findViewById(R.id.buttonClose);
			if(button_ != null){
				button_.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closing discards any edits that were not saved.
						dialogCameraConfig.dismiss();
					}
				});
			}
			//button restore
			Button buttonRestore = (Button)dialogCameraConfig.findViewById(R.id.buttonRestore);
			if(buttonRestore != null){
				buttonRestore.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Restore only puts the default URL in the editor; nothing is stored until
						// Save is pressed.
						if (selectedCam==1)
							et_CameraURL.setText(city.webCam1_ImageURL_Default);
						else if(selectedCam==2)
							et_CameraURL.setText(city.webCam2_ImageURL_Default);
						Toast.makeText(getApplicationContext(), "URL restored", Toast.LENGTH_SHORT).show();
					}
				});
			}
			//button save
			Button buttonSave = (Button)dialogCameraConfig.findViewById(R.id.buttonSave);
			if(buttonSave != null){
				buttonSave.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Save stores the URL and caption under the city's keys and updates the
						// City; the worker uses the new URL on its next timed or forced load,
						// since refreshImageOnce is not set here.
						if(et_CameraURL!=null){
							SharedPreferences settings;
							SharedPreferences.Editor editor;
							settings=getSharedPreferences("GmapDHMZ_prefer", MODE_PRIVATE);
							if(settings!=null)
								try{
									editor=settings.edit();
									if (selectedCam==1){
										editor.putString(city.id+"_web_cam1_url", et_CameraURL.getText().toString());
										editor.commit();
										city.webCam1_ImageURL_Active = et_CameraURL.getText().toString();

										editor.putString(city.id+"_web_cam1_info", et_CameraInfo.getText().toString());
										editor.commit();
										city.webCam1_Info = et_CameraInfo.getText().toString();
										if(tv_Cam1_Info != null)
											tv_Cam1_Info.setText(city.webCam1_Info);
									}
									else if(selectedCam==2){
										editor.putString(city.id+"_web_cam2_url", et_CameraURL.getText().toString());
										editor.commit();
										city.webCam2_ImageURL_Active = et_CameraURL.getText().toString();

										editor.putString(city.id+"_web_cam2_info", et_CameraInfo.getText().toString());
										editor.commit();
										city.webCam2_Info = et_CameraInfo.getText().toString();
										if(tv_Cam2_Info != null)
											tv_Cam2_Info.setText(city.webCam2_Info);
									}
									dialogCameraConfig.dismiss();
									Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
								}catch(Exception e){
									// Any exception while saving leaves the dialog open and shows
									// this toast.
									Toast.makeText(getApplicationContext(), "Cannot download", Toast.LENGTH_SHORT).show();
								}
						}
					}
				});
			}
			// The activity keeps this dialog and reuses it for later showDialog calls.
			return dialogCameraConfig;
		}else	return null;
	}
}
