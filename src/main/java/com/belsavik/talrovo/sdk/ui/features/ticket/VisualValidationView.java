/*
 * Built in code, not from a layout: the constructor stacks the cell row above a centred text line,
 * and the setters fill them. startVisValAnimations slides the whole row sideways without end until
 * stopVisValAnimations cancels it. The single animator field lets a restart cancel the earlier
 * animation first, so two never run at once.
 */
package com.belsavik.talrovo.sdk.ui.features.ticket;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The visual validation an inspector looks at: a row of coloured cells that keep moving, over the
 * current date and time, so a still copy of the screen is told apart from a live ticket.
 */
public class VisualValidationView extends LinearLayout {

    private final LinearLayout cellsRow;
    private final TextView dateTimeTextView;
    private ObjectAnimator animator;

    public VisualValidationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cellsRow = new LinearLayout(context);
        cellsRow.setOrientation(HORIZONTAL);
        // Zero height with weight 1 gives the row all the height that the wrap-content text line
        // leaves.
        addView(cellsRow, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        dateTimeTextView = new TextView(context);
        dateTimeTextView.setGravity(Gravity.CENTER);
        addView(dateTimeTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCellDrawables(final Drawable[] drawables) {
        // Earlier cells are removed, so each call shows exactly the given drawables. Every cell
        // gets zero width and weight 1, so n cells split the width into n equal parts, and FIT_XY
        // stretches each image to fill its cell.
        cellsRow.removeAllViews();
        for (final Drawable drawable : drawables) {
            final ImageView cell = new ImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.FIT_XY);
            cell.setImageDrawable(drawable);
            cellsRow.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    public void setDateTimeText(final String dateTimeText) {
        dateTimeTextView.setText(dateTimeText);
    }

    public void setDateTimeTextSize(final float textSizeSp) {
        dateTimeTextView.setTextSize(textSizeSp);
    }

    public void startVisValAnimations() {
        stopVisValAnimations();
        // 24 dp in pixels, for example 48 pixels at density 2; with REVERSE the row goes out and
        // back, one round trip every 2 seconds.
        animator = ObjectAnimator.ofFloat(cellsRow, "translationX", 0f, getResources().getDisplayMetrics().density * 24f);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void stopVisValAnimations() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resetting the translation returns the row to its resting place even when the animation
        // was cancelled midway.
        cellsRow.setTranslationX(0f);
    }
}
