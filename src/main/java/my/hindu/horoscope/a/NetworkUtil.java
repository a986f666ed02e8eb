/*
 * Static state shared between screens and the ad pacing, plus a connectivity check.
 */
package my.hindu.horoscope.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /** Taps counted towards the next interstitial, see AdManager. */
    public static int clickCount = 0;
    /** Whether the start-up work that needs the network has run. */
    public static boolean refreshed = false;

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null and counts as offline, as does a network that exists but is
        // not yet connected.
        return network != null && network.isConnected();
    }
}
