/*
 * Shows each WallItem in a full-width, center-cropped ImageView of fixed height, decoding the
 * picture from assets on the thread that binds it. The protected constructor lets Wall4kAdapter
 * pick its own height.
 */
package ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import java.util.List;

import recycler.base.BaseItemAdapter;

/**
 * The Landscape grid's items: each wallpaper cropped to a landscape cell.
 */
public class Wall4dAdapter extends BaseItemAdapter<WallItem> {
    /**
     * Row height in dp: 100 here, 360 in Wall4kAdapter.
     */
    public final int itemHeightDp;

    public Wall4dAdapter(List<WallItem> items) {
        this(items, 100);
    }

    protected Wall4dAdapter(List<WallItem> items, int itemHeightDp) {
        super(items);
        this.itemHeightDp = itemHeightDp;
    }

    @Override
    public View createItemView(ViewGroup parent) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Height is converted per view, e.g. 100 dp is 200 px at density 2; the width fills
        // whatever cell the layout manager gives.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtil.dip2px(parent.getContext(), itemHeightDp)));
        return image;
    }

    @Override
    public void bindItem(View view, WallItem item) {
        WallItem.showImage((ImageView) view, item.path);
    }
}
