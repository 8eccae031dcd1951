/*
 * Hosts the three-tab wallpaper screen and the ad and rating hooks that other screens drive
 * through static fields. onCreate wires a pager with one fragment per tab title, a tab indicator
 * bound to it, and the rating and reward overlays. instance is used by listAssetUrls.
 * adLoadPending is set by the launcher, the resume screen and the application, and onScreenShown
 * consumes it to load the banner. fromLauncher makes the next openWall go through an interstitial.
 * The static preference helpers on the My_Data file are also used by LauncherActivity.
 */
package com.peltavex.wall.simple.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGAViewPager;

import com.peltavex.wall.simple.MyApplication;
import com.peltavex.wall.simple.R;
import com.peltavex.wall.simple.viewbase.BaseAdActivity;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import ui.adapter.WallItem;
import ui.wall.MenuFragment;
import ui.wall.Wall4dFragment;
import ui.wall.Wall4kFragment;

import app.ads.AdCallback;
import app.ads.AdConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MainActivity extends BaseAdActivity {

    /**
     * Starts true so the first onScreenShown loads the banner. It is reset to false there and set
     * true again by other screens before they return here.
     */
    public static boolean adLoadPending = true;
    /**
     * Assigned in onCreate and never cleared; listAssetUrls reads assets through it.
     */
    public static MainActivity instance;

    public static List<String> getTitles(MainActivity activity) {
        return activity.titles;
    }

    public static BGAViewPager getPager(MainActivity activity) {
        return activity.pager;
    }

    /**
     * Returns the default value when the read throws, for example when the key holds a non-int
     * value.
     */
    public static int getPrefInt(SharedPreferences prefs, String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Builds one URL per asset file: for each folder, every name the asset manager lists becomes
     * WallItem.ASSET_URL + folder + separator + name. For example, folder wallpic/large/4k/2 and
     * file a.jpg give ASSET_URL followed by wallpic/large/4k/2/a.jpg. Any failure, including a
     * null instance before onCreate, stops the walk and returns what was collected so far,
     * possibly an empty list.
     */
    public static ArrayList<String> listAssetUrls(List<String> folders) {
        ArrayList<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < folders.size(); i++) {
                String[] listAssets = instance.getAssets().list(folders.get(i));
                for (String name : listAssets) {
                    String url = WallItem.ASSET_URL + folders.get(i) + File.separator + name;
                    list.add(url);

                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    public static SharedPreferences getPrefs(Context context, String name) {
        // MODE_PRIVATE keeps the file to this app; LauncherActivity and this class both open it
        // under the My_Data name.
        return context.getSharedPreferences(name, MODE_PRIVATE);
    }

    public static float setRating(MainActivity activity, float rating) {
        activity.rating = rating;
        return rating;
    }

    public static boolean putPrefInt(SharedPreferences prefs, String key, int value) {
        // commit writes synchronously and returns whether the write succeeded, so the value is
        // stored before the caller continues.
        return prefs.edit().putInt(key, value).commit();
    }

    @Override
    public void initAds() {
    }

    /**
     * Built from the static tabNames, which is initialized before any instance field. Its order
     * must match FragmentsAdapter.fragmentClasses, since the pager and the indicator index both by
     * the same position.
     */
    public List<String> titles = Arrays.asList(tabNames);
    public BGAViewPager pager;
    public static String[] tabNames = {
            "Landscape",        //0
            "Portrait",      //1
            "Setting"
    };

    @Override
    public void onScreenShown() {
        // The rate overlay appears only when RT_TP is exactly 1, and writing 2 first makes it a
        // one-time prompt. Values 0 and 2 skip it.
        if(getPrefInt(getPrefs(this, "My_Data"), "RT_TP",0)==1){
            putPrefInt(getPrefs(this, "My_Data"), "RT_TP",2);
            showRateOverlay();
        }
        if (adLoadPending) {
            // Cleared before loading, so each pending flag leads to one banner request rather than
            // one on every showing.
            adLoadPending = false;
            loadMainAd();
        }
        // Lets MyApplication's start handler show the resume ad the next time the app comes to the
        // foreground.
        MyApplication.flowActive = false;
    }

    public Wall4dFragment landscapeFragment = null;
    public Wall4kFragment portraitFragment = null;
    public MenuFragment settingFragment = null;
    public static final String[] assetFolders = {
            "wallpic/large/4k/2",
            "wallpic/large/4k/1"
    };

    public static class FragmentsAdapter extends FragmentPagerAdapter {


        /**
         * Array order sets the tabs: position 0 Landscape, 1 Portrait, 2 Setting, matching
         * tabNames.
         */
        public Class[] fragmentClasses = new Class[]{
                Wall4dFragment.class,
                Wall4kFragment.class,
                MenuFragment.class
        };

        public Context context;

        public FragmentsAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;

        }

        @Override
        public Fragment getItem(int position) {
            // Creates a fragment by class name for the requested position; the position must be
            // below getCount, which is the array length.
            return Fragment.instantiate(this.context, fragmentClasses[position].getName());
        }

        @Override
        public int getCount() {
            return fragmentClasses.length;
        }
    }

    public FrameLayout rateOverlay = null;
    public FrameLayout rewardOverlay = null;
    public View closeRewardButton;
    public View rewardButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        screenTag = "main";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Stored before the pager and its fragments are set up.
        instance = this;
        pager=findViewById(R.id.main_fbg);
        pager.setAdapter(new FragmentsAdapter(getSupportFragmentManager(), this));
        pager.addOnPageChangeListener(new PagerListener());

        MagicIndicator magicIndicator = findViewById(R.id.home_title);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return getTitles(MainActivity.this) == null ? 0 : getTitles(MainActivity.this).size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#40c4ff"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // index runs over titles, the same count that getCount returns.
                colorTransitionPagerTitleView.setText(getTitles(MainActivity.this).get(index));
                // 35 dp of horizontal padding on each side of a title, converted to pixels for the
                // device density.
                colorTransitionPagerTitleView.setPadding(UIUtil.dip2px(MainActivity.this, 35.0), 0, UIUtil.dip2px(MainActivity.this, 35.0), 0);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.mg_off));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.mg_on));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to the same index.
                        MainActivity.getPager(MainActivity.this).setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Equal weights split the bar evenly across titles while adjust mode is on.
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, pager);

        // rate UI overlay references + listeners
        rateOverlay = findViewById(R.id.main_rtbg);
        // An empty listener makes the overlay clickable, so taps do not pass through to the tabs
        // behind it.
        rateOverlay.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { } });
        ScaleRatingBar bar = findViewById(R.id.main_rtbr);
        bar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
                // Keeps the latest rating so onRateSubmit can read it later.
                setRating(MainActivity.this, rating);
            }
        });
        findViewById(R.id.main_rtsbbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRateSubmit();
            }
        });

        // initialize reward overlay references + listeners
        rewardOverlay = findViewById(R.id.main_rewbg);
        closeRewardButton = findViewById(R.id.main_rwclosebtn);
        rewardButton = findViewById(R.id.main_rwbtn);
        rewardOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // block background taps from closing
            }
        });
        closeRewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRewardOverlay();
            }
        });
        rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRewardClick();
            }
        });
        // Ends the launching state that LauncherActivity sets to true.
        AdConfig.setLaunching(false);
    }

    public void showRateOverlay(){
        if(rateOverlay!=null) rateOverlay.setVisibility(View.VISIBLE);
    }
    public void hideRewardOverlay(){
        rewardOverlay.setVisibility(View.GONE);
    }

    public void onRewardClick() {
        }

    public float rating = 0;
    public void onRateSubmit() {
        hideRateOverlay();
        // Ratings of 4 and above open the store page: 4.0 opens it, while 3.5 only closes the
        // overlay. The rating starts at 0, so submitting without touching the bar only closes the
        // overlay.
        if (rating >= 4) {
            openStoreRating();
        }
    }

    public final void openStoreRating() {
        try {
            // Opens this app's market page, limited to the store installer package so no other app
            // handles the intent. If that app is absent, the resulting exception is swallowed.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            String installerPkg = "com.android.vending";
            if (!TextUtils.isEmpty(installerPkg)) {
                intent.setPackage(installerPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    public void hideRateOverlay(){if(rateOverlay!=null) rateOverlay.setVisibility(View.GONE);}

    public class PagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int currentPosition) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }
    public final void loadMainAd(){
        AdConfig.showBanner("main", this, findViewById(R.id.main_adbg));
    }

    public void openWall(String path){
        // When set, the next wallpaper open plays the mainlistclick interstitial. The flag is
        // cleared before the ad is shown, so later opens go straight to WallActivity.
        if (fromLauncher){
            fromLauncher = false;
            AdConfig.showInterstitial(MainActivity.this,
                    "mainlistclick", new AdCallback() {
                        @Override
                        public void onResult(int result) {
                            // WallActivity opens for every result the callback reports.
                            try {
                                        Intent intent = new Intent(MainActivity.this, WallActivity.class);
                                        startActivity(intent);
                            } catch (Throwable ignored) {
                            }
                        }
                    });
        }else{
            startActivity(new Intent(MainActivity.this, WallActivity.class));
        }
    }
    /**
     * Set by the launcher and by MyApplication when no open ad is available; cleared in openWall.
     */
    public static boolean fromLauncher = false;
}
