/*
 * Drives the home screen as a user does: tab titles and pages, the landscape and portrait lists,
 * the setting page, the paths handed to the viewer, the interstitial on the first opening after a
 * launch, the one-time rate overlay and the home native ad. Expected counts and urls are read from
 * the same asset folders the screens list.
 */
package com.peltavex.wall.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavex.wall.simple.view.MainActivity;
import com.peltavex.wall.simple.view.WallActivity;
import com.willy.ratingbar.ScaleRatingBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import ui.wall.MenuFragment;
import ui.wall.Wall4dFragment;
import ui.wall.Wall4kFragment;

public class HomeTest extends AppTest {
    private MainActivity main;

    private void startMain() {
        // start runs the whole resume sequence, so the pager and its pages exist on return.
        main = start(MainActivity.class);
    }

    private <T extends Fragment> T showPage(int page, Class<T> type) {
        // No smooth scroll, so the page changes at once; idle lets the pager attach that page's
        // fragment before the search.
        main.pager.setCurrentItem(page, false);
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private List<String> asset(String folder, int... indexes) throws Exception {
        String[] names = app.getAssets().list(folder);
        String[] urls = new String[indexes.length];
        for (int i = 0; i < indexes.length; i++) {
            urls[i] = "file:///android_asset/" + folder + "/" + names[indexes[i]];
        }
        return Arrays.asList(urls);
    }

    /** Taps the item at the position the way a user does: on its view, once the list is laid out. */
    private void tap(RecyclerView list, int position) {
        // Nothing is laid out by itself in a test: scrolling, measuring and laying out put the
        // item among the list's children, so a holder exists for it.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void tappingATabTitleSelectsItsPage() {
        startMain();
        MagicIndicator indicator = main.findViewById(R.id.home_title);
        List<View> titles = indicator.navigator.titles;
        assertEquals(3, titles.size());
        assertEquals("Portrait", ((TextView) titles.get(1)).getText().toString());
        int on = main.getResources().getColor(R.color.mg_on);

        titles.get(2).performClick();
        assertEquals(2, main.pager.getCurrentItem());
        assertEquals(on, ((TextView) titles.get(2)).getCurrentTextColor());
        titles.get(1).performClick();
        assertEquals(1, main.pager.getCurrentItem());
        // The title left behind loses the selected colour.
        assertFalse(on == ((TextView) titles.get(2)).getCurrentTextColor());
    }

    @Test
    public void landscapeGridListsItsFolderInTwoColumnsAndPassesSixPaths() throws Exception {
        startMain();
        Wall4dFragment landscape = showPage(0, Wall4dFragment.class);
        RecyclerView list = landscape.recyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(app.getAssets().list("wallpic/large/4k/2").length, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        // Tapping 1 passes six urls from the tapped one on: files 1 to 6.
        tap(list, 1);
        assertEquals(asset("wallpic/large/4k/2", 1, 2, 3, 4, 5, 6), WallActivity.wallPaths);
        assertNotNull(nextStarted(WallActivity.class));
        // near the end of the list: the tapped one first, then the rest of the last six
        tap(list, 6);
        // Six from 6 would run past the end, so the window is the last six, 2 to 7, meaning the
        // folder has eight files; 6 goes first and the rest keep their order.
        assertEquals(asset("wallpic/large/4k/2", 6, 2, 3, 4, 5, 7), WallActivity.wallPaths);
        assertNotNull(nextStarted(WallActivity.class));
    }

    @Test
    public void portraitListShowsItsFolderOneARowAndPassesNinePaths() throws Exception {
        startMain();
        Wall4kFragment portrait = showPage(1, Wall4kFragment.class);
        RecyclerView list = portrait.recyclerView;
        assertEquals(app.getAssets().list("wallpic/large/4k/1").length, list.getAdapter().getItemCount());
        // Span 1 makes the grid a one-column list.
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        tap(list, 0);
        assertEquals(asset("wallpic/large/4k/1", 0, 1, 2, 3, 4, 5, 6, 7, 8), WallActivity.wallPaths);
        assertNotNull(nextStarted(WallActivity.class));
        tap(list, 10);
        // The last nine are 2 to 10, so the folder holds eleven files; 10 goes first, then 2 to 9.
        assertEquals(asset("wallpic/large/4k/1", 10, 2, 3, 4, 5, 6, 7, 8, 9), WallActivity.wallPaths);
    }

    @Test
    public void settingTabShowsTheMenu() {
        startMain();
        MenuFragment setting = showPage(2, MenuFragment.class);
        // isShown needs the view and every ancestor visible and attached.
        assertTrue(setting.getView().isShown());
        TextView text = (TextView) ((FrameLayout) setting.getView()).getChildAt(0);
        assertEquals(main.getString(R.string.setting), text.getText().toString());
    }

    @Test
    public void firstWallAfterTheLauncherGoesThroughTheInterstitialAndShowsTheTappedWallFirst() throws Exception {
        playInstall();
        // Set after playInstall, whose restart clears it, and before the screen starts.
        MainActivity.fromLauncher = true;
        startMain();
        RecyclerView list = showPage(0, Wall4dFragment.class).recyclerView;

        tap(list, 3);
        assertTrue(logged("admintshowsuc_mainlistclick"));
        // Nothing yet: the viewer is asked for only after idle delivers the ad's close answer.
        assertNull(nextStarted(WallActivity.class));
        idle();
        Intent viewer = nextStarted(WallActivity.class);
        assertNotNull(viewer);
        WallActivity wall = start(WallActivity.class, viewer);
        // Six pages from the landscape folder, opening on page 0.
        assertEquals(6, wall.pager.getAdapter().getCount());
        assertEquals(0, wall.pager.getCurrentItem());
        // Pixels, not paths, are compared: page 0 must hold the bitmap decoded from the folder's
        // file at index 3.
        Bitmap shown = ((BitmapDrawable) ((ImageView) wall.pager.getChildAt(0)).getDrawable()).getBitmap();
        Bitmap tapped = BitmapFactory.decodeStream(app.getAssets().open(
                "wallpic/large/4k/2/" + app.getAssets().list("wallpic/large/4k/2")[3]));
        assertTrue(tapped.sameAs(shown));

        // later openings go straight to the viewer
        ShadowLog.clear();
        tap(list, 0);
        assertNotNull(nextStarted(WallActivity.class));
        // The log was cleared first, so only this second tap could have logged it.
        assertFalse(logged("admintshowsuc_mainlistclick"));
    }

    @Test
    public void rateOverlayShowsOnceAfterTheFirstWallAndOnlyHighRatingsOpenTheStore() {
        startMain();
        View overlay = main.findViewById(R.id.main_rtbg);
        // Opening the viewer stores RT_TP 1; main's pause and resume then shows the overlay and
        // stores 2.
        start(WallActivity.class);
        controllerOf(main).pause().resume();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(2, MainActivity.getPrefInt(MainActivity.getPrefs(app, "My_Data"), "RT_TP", 0));

        ScaleRatingBar bar = main.findViewById(R.id.main_rtbr);
        // Three stars closes the overlay without asking for any activity; four opens the store.
        bar.setRating(3);
        main.findViewById(R.id.main_rtsbbtn).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        bar.setRating(4);
        main.findViewById(R.id.main_rtsbbtn).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A market: url for this package, pinned to the store app by its package name.
        assertEquals("market://details?id=com.peltavex.wall.simple", store.getDataString());
        assertEquals(PLAY_STORE, store.getPackage());

        // With RT_TP at 2 the overlay stays hidden on later resumes.
        controllerOf(main).pause().resume();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void homeAdLoadsTheMainNativeAdIntoItsFrame() {
        playInstall();
        startMain();
        FrameLayout frame = main.findViewById(R.id.main_adbg);
        assertEquals(View.VISIBLE, frame.getVisibility());
        // The ad view is the frame's only child.
        assertEquals(1, frame.getChildCount());
        assertTrue(logged("shownaadmain"));
        assertTrue(logged("admnaimpress_main"));
        // restartApp set it true; the home load clears it.
        assertFalse(MainActivity.adLoadPending);
    }
}
