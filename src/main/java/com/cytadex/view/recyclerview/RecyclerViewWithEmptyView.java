/*
 * Keeps the list and a separate empty-state view mutually exclusive in visibility, based on the
 * adapter's item count. setAdapter moves one shared data observer from the old adapter to the new
 * one. The observer, setAdapter and setEmptyView all recompute visibility through
 * updateEmptyViewVisibility. Nothing is toggled until both an empty view and an adapter are set.
 */
package com.cytadex.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An extension to {@link RecyclerView} that is able to set a view that should be display when the adapter is empty. The
 * view gets automatically visible and not visible depend on the adapter emptiness state.
 */
public class RecyclerViewWithEmptyView extends RecyclerView {

    public static final int DEFAULT_FLAG = 0;

    public View emptyView;

    /**
     * Only full changes, inserts and removals are handled, since those are the callbacks
     * overridden here that can change the item count.
     */
    public final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            updateEmptyViewVisibility();
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyViewVisibility();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyViewVisibility();
        }
    };

    public RecyclerViewWithEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWithEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregistering before the swap stops a replaced adapter from still toggling this view
        // when its data changes.
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        updateEmptyViewVisibility();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyViewVisibility();
    }

    /**
     * With 0 items the empty view becomes VISIBLE and the list GONE; with 3 items the reverse. If
     * either the empty view or the adapter is null, both visibilities are left as they are.
     */
    public final void updateEmptyViewVisibility() {
        if (emptyView != null && getAdapter() != null) {
            boolean isEmpty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(isEmpty ? VISIBLE : GONE);
            setVisibility(isEmpty ? GONE : VISIBLE);
        }
    }
}
