/*
 * Runs two empty hooks for subclasses to override, each right after the matching super lifecycle
 * call.
 */
package com.peltavex.wall.simple.viewbase;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that carry ads. initAds runs once the screen is created, onScreenShown each
 * time it comes up.
 */
public class BaseAdActivity extends AppCompatActivity {
    public String screenTag = "";

    public void initAds() {
    }

    public void onScreenShown() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs inside the subclass's super.onCreate, so before any content view the subclass
        // sets after that call.
        initAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onScreenShown();
    }
}
