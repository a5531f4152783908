package ui.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DimenResources;

import com.cytadex.commons.utils.Color;
import com.cytadex.commons.utils.RtlUtils;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.transit.TransitLineGroup;
import com.cytadex.transit.TransitUtils;

/** A {@link androidx.recyclerview.widget.RecyclerView.ItemDecoration} that draws a vertical line with a circle for each item from the first decorated position on.*/
public final class LineGroupDecoration extends RecyclerView.ItemDecoration {

    public final int firstPosition;
    public final int decorWidth;
    public final int endInset;
    public final int dotRadius;
    public final Paint linePaint;
    public final Paint dotPaint;
    public final float ringWidth;

    /**
     * Creates a line group decoration for the given {@code RecyclerView}.
     *
     * @param firstPosition the position of the first item which should be decorated with the line and dot.
     * @param decorWidth the width of the decorations.
     * @param dotRadius the radius size of the dot.
     * @param lineWidth the size of the line stroke.
     * @param lineColor the color of the line paint.
     * @param dotFillColor the color of the dot fill.
     */
    public LineGroupDecoration(@NonNull Context context, int firstPosition, int decorWidth, int dotRadius, int lineWidth, int lineColor, int dotFillColor) {
        this.firstPosition = firstPosition;
        this.decorWidth = decorWidth;
        this.dotRadius = dotRadius;
        // No inset on the end side.
        this.endInset = 0;

        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setColor(lineColor);
        this.linePaint.setStrokeWidth(lineWidth);

        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dotPaint.setStyle(Paint.Style.FILL);
        this.dotPaint.setColor(dotFillColor);

        this.ringWidth = UiUtils.dpToPx(context, 1f);
    }

    @NonNull
    public static LineGroupDecoration fromLineGroup(@NonNull Context context, int firstPosition, @NonNull TransitLineGroup lineGroup) {
        Color color = TransitUtils.getLineColor(context, lineGroup);
        Color secondaryColor = TransitUtils.getContrastingColor(context, color);

        // The start offset dimension becomes the decoration width, so the line sits in the middle
        // of it.
        int length = context.getResources().getDimensionPixelSize(DimenResources.line_group_decorator_start_offset);
        int dotRadius = context.getResources().getDimensionPixelSize(DimenResources.line_group_decorator_radius);
        int lineWidth = context.getResources().getDimensionPixelSize(DimenResources.line_group_decorator_stroke_size);

        return new LineGroupDecoration(context, firstPosition, length, dotRadius, lineWidth, color.value, secondaryColor.value);
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Items before the first decorated position get no inset and no drawing.
        int adapterPosition = parent.getChildAdapterPosition(view);

        // Only items from the first decorated position on get an offset.
        if (adapterPosition < firstPosition) {
            return;
        }

        // In right-to-left layouts the decoration space is on the right side.
        final boolean isRtl = RtlUtils.isRtl(parent);
        if (isRtl) {
            outRect.set(endInset, 0, decorWidth, 0);
        } else {
            outRect.set(decorWidth, 0, endInset, 0);
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        final boolean isRtl = RtlUtils.isRtl(parent);
        int circleOffset = decorWidth / 2;
        int xOffset = isRtl ? (parent.getWidth() - circleOffset) : circleOffset;

        int childCount = parent.getChildCount();

        int itemCount = layoutManager.getItemCount();
        final Paint linePaint = this.linePaint;
        final Paint dotPaint = this.dotPaint;
        final float ringWidth = this.ringWidth;

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
            // The old position is used during animations so the line does not jump while items
            // move.
            int position = viewHolder.getOldPosition() == RecyclerView.NO_POSITION ? viewHolder.getAdapterPosition() : viewHolder.getOldPosition();
            // Do not decorate items before the first decorated position.
            if (position < firstPosition) {
                continue;
            }
            int centerX = xOffset;
            int centerY = child.getTop();
            // The dot is always centred on the whole row height.
            int offset = child.getHeight() / 2;
            centerY += offset;
            // The first decorated item draws no line above the dot, and the last item none below.
            if (position == firstPosition) {
                final float lineTop = centerY;
                final float circleCenterX = centerX;
                // The line after the circle.
                c.drawLine(circleCenterX, lineTop, circleCenterX, child.getBottom(), linePaint);
            } else if (position == itemCount - 1) {
                final float lineBottom = centerY;
                final float circleCenterX = centerX;
                // The line before the circle.
                c.drawLine(circleCenterX, child.getTop(), circleCenterX, lineBottom, linePaint);
            } else {
                final float lineBottom = child.getTop();
                final float circleCenterX = centerX;
                // The line through the whole item.
                c.drawLine(circleCenterX, lineBottom, circleCenterX, child.getBottom(), linePaint);
            }

            // Draw the dot.
            if (child.isActivated()) {
                final float circleCenterX = centerX;
                final float circleCenterY = centerY;
                // Draw a filled circle with the line color.
                c.drawCircle(circleCenterX, circleCenterY, dotRadius, linePaint);
            } else {
                final float circleCenterX = centerX;
                final float circleCenterY = centerY;
                // Draw the ring and inside it draw the dot
                c.drawCircle(circleCenterX, circleCenterY, dotRadius, linePaint);

                // Draw the inner circle with the separator size to create the ring effect.
                c.drawCircle(circleCenterX, circleCenterY, dotRadius - ringWidth, dotPaint);
            }

        }
    }
}
