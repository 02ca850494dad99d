package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Facebook Audience Network SDK: no ad network is reached here. */
public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Fills every request: onAdLoaded follows on the main thread, as a network's answer would. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null)
                listener.onAdLoaded(this);
        });
    }

    /** A destroyed ad drops its listener and calls back no more. */
    public void destroy() {
        listener = null;
    }
}
