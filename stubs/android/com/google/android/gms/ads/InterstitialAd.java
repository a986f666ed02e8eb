package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the ad service's full-screen ad: loaded by loadAd, used up by show(), which reports
 * onAdClosed on the main thread after it returns. No ad is fetched or drawn.
 */
public class InterstitialAd {
    private final Handler mainThread;
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
        mainThread = new Handler(context.getMainLooper());
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // Loaded at once in this stub; the library loads over the network, and isLoaded turns true
        // only later.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClosed();
            }
        });
    }
}
