/*
 * Reuses the landscape adapter with only its row height changed to 360 dp.
 */
package ui.adapter;

import java.util.List;

/**
 * The Portrait list's items: each wallpaper in a tall row of its own.
 */
public class Wall4kAdapter extends Wall4dAdapter {
    public Wall4kAdapter(List<WallItem> items) {
        super(items, 360);
    }
}
