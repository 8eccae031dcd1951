// Stand-in for Google Mobile Ads (not served by the registries here): no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Has no setAdSize, setAdUnitId or loadAd, unlike the library's AdView.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
