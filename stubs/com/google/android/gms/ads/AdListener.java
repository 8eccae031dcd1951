// Stand-in for Google Mobile Ads (not served by the registries here): no network, no real ads.
package com.google.android.gms.ads;

/**
 * The library's AdListener also has onAdLoaded, onAdOpened and onAdClosed, which this stub lacks.
 */
public abstract class AdListener {
    public void onAdImpression() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }
}
