// Stand-in for Google Mobile Ads (not served by the registries here): no network, no real ads.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Lacks setHeadlineView and the other asset setters of the library's view.
 */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    /** Registers the ad with its view; the stand-in counts that as the ad's impression. */
    public void setNativeAd(NativeAd ad) {
        if (ad.listener != null) {
            ad.listener.onAdImpression();
        }
    }
}
