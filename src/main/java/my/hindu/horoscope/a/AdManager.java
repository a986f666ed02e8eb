/*
 * Shows an interstitial ad after a set number of counted taps, keeping one static ad object and
 * threshold for the whole app. The constructor must run first, because it creates and starts
 * loading the ad that countAndShowAd and reloadAd use directly. The tap counter itself is
 * NetworkUtil.clickCount.
 */
package my.hindu.horoscope.a;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    public static InterstitialAd interstitialAd;
    static int threshold = 5;

    public AdManager(Context context, int number) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        threshold = number;
    }

    // Shows the interstitial once the counter reaches the threshold and
    // makes sure it is loaded one call before that; one not loaded by then is loaded again.
    public static void countAndShowAd() {
        Log.e("Count value", String.valueOf(NetworkUtil.clickCount));
        // With threshold 5, calls at counts 0 to 3 only increment; the call at 4 raises the count
        // to 5 and preloads; from 5 on, the ad shows, and the count stays at 5 until closing the
        // ad resets it to 0.
        if (NetworkUtil.clickCount >= threshold) {
            Log.e("ShouldLoad", "Yes");
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        NetworkUtil.clickCount = 0;
                        Log.e("AdsWas", "onAdClosed");
                    }
                });
            } else {
                AdManager.reloadAd();
            }
        }
        else if (NetworkUtil.clickCount >= threshold-1) {
            NetworkUtil.clickCount += 1;
            if (!interstitialAd.isLoaded()) {
                AdManager.reloadAd();
                Log.e("Loaded Now", "Done Loading");
            } else {
                Log.e("Already Loaded Coun", "Yes");
            }
        } else {
            NetworkUtil.clickCount += 1;
        }
    }

    public static void reloadAd(){
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
