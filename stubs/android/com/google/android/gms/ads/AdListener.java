package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdListener: told when an interstitial is closed.
 */
public abstract class AdListener {
    /**
     * Only this callback exists in this stub; the ads library's AdListener also has onAdLoaded,
     * onAdFailedToLoad and others.
     */
    public void onAdClosed() {
    }
}
