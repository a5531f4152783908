package ui.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ClickDispatcher;

import java.util.List;

/**
 * Abstract adapter to display a list of items.
 */
public abstract class ItemListAdapter<T> extends BaseListAdapter<T> {

    public final int layoutResId;

    public final ItemSelectionListener<T> listener;

    @NonNull
    public final ClickDispatcher clickListener = new ClickDispatcher(this, 29);

    public ItemListAdapter(@NonNull List<T> items, int layoutResId, ItemSelectionListener<T> listener) {
        super(items);
        this.layoutResId = layoutResId;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SparseViewHolder sparseViewHolder = (SparseViewHolder) holder;
        // The listener is set on each bind because holders are reused across positions.
        sparseViewHolder.itemView.setOnClickListener(clickListener);
        bindItem(sparseViewHolder, items.get(position));
    }

    public abstract void bindItem(@NonNull SparseViewHolder viewHolder, T item);

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        SparseViewHolder viewHolder = new SparseViewHolder(view);
        // The holder is stored as the tag so the shared click dispatcher can get the holder back
        // from the clicked view.
        viewHolder.itemView.setTag(viewHolder);
        return viewHolder;
    }

    public interface ItemSelectionListener<T> {

        void onItemSelected(@NonNull List<T> items, final T selectedItem, int selectedIndex);
    }
}
