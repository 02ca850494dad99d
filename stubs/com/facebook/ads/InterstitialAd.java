/*
 * The constructor ignores its arguments, and show reports the ad as displayed at once but never as
 * dismissed.
 */
package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK: no ad network is reached here. */
public class InterstitialAd extends ListenedAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
    }

    public void show() {
        listener.onInterstitialDisplayed(this);
    }
}
