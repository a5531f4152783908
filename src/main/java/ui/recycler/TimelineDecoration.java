package ui.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.commons.utils.RtlUtils;
import com.cytadex.commons.utils.UiUtils;
import com.passportparking.mobile.transit.jta.R;

/** A {@link androidx.recyclerview.widget.RecyclerView.ItemDecoration} that draws a vertical timeline of dots connected by lines.
 * The selected item's dot, the line below it and everything after it are drawn with selectedLinePaint; everything before it with linePaint.*/
public final class TimelineDecoration extends RecyclerView.ItemDecoration {

    public final int startInset;
    public final int endInset;
    public final int dotRadius;
    public final Paint linePaint;
    public final Paint selectedLinePaint;
    public final Paint dotPaint;
    public final int itemViewId;
    public final float ringWidth;

    public int selectedPosition;

    /**
     * Creates a timeline decoration for the given {@code RecyclerView}.
     *
     * @param selectedPosition position of the currently selected dot in the timeline.
     * @param startInset       inset from the start of the parent view where the line and radius are drawn.
     * @param dotRadius        the radius size of the timeline dot.
     * @param strokeSize       the size of the timeline stroke.
     * @param strokeColor       the color of the line paint.
     * @param selectedStrokeColor   the color of the selected line paint.
     * @param dotFillColor      the color of the dot fill.
     */
    public TimelineDecoration(@NonNull Context context, int selectedPosition, int startInset, int dotRadius, int strokeSize, int strokeColor, int selectedStrokeColor, int dotFillColor) {
        // The selected position is the dividing point: items after it use the selected paint,
        // items before it use the plain paint.
        this.selectedPosition = selectedPosition;
        this.startInset = startInset;
        this.dotRadius = dotRadius;
        // No inset on the end side.
        this.endInset = 0;

        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setColor(strokeColor);
        this.linePaint.setStrokeWidth(strokeSize);

        this.selectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.selectedLinePaint.setStyle(Paint.Style.FILL);
        this.selectedLinePaint.setColor(selectedStrokeColor);
        this.selectedLinePaint.setStrokeWidth(strokeSize);

        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dotPaint.setStyle(Paint.Style.FILL);
        this.dotPaint.setColor(dotFillColor);

        this.itemViewId = R.id.item;
        // The ring is one density-independent pixel wide; for example at density 3 it is 3 px, so
        // the inner dot radius is the dot radius minus 3.
        this.ringWidth = UiUtils.dpToPx(context, 1f);
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Items with no adapter position, such as ones being removed, get no inset.
        int adapterPosition = parent.getChildAdapterPosition(view);

        // We have a decoration only if the item has a position.
        if (adapterPosition < 0) {
            return;
        }

        // In right-to-left layouts the start inset goes on the right side.
        final boolean isRtl = RtlUtils.isRtl(parent);
        if (isRtl) {
            outRect.set(endInset, 0, startInset, 0);
        } else {
            outRect.set(startInset, 0, endInset, 0);
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        final boolean isRtl = RtlUtils.isRtl(parent);
        // The timeline runs down the middle of the start inset; for example an inset of 48 puts it
        // 24 px from the start edge.
        int circleOffset = startInset / 2;
        int xOffset = isRtl ? (parent.getWidth() - circleOffset) : circleOffset;

        int childCount = parent.getChildCount();

        int itemCount = layoutManager.getItemCount();
        final Paint linePaint = this.linePaint;
        final Paint selectedLinePaint = this.selectedLinePaint;
        final Paint dotPaint = this.dotPaint;
        final float ringWidth = this.ringWidth;

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
            // During change animations the old position is used, so the dot keeps its colour until
            // the layout settles.
            int position = viewHolder.getOldPosition() == RecyclerView.NO_POSITION ? viewHolder.getAdapterPosition() : viewHolder.getOldPosition();
            // Do not decorate items without a valid position.
            if (position < 0) {
                continue;
            }
            int centerX = xOffset;
            int centerY = child.getTop();
            int offset = 0;
            // An item view id of zero centres the dot on the whole row; otherwise it lines up with
            // the middle of that inner view.
            if (itemViewId == 0) {
                offset = child.getHeight() / 2;
            } else {
                View timelineItemView = child.findViewById(itemViewId);
                // If the inner view is missing or is the row itself, the row centre is used
                // instead.
                if (timelineItemView == null || timelineItemView == child) {
                    offset = child.getHeight() / 2;
                } else {
                    offset = timelineItemView.getTop();
                    offset += timelineItemView.getHeight() / 2;
                }
            }
            centerY += offset;

            // Draw the line behind the dot.
            if (position == 0) {
                // First item: only the line below the dot.
                if (position == selectedPosition) {
                    c.drawLine(centerX, centerY, centerX, child.getBottom(), selectedLinePaint);
                } else {
                    c.drawLine(centerX, centerY, centerX, child.getBottom(), linePaint);
                }
            } else if (position == itemCount - 1) {
                // Last item: only the line above the dot.
                if (position == selectedPosition) {
                    // A selected last item gets the plain paint here, and a non-selected one the
                    // selected paint.
                    c.drawLine(centerX, child.getTop(), centerX, centerY, linePaint);
                } else {
                    c.drawLine(centerX, child.getTop(), centerX, centerY, selectedLinePaint);
                }
            } else {
                // A middle item, so each line needs to be handled separately.

                if (position == selectedPosition) {
                    // Draw with default color until the selected dot and highlight everything after it.
                    final float lineTop = child.getTop();
                    final float circleCenterX = centerX;
                    final float circleCenterY = centerY;
                    // The line before the circle.
                    c.drawLine(circleCenterX, lineTop, circleCenterX, circleCenterY, linePaint);
                    // The line after the circle.
                    c.drawLine(circleCenterX, circleCenterY, circleCenterX, child.getBottom(), selectedLinePaint);
                } else if (position > selectedPosition) {
                    // Highlight everything after the selected dot.
                    final float lineTop = child.getTop();
                    final float circleCenterX = centerX;
                    // The line through the whole item.
                    c.drawLine(circleCenterX, lineTop, circleCenterX, child.getBottom(), selectedLinePaint);
                } else {
                    // Draw with default color.
                    final float lineTop = child.getTop();
                    final float circleCenterX = centerX;
                    // The line through the whole item.
                    c.drawLine(circleCenterX, lineTop, circleCenterX, child.getBottom(), linePaint);
                }
            }

            // Draw the dot.
            if (position == selectedPosition) {
                // Draw the selected dot.
                final float circleCenterX = centerX;
                final float circleCenterY = centerY;
                c.drawCircle(circleCenterX, circleCenterY, dotRadius, selectedLinePaint);
            } else {
                // Draw a dot as large as the radius, then an inner dot smaller by the ring width.
                final float circleCenterX = centerX;
                final float circleCenterY = centerY;
                // Unselected dots are rings: a full circle in the line colour, then a smaller fill
                // circle drawn over it.
                if (position > selectedPosition) {
                    // Draw the ring and inside it draw the dot
                    c.drawCircle(circleCenterX, circleCenterY, dotRadius, selectedLinePaint);
                    // Draw the inner circle with the separator size to create the ring effect.
                    c.drawCircle(circleCenterX, circleCenterY, dotRadius - ringWidth, dotPaint);
                } else {
                    // Draw the ring and inside it draw the dot
                    c.drawCircle(circleCenterX, circleCenterY, dotRadius, linePaint);
                    // Draw the inner circle with the separator size to create the ring effect.
                    c.drawCircle(circleCenterX, circleCenterY, dotRadius - ringWidth, dotPaint);
                }

            }

        }
    }
}
