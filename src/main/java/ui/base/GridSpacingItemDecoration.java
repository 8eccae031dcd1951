/*
 * Converts the dp spacing to pixels once and gives every item that inset on all four sides, so
 * neighbours sit twice the spacing apart: 4 dp gives 8 dp between items and 4 dp at the edges.
 */
package ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Spacing, in dp, around each item of a grid, so that neighbours stand apart.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingItemDecoration(Context context, int spacingDp) {
        spacing = UIUtil.dip2px(context, spacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
