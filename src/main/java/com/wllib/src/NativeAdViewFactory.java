/*
 * Puts a native ad's headline in a padded black-on-white TextView inside a NativeAdView and
 * registers the ad with that view; layoutId is not read.
 */
package com.wllib.src;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Builds the view that shows a native ad. There is one template, a row with the ad's headline, so
 * every layout id gets it.
 */
public class NativeAdViewFactory {
    public static View createView(int layoutId, Activity activity, NativeAd ad) {
        NativeAdView adView = new NativeAdView(activity);
        TextView headline = new TextView(activity);
        headline.setText(ad.getHeadline());
        headline.setTextColor(Color.BLACK);
        headline.setBackgroundColor(Color.WHITE);
        // 12 dp in pixels on every side, e.g. 24 px at density 2.
        int pad = UIUtil.dip2px(activity, 12);
        headline.setPadding(pad, pad, pad, pad);
        adView.addView(headline);
        adView.setNativeAd(ad);
        return adView;
    }
}
