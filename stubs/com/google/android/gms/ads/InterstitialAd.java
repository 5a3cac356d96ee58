package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's interstitial ad, which is not rebuilt here: no ad is ever loaded
 * and show() does nothing. HomePage only declares one.
 */
public class InterstitialAd {

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
