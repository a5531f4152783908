/*
 * Reserves a strip under each item of a RecyclerView and paints a centered row of dots in it, one
 * dot per adapter item. The dot of the first visible item is drawn dark and the others light. All
 * sizes are fixed in density-independent units taken from the system display metrics.
 */
package com.dorrono.ecsdk.ui.utility;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Draws one dot per item below a horizontal media list, the dot of the first visible item filled. */
public class CirclePageIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Reads the system-wide metrics rather than a Context, so the 3dp radius, 8dp spacing and 16dp
     * strip are worked out once, when the decoration is created.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final float radius = 3 * density;
    private final float spacing = 8 * density;
    private final int indicatorHeight = (int) (16 * density);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the strip below it, so the list's measured height includes room for the
        // dots.
        outRect.bottom = indicatorHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A list with fewer than two items shows no dots at all.
        if (adapter == null || adapter.getItemCount() < 2) {
            return;
        }
        int count = adapter.getItemCount();
        int active = 0;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // Clamped at 0 because findFirstVisibleItemPosition returns -1 (NO_POSITION) when
            // nothing is visible; any other layout manager leaves the first dot active.
            active = Math.max(0, ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition());
        }
        // This is the distance from the first dot center to the last. For 5 items at density 2,
        // spacing is 16px and width is 64px, so in a 400px list x starts at 168 and the dots sit
        // at 168, 184, 200, 216 and 232.
        float width = (count - 1) * spacing;
        float x = (parent.getWidth() - width) / 2f;
        // Centers the dots vertically in the strip reserved at the bottom of the list.
        float y = parent.getHeight() - indicatorHeight / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == active ? Color.DKGRAY : Color.LTGRAY);
            c.drawCircle(x + i * spacing, y, radius, paint);
        }
    }
}
