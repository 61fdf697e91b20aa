/*
 * Shows the app preferences from R.xml.preferences in a fragment that fills the activity. The
 * "buttonDeleteTemp" preference clears the in-memory image pool on a worker thread. When external
 * storage is mounted, it then deletes the cached images folder and resets the seven-day weather
 * data. A handler on the main thread shows a success toast and dismisses the progress dialog. The
 * back key ends the screen with RESULT_OK, set on the parent activity when there is one.
 */
package dhmz.com.croatiaweather.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataSources.Web.WeatherService;
import dhmz.com.croatiaweather.R;

import java.io.File;

public class SettingsActivity extends PreferenceActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setScreen();
    }

    private void setScreen() {
        MyPreferenceFragment fragment = new MyPreferenceFragment();
        // The fragment replaces the activity's content view instead of loading a layout.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    /**
     * Static so the system can re-create the fragment without an enclosing activity instance.
     */
    public static class MyPreferenceFragment extends PreferenceFragment {
        private ProgressDialog progressDialog;

        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
            // The key must match the one in the preferences XML; when it is missing, no click
            // action is set.
            Preference buttonDeleteTemp = findPreference("buttonDeleteTemp");
            if (buttonDeleteTemp != null) buttonDeleteTemp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {
                    // An indeterminate, cancelable dialog; it stays until message 1 arrives or the
                    // user cancels it.
                    progressDialog = ProgressDialog.show(MyPreferenceFragment.this.getActivity(), "Deleting", "Please wait..", true, true);
                    // Taken now, as the fragment has no activity once the user leaves the screen.
                    final Context appContext = getActivity().getApplicationContext();
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // The pool is cleared first, even when external storage is not
                                // mounted.
                                WeatherService.imagePool.clear();
                                // delete all cached images from the directory
                                File sdCard = Environment.getExternalStorageDirectory();
                                String state = Environment.getExternalStorageState();
                                // Without mounted storage, no files are deleted, no data is reset
                                // and no toast shows, but finally still dismisses the dialog.
                                if (sdCard.exists() && state.equals(Environment.MEDIA_MOUNTED)) {
                                    // Gives the storage root, then croWeatherDir, then "Images",
                                    // joined with the platform separator.
                                    String folderPath = sdCard + File.separator + ApplicationSettings.croWeatherDir + File.separator + "Images";
                                    File directory = new File(folderPath);
                                    if (directory.exists() && directory.isDirectory()) {
                                        String[] children = directory.list();
                                        // Children are removed first because File.delete removes a
                                        // directory only when it is empty; the outcome is only
                                        // printed.
                                        for (int i = 0; i < children.length; i++) {
                                            new File(directory, children[i]).delete();
                                        }
                                        boolean isSuccesful = directory.delete();
                                        System.out.println(isSuccesful);
                                    }
                                    // The reset runs even when the Images folder did not exist.
                                    WeatherService.reset7DaysWeatherData(appContext);
                                    // Queued before message 1, so the toast appears before the
                                    // dialog is dismissed.
                                    handler.sendEmptyMessage(0);
                                }
                            } catch (Exception e) {
                            } finally {
                                // Always sent, so the dialog closes even after an exception.
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }).start();
                    return true;
                }
            });
        }

        /**
         * The fragment may have no activity by the time a message arrives; the resulting exception
         * is caught and the message is dropped.
         */
        private Handler handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                try {
                    if (msg.what == 0)
                        Toast.makeText(MyPreferenceFragment.this.getActivity(), "Temporary data successfully deleted!", Toast.LENGTH_LONG).show();
                    else if (msg.what == 1 && progressDialog != null) progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
        };
    }

    /**
     * Back ends the screen with RESULT_OK and an empty intent, set on the parent when embedded,
     * otherwise for the caller.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            if (getParent() == null) setResult(Activity.RESULT_OK, intent);
            else getParent().setResult(Activity.RESULT_OK, intent);
            this.finish();
            return true;
        } else return super.onKeyDown(keyCode, event);
    }
}
