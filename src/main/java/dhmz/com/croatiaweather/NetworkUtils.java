/*
 * Reports network availability by asking ConnectivityManager for the active network's info.
 */
package dhmz.com.croatiaweather;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils
{
    public static synchronized boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connectivityManager.getActiveNetworkInfo();

        // Any non-null active network info counts as available; its connection state is not
        // checked.
        if (ni != null) {
            return true;
        }
        else return false;
    }
}
