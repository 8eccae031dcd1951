/*
 * Turns an asset url back into an asset path and decodes that file into the view on the calling
 * thread.
 */
package ui.adapter;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * One wallpaper of a list: its file:///android_asset/ url.
 */
public class WallItem {
    public static final String ASSET_URL = "file:///android_asset/";

    public String path;

    /** Shows the wallpaper at an asset url in the view; one that can't be read leaves it empty. */
    public static void showImage(ImageView view, String path) {
        try (InputStream in = view.getContext().getAssets().open(path.substring(ASSET_URL.length()))) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            e.printStackTrace();
            view.setImageDrawable(null);
        }
    }
}
