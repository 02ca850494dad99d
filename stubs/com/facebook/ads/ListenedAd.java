/*
 * Every load succeeds, posted to the main looper, and none ever reports onError.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Facebook Audience Network SDK: the loading and release that both ad kinds share. */
abstract class ListenedAd<L extends AdListener> implements Ad {
    L listener;

    public void setAdListener(L listener) {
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
