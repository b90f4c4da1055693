/*
 * Reports whether the active network is connected and of one legacy type, Wi-Fi or mobile.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// Tells which kind of network is active.
public class NetworkUtil {
    public static boolean isWifiConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isOnMobileData(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isConnected(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives false for both checks, and so does any other active type, such
        // as Ethernet.
        return info != null && info.isConnected() && info.getType() == type;
    }
}
