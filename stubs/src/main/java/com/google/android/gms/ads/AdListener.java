package com.google.android.gms.ads;

/** Stand-in for the ad service's listener, which is not served here: overridden by the app. */
public class AdListener {
    public void onAdLoaded() {
    }
}
