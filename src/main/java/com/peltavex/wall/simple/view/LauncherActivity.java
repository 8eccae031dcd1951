/*
 * Runs the splash screen: it preloads ads, marks the launch flow as active and polls for an ad
 * before moving on to the main screen. scheduleNavigation checks AdConfig.isAdReady every 4
 * seconds, up to three times, and at the fourth tick, 16 seconds in, proceeds without checking. On
 * the first launch, tracked by the WL_TP preference, it shows a backdrop whose button plays the
 * welcome interstitial. Later launches either open MainActivity directly when skipInterstitial is
 * set or play an interstitial first. Before leaving, it sets MainActivity's static adLoadPending
 * and, in some cases, fromLauncher, which that screen reads.
 */
package com.peltavex.wall.simple.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.peltavex.wall.simple.MyApplication;
import com.peltavex.wall.simple.R;
import com.peltavex.wall.simple.viewbase.BaseAdActivity;

import app.ads.AdCallback;
import app.ads.AdConfig;

public class LauncherActivity extends BaseAdActivity {
    // Runs the readiness checks; cleared in onDestroy so a closed or rotated splash navigates no more.
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static wrapper that the posted runnables call with the outer activity.
     */
    public static void showBackground(LauncherActivity activity) {
        activity.showBackdrop();
    }
    /**
     * Static wrapper that leads to the interstitial-then-main path.
     */
    public static void openMainScreen(LauncherActivity activity) {
        activity.showInterstitialThenMain();
    }
    /**
     * Nests four 4-second posts on the same handler, so checks happen at about 4, 8 and 12 seconds
     * and the innermost runs at 16 seconds without a check. For example, an ad that becomes ready
     * at 10 seconds fails the checks at 4 and 8 and is used at 12. Each level repeats the same
     * decision, so any change to that decision must be made in all four places.
     */
    public final void scheduleNavigation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AdConfig.isAdReady()) {
                    // WL_TP in the My_Data preferences reads 0 until the first decision. Writing 1
                    // before showing the backdrop sends every later launch to the else branch,
                    // even if the user leaves before pressing the button.
                    int prefInt = MainActivity.getPrefInt(MainActivity.getPrefs(LauncherActivity.this, "My_Data"), "WL_TP", 0);
                            if (prefInt == 0) {
                                MainActivity.putPrefInt(MainActivity.getPrefs(LauncherActivity.this, "My_Data"), "WL_TP", 1);
                                // The backdrop waits for the wall_gobtn click set up in onCreate;
                                // no navigation happens from here.
                                LauncherActivity.showBackground(LauncherActivity.this);
                            } else {
                                if (AdConfig.skipInterstitial) {
                                    // MainActivity consumes adLoadPending in onScreenShown to load
                                    // its banner, and fromLauncher makes its next openWall show an
                                    // interstitial first.
                                    MainActivity.adLoadPending = true;
                                    Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                    MainActivity.fromLauncher = true;
                                    // Clears the launching state that onCreate set to true.
                                    AdConfig.setLaunching(false);
                                } else {
                                    // Open Main
                                    LauncherActivity.openMainScreen(LauncherActivity.this);
                                }
                            }
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AdConfig.isAdReady()) {
                                    int prefInt = MainActivity.getPrefInt(MainActivity.getPrefs(LauncherActivity.this, "My_Data"), "WL_TP", 0);
                                    if (prefInt == 0) {
                                        // Save preference and show background
                                        MainActivity.putPrefInt(MainActivity.getPrefs(LauncherActivity.this, "My_Data"), "WL_TP", 1);
                                        LauncherActivity.showBackground(LauncherActivity.this);
                                    } else {
                                        // Open Main
                                        if (AdConfig.skipInterstitial) {
                                            MainActivity.adLoadPending = true;
                                            Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                            MainActivity.fromLauncher = true;
                                            AdConfig.setLaunching(false);
                                        } else {
                                            // Open Main
                                            LauncherActivity.openMainScreen(LauncherActivity.this);
                                        }
                                    }
                            } else {
                                // Wait Again
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (AdConfig.isAdReady()) {
                                                int prefInt = MainActivity.getPrefInt(MainActivity.getPrefs(LauncherActivity.this, "My_Data"), "WL_TP", 0);
                                                if (prefInt == 0) {
                                                    // Save preference and show background
                                                    MainActivity.putPrefInt(MainActivity.getPrefs(LauncherActivity.this, "My_Data"), "WL_TP", 1);
                                                    LauncherActivity.showBackground(LauncherActivity.this);
                                                } else {
                                                    // Open Main
                                                    if (AdConfig.skipInterstitial) {
                                                        MainActivity.adLoadPending = true;
                                                        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
                                                        startActivity(intent);
                                                        finish();
                                                        MainActivity.fromLauncher = true;
                                                        AdConfig.setLaunching(false);
                                                    } else {
                                                        // Open Main
                                                        LauncherActivity.openMainScreen(LauncherActivity.this);
                                                    }
                                                }
                                        } else {
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Final attempt with no readiness check, so the
                                                    // splash always hands off after about 16 seconds.
                                                    int prefInt = MainActivity.getPrefInt(MainActivity.getPrefs(LauncherActivity.this, "My_Data"), "WL_TP", 0);
                                                    if (prefInt == 0) {
                                                        // Save preference and show background
                                                        MainActivity.putPrefInt(MainActivity.getPrefs(LauncherActivity.this, "My_Data"), "WL_TP", 1);
                                                        LauncherActivity.showBackground(LauncherActivity.this);
                                                    } else {
                                                        // Open Main
                                                        if (AdConfig.skipInterstitial) {
                                                            MainActivity.adLoadPending = true;
                                                            Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
                                                            startActivity(intent);
                                                            finish();
                                                            MainActivity.fromLauncher = true;
                                                            AdConfig.setLaunching(false);
                                                        } else {
                                                            // Open Main
                                                            LauncherActivity.openMainScreen(LauncherActivity.this);
                                                        }
                                                    }
                                                }
                                            }, 4000L);
                                        }
                                    }
                                }, 4000L);
                            }
                        }
                    }, 4000L);
                }
            }
        }, 4000L);
    }
    /**
     * Shows the bknew interstitial. For any result the callback reports, it opens MainActivity and
     * finishes, and it sets fromLauncher only when the result is 2.
     */
    public final void showInterstitialThenMain() {
                    AdConfig.showInterstitial(LauncherActivity.this, "bknew", new AdCallback() {
                        @Override
                        public void onResult(int result) {
                            try {
                                MainActivity.adLoadPending = true;
                                AdConfig.setLaunching(false);
                                        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                        if (result == 2) {
                                            MainActivity.fromLauncher = true;
                                        }
                            } catch (Throwable ignored) {
                            }
                        }
                    });
    }

    public final void showBackdrop() {
        findViewById(R.id.wl_bg).setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        screenTag = "launcher";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // Preloading starts here so the first readiness check, 4 seconds later, has a chance to
        // pass.
        AdConfig.preload();
        AdConfig.setLaunching(true);
        // Setting a click listener makes the backdrop clickable, so taps on it are consumed and do
        // not reach views underneath.
        findViewById(R.id.wl_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //dummy action
            }
        });
        findViewById(R.id.wall_gobtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the backdrop before the welcome interstitial. Navigation follows in the
                // callback for any result, and fromLauncher is set only for result 2.
                findViewById(R.id.wl_bg).setVisibility(View.GONE);
                AdConfig.showInterstitial(LauncherActivity.this, "welcome", new AdCallback() {
                    @Override
                    public void onResult(int result) {
                        try {
                            MainActivity.adLoadPending = true;
                                    Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    AdConfig.setLaunching(false);
                                    finish();
                                    if (result == 2){
                                        MainActivity.fromLauncher=true;
                                    }
                        } catch (Throwable ignored) {
                        }
                    }
                });
            }
        });
        // Kick off automatic navigation logic after a delay
        scheduleNavigation();
        // Set during onCreate, before the activity starts, so MyApplication's process start
        // handler does not launch the resume ad over the splash; MainActivity.onScreenShown clears
        // it.
        MyApplication.flowActive = true;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
