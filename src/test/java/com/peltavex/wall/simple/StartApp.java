/*
 * Runs one JUnit method that moves the app forward 20 simulated seconds, one second per step.
 * After each step it builds the activity the app asked to start, so the screen kept at the end is
 * the last one requested. It then gathers the text of every shown TextView by a depth-first walk
 * of the window's view tree. Finally it renders that tree off screen into a fixed 480 by 800 ARGB
 * bitmap.
 */
package com.peltavex.wall.simple;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.peltavex.wall.simple.view.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app as Android would, under Robolectric (see README). Robolectric creates
 * MyApplication; this class does the rest of the host's part: it starts the lifecycle-process
 * provider, then LauncherActivity, lets the clock run through the splash (starting each screen that
 * the app asks for), prints which screen is up and saves a screenshot of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        // ProcessLifecycleOwnerInitializer's onCreate sets up ProcessLifecycleOwner, so any app
        // code that observes the process lifecycle has it before the first activity.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // setup() carries the screen through create, start, resume and visible, as a real launch
        // would.
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        for (int second = 0; second < 20; second++) {
            // Each step runs every main-looper task due within that second, including delays
            // posted by the splash.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Takes the oldest pending start; if two were asked for in one second, the second
            // waits for the next step. The screen being replaced is neither paused nor destroyed
            // here.
            Intent next = shadowOf(screen.getApplication()).getNextStartedActivity();
            if (next != null) {
                // Only explicit intents can be followed: an intent with no component would throw
                // at getComponent().
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
        List<String> texts = new ArrayList<>();
        View root = screen.getWindow().getDecorView();
        collectTexts(root, texts);
        System.out.println("Screen up: " + screen.getClass().getSimpleName() + ", showing " + texts);
        // Measuring and laying out at exactly the bitmap's 480 by 800 makes the drawing fill it,
        // whatever size the window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * isShown also checks the ancestors, so a hidden view cuts off its whole subtree. Texts are
     * added in pre-order, a parent's before its children's, and buttons count because they extend
     * TextView.
     */
    static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
