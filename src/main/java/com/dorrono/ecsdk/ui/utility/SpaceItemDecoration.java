/*
 * Adds a fixed gap after every RecyclerView item except the last: below the item when vertical,
 * and to its right otherwise.
 */
package com.dorrono.ecsdk.ui.utility;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean isVertical;

    public SpaceItemDecoration(int spacing, boolean isVertical) {
        this.spacing = spacing;
        this.isVertical = isVertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);

        // With 3 items and spacing 8, positions 0 and 1 get 8 pixels and position 2 gets none, so
        // no gap follows the last item.
        if (position != (itemCount - 1)) {
            if (isVertical) {
                outRect.bottom = spacing;
            } else {
                outRect.right = spacing;
            }
        }
    }
}
