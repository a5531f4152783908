package app.ticketing;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ui.recycler.SparseViewHolder;

/**
 * Creates and binds the views that show one kind of ranked item.
 */
public interface WidgetFactory<T extends RankedItem> {
    void bindView(@NonNull SparseViewHolder sparseViewHolder, @NonNull RankedItem rankedItem, @NonNull ActionContinuation actionContinuation);

    @NonNull
    SparseViewHolder createView(@NonNull ViewGroup viewGroup);
}
