package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK: ShareActivity only declares a field of this type. */
public class AdView {
}
