/*
 * The context and placement id are ignored.
 */
package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK: no ad network is reached here. */
public class NativeAd extends ListenedAd<AdListener> {
    public NativeAd(Context context, String placementId) {
    }
}
