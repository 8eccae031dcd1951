/*
 * Receives a tapped item's adapter, view and adapter position.
 */
package recycler.listener;

import android.view.View;

import recycler.base.BaseItemAdapter;

public interface ItemClickListener {
    void onItemClick(BaseItemAdapter adapter, View view, int position);
}
