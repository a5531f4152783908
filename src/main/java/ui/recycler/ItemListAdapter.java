/*
 * Shows a list of items in rows inflated from one layout and reports row clicks to an optional
 * listener. onCreateViewHolder tags each row view with its own holder. onBindViewHolder attaches
 * the single shared click listener and passes the item to the subclass's bindItem. On a click, the
 * tag gives back the holder and so its current adapter position. That position selects the item,
 * which is handed to the listener with a read-only view of the whole list.
 */
package ui.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Abstract adapter to display a list of items.
 */
public abstract class ItemListAdapter<T> extends BaseListAdapter<T> {

    public final int layoutResId;

    public final ItemSelectionListener<T> listener;

    /**
     * The shared item click (the compiler-merged app.adapters.ClickDispatcher's kind 29, in a lambda
     * of its own): the clicked view's tag gives its holder and so its position.
     */
    @NonNull
    public final View.OnClickListener clickListener = v -> {
        int adapterPosition = ((SparseViewHolder) v.getTag()).getAdapterPosition();
        ItemSelectionListener<T> listener = ItemListAdapter.this.listener;
        // A null listener makes clicks do nothing. NO_POSITION (for example, a row that is being
        // removed) is skipped, so items.get is never called with -1.
        if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
            listener.onItemSelected(Collections.unmodifiableList(items), items.get(adapterPosition), adapterPosition);
        }
    };

    public ItemListAdapter(@NonNull List<T> items, int layoutResId, ItemSelectionListener<T> listener) {
        super(items);
        this.layoutResId = layoutResId;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(@NonNull SparseViewHolder sparseViewHolder, int position) {
        sparseViewHolder.itemView.setOnClickListener(clickListener);
        bindItem(sparseViewHolder, items.get(position));
    }

    public abstract void bindItem(@NonNull SparseViewHolder viewHolder, T item);

    @NonNull
    @Override
    public final SparseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        SparseViewHolder viewHolder = new SparseViewHolder(view);
        // The shared click listener casts this tag back to SparseViewHolder to find the position.
        // A row view without it would fail that cast.
        viewHolder.itemView.setTag(viewHolder);
        return viewHolder;
    }

    public interface ItemSelectionListener<T> {

        void onItemSelected(@NonNull List<T> items, final T selectedItem, int selectedIndex);
    }
}
