/*
 * Subclasses build and fill each item's view; the adapter wraps each new view in a plain
 * ViewHolder, binds the item at a position into it and passes taps to one optional listener with
 * the adapter, view and position. The list is kept by reference, so whoever changes it must notify
 * the adapter.
 */
package recycler.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import recycler.listener.ItemClickListener;

/**
 * A RecyclerView adapter over a list of items, one view each, that reports a tap on an item with
 * its position.
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<T> items;
    public ItemClickListener itemClickListener;

    public BaseItemAdapter(List<T> items) {
        this.items = items;
    }

    public abstract View createItemView(ViewGroup parent);

    public abstract void bindItem(View view, T item);

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass, as RecyclerView.ViewHolder is abstract.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(createItemView(parent)) {
        };
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a holder rebound to another item reports that item's
                // position.
                int position = holder.getAdapterPosition();
                // NO_POSITION (-1) means the item has been removed or not yet laid out; such taps
                // are dropped, as are all taps with no listener set.
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(BaseItemAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder.itemView, items.get(position));
    }
}
