package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdLoadCallback (the real SDK is not on Maven Central
 * and needs Google's ad service): base of the full-screen load callbacks. Here only
 * onAdFailedToLoad is ever called.
 */
public abstract class AdLoadCallback<T> {

    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
