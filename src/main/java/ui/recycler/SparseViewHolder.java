package ui.recycler;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder class which has a cache map to the views it finds. Used to
 * avoid repeated findViewById lookups.
 */
public class SparseViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public final SparseArray<View> views = new SparseArray<>();

    public SparseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** Returns the cached view, or searches for it in the itemView hierarchy and caches it when found. */
    public final <T extends View> T findCachedView(int viewId) {
        // Only found views are cached; a missing id is searched again on every call.
        Object cachedView = views.get(viewId);
        if (cachedView != null) {
            return (T) cachedView;
        }

        // The cast to T is unchecked, so a wrong type fails at the caller, not here.
        T foundView = itemView.findViewById(viewId);
        if (foundView != null) {
            views.put(viewId, foundView);
        }

        return foundView;
    }
}
