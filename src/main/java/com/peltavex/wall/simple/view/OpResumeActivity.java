/*
 * Shows the open ad when the app returns to the foreground and keeps the screen up until the ad
 * reports result 1. Back presses are ignored. While the screen lives, flowActive and openAdShowing
 * stay true, so no second resume ad starts. Result 1 clears both, sets adLoadPending and finishes.
 */
package com.peltavex.wall.simple.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.peltavex.wall.simple.MyApplication;
import com.peltavex.wall.simple.R;

import app.ads.AdCallback;
import app.ads.AdConfig;

public class OpResumeActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
    }

    public AdCallback resumeCallback = new AdCallback() {
        @Override
        public void onResult(int result) {
            try {
                if (result==1){
                    MainActivity.adLoadPending = true;
                    finish();
                    AdConfig.openAdShowing =  false;
                    MyApplication.flowActive = false;
                }
            } catch (Throwable ignored) {
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opresume);
        AdConfig.showOpenAd(this, "opresume",resumeCallback);
        AdConfig.openAdShowing = true;
        MyApplication.flowActive = true;
    }
}
