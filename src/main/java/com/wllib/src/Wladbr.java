/*
 * Posts one finish on the main looper when created and shows nothing meanwhile.
 */
package com.wllib.src;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.ads.AdConfig;

/**
 * The bridge screen that AdManager opens before some interstitials. It is a blank screen that
 * closes itself once the ad is due, AdConfig.bridgeDelay after it opened.
 */
public class Wladbr extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delay is read at creation, so changing bridgeDelay later leaves a running timer as
        // it is.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, AdConfig.bridgeDelay);
    }
}
