/*
 * Keeps a RecyclerView adapter's items in its own ArrayList, copied from the list given at
 * construction. The item count always follows that list, and replaceItems swaps its contents.
 */
package ui.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Preconditions2;

import java.util.ArrayList;
import java.util.List;

/**
 * A base adapter suitable for various recycler list based implementations.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<SparseViewHolder> {

    @NonNull
    public final ArrayList<T> items;

    public BaseListAdapter(@NonNull List<T> items) {
        Preconditions2.checkNotNull(items, "data");
        this.items = new ArrayList<>(items);
    }

    /**
     * The same list object is kept and the whole data set is reported changed, so every visible
     * row is rebound.
     */
    public final void replaceItems(@NonNull List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
