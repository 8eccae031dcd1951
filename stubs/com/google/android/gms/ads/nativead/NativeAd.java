// Stand-in for Google Mobile Ads (not served by the registries here): no network, no real ads.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;

/**
 * The library's NativeAd is abstract; this stub is built directly.
 */
public class NativeAd {
    public final String adUnitId;
    public final AdListener listener;

    public NativeAd(String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /** The stand-in's ads carry no creative: the headline names the unit that served it. */
    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
