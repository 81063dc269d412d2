package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK's InitializationStatus (the real SDK is not on Maven
 * Central and needs Google's ad service): the status MobileAds.initialize reports, with no adapters.
 */
public class InitializationStatus {

    @Override
    public String toString() {
        return "InitializationStatus{stand-in, no adapters}";
    }
}
