/*
 * Shows the chosen wallpapers as swipeable full-screen pages in a ViewPager built in code, with no
 * layout file. onCreate updates the rate flag, copies the static path list into this instance and
 * sets an adapter that makes one center-cropped ImageView per page, filled from its asset url
 * through WallItem.showImage.
 */
package com.peltavex.wall.simple.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.WallItem;

/**
 * The wallpaper viewer: the wallpapers of wallPaths, one a page, the tapped one first.
 */
public class WallActivity extends AppCompatActivity {
    /** Cleared and filled by the list fragments before they open this screen. */
    public static List<String> wallPaths = new ArrayList<>();

    public List<String> paths;
    public ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first opening arms the rate overlay, which MainActivity shows once on the way back.
        if (MainActivity.getPrefInt(MainActivity.getPrefs(this, "My_Data"), "RT_TP", 0) == 0) {
            MainActivity.putPrefInt(MainActivity.getPrefs(this, "My_Data"), "RT_TP", 1);
        }
        // A copy, so a list fragment refilling wallPaths for another tap can't change this
        // viewer's pages.
        paths = new ArrayList<>(wallPaths);
        pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new ImageView; destroyItem removes it again, and a page that
                // comes back is built anew.
                ImageView image = new ImageView(WallActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                WallItem.showImage(image, paths.get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the view itself, so identity is the match.
                return view == object;
            }
        });
        setContentView(pager);
    }
}
