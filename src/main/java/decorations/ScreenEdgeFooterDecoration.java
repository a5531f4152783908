/*
 * Gives only the item at the last adapter position a bottom offset equal to the spacing's
 * intrinsic height, and gives no item any offset while the list has no adapter.
 */
package decorations;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the spacing's intrinsic height below the last item of a list, off the screen's bottom
 * edge.
 */
public class ScreenEdgeFooterDecoration extends RecyclerView.ItemDecoration {

    @NonNull
    private final Drawable spacing;

    public ScreenEdgeFooterDecoration(@NonNull Drawable spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 10 items, only position 9 matches and gets the spacing.
        boolean last = adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? spacing.getIntrinsicHeight() : 0);
    }
}
