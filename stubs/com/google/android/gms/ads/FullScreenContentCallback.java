// Stand-in for Google Mobile Ads (not served by the registries here): no network, no real ads.
package com.google.android.gms.ads;

/**
 * The library's version also has onAdImpression, which this stub lacks.
 */
public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdClicked() {
    }
}
