package app.ticketing;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ui.recycler.SparseViewHolder;

/**
 * Creates and binds the views that show one kind of ranked item.
 */
public interface WidgetFactory<T extends RankedItem> {
    /**
     * The click action is the adapter's own lambda (ActionContinuation merges it with unrelated
     * callbacks and is not part of the app).
     */
    void bindView(@NonNull SparseViewHolder sparseViewHolder, @NonNull RankedItem rankedItem, @NonNull Runnable actionContinuation);

    @NonNull
    SparseViewHolder createView(@NonNull ViewGroup viewGroup);
}
