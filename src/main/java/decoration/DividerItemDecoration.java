/*
 * Reserves room under every item but the last and paints the divider there. getItemOffsets adds
 * the drawable's intrinsic height as a bottom offset, and onDraw paints the drawable in that gap
 * for each attached child. Both rely on isLast to skip the final adapter position.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable between the items of a vertical list, across the list's width less
 * its padding, at the drawable's own height. No divider follows the last item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    @NonNull
    private final Drawable divider;

    public DividerItemDecoration(@NonNull Context context, @DrawableRes int dividerResId) {
        this(AppCompatResources.getDrawable(context, dividerResId));
    }

    public DividerItemDecoration(@NonNull Drawable divider) {
        this.divider = divider;
    }

    /**
     * With no adapter, every child counts as last, so nothing is offset or drawn; otherwise, with
     * 5 items, position 4 is last because 4 >= 5 - 1.
     */
    private boolean isLast(@NonNull View child, @NonNull RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter == null || parent.getChildAdapterPosition(child) >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The bottom offset opens exactly the gap that onDraw fills, so changing one without the
        // other leaves overlap or blank space.
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // Adding the rounded translationY keeps the divider under an item while it animates:
            // bottom 200 and translationY 12.6 put the top at 213.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
