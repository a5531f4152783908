package decorations;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps each item of a list off the screen's side edges: the spacing's intrinsic width on the left
 * and the right.
 */
public class ScreenEdgeDecoration extends RecyclerView.ItemDecoration {

    @NonNull
    private final Drawable spacing;

    public ScreenEdgeDecoration(@NonNull Drawable spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int edge = spacing.getIntrinsicWidth();
        outRect.set(edge, 0, edge, 0);
    }
}
