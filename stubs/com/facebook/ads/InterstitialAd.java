package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Facebook Audience Network SDK: no ad network is reached here. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Fills every request: onAdLoaded follows on the main thread, as a network's answer would. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }

    /** A destroyed ad drops its listener. */
    public void destroy() {
        listener = null;
    }

    public void show() {
        listener.onInterstitialDisplayed(this);
    }
}
