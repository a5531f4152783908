/*
 * Space and drawing come from the same height and the same last-row test. getItemOffsets reserves
 * height pixels below each row that is not last. onDraw paints into exactly that gap, from each
 * child's bottom edge down by height, between the list's padding plus the extra insets.
 */
package com.belsavik.talrovo.sdk.ui.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of the given colour and height under every row of a list but the last, inset by
 * the given left and right padding.
 */
public class HorizontalDividerRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int leftPadding;
    private final int rightPadding;

    public HorizontalDividerRecyclerViewItemDecoration(final int colour,
                                                       final int height,
                                                       final int leftPadding,
                                                       final int rightPadding) {
        paint.setColor(colour);
        this.height = height;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
    }

    private boolean isLast(final View view, final RecyclerView parent) {
        final RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter every row counts as last, so nothing is reserved or drawn. Otherwise a
        // row is last when its adapter position equals the item count minus one, for example
        // position 4 of 5 items.
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view,
                               @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull final Canvas canvas, @NonNull final RecyclerView parent,
                       @NonNull final RecyclerView.State state) {
        final int left = parent.getPaddingLeft() + leftPadding;
        // For example, a list 1080 pixels wide, with 16 pixels of padding on each side and insets
        // of 32 and 0, draws from x 48 to x 1064.
        final int right = parent.getWidth() - parent.getPaddingRight() - rightPadding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            if (!isLast(child, parent)) {
                final int top = child.getBottom();
                canvas.drawRect(left, top, right, top + height, paint);
            }
        }
    }
}
