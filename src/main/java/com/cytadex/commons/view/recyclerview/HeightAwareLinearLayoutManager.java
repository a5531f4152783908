package com.cytadex.commons.view.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager that measures its own size in onMeasure rather than always deferring to
 * LinearLayoutManager. onMeasure is final, so subclasses cannot change this sizing.
 */
public class HeightAwareLinearLayoutManager extends LinearLayoutManager {
    protected HeightAwareLinearLayoutManager() {
        super(null);
    }

    /**
     * Off, so that RecyclerView keeps the size that onMeasure sets and calls it with the adapter's
     * changes applied, as getViewForPosition needs.
     */
    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthMeasureSpec, int heightMeasureSpec) {
        // Read mode and size from both specs before branching, because the empty-adapter path
        // below needs all four values.
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (getItemCount() > 0) {
            // Size 0 with mode UNSPECIFIED, so the child may report its natural size on both axes.
            int unspecifiedWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int unspecifiedHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            View child = recycler.getViewForPosition(0);
            super.measureChildWithMargins(child, 0, 0);
            if (child == null) {
                if (getOrientation() == 0) {
                    throw null;
                }
                throw null;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            child.measure(ViewGroup.getChildMeasureSpec(unspecifiedWidthSpec, getPaddingLeft() + getPaddingRight() + getDecoratedLeft(child) + getDecoratedRight(child), layoutParams.width), ViewGroup.getChildMeasureSpec(unspecifiedHeightSpec, getPaddingBottom() + getPaddingBottom() + getPaddingTop() + getDecoratedBottom(child), layoutParams.height));
            // As with no items, only an exact spec keeps its size; otherwise the first item's size is taken.
            setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : getDecoratedMeasuredWidth(child), heightMode == View.MeasureSpec.EXACTLY ? heightSize : getDecoratedMeasuredHeight(child));
            return;
        }
        // With no items, a spec that gives zero on either axis falls back to the standard
        // LinearLayoutManager measurement.
        if (heightSize <= 0 || widthSize <= 0) {
            super.onMeasure(recycler, state, widthMeasureSpec, heightMeasureSpec);
        } else {
            // Only an exact spec keeps its size; AT_MOST or UNSPECIFIED gives 0. For example, width
            // EXACTLY 500 and height AT_MOST 800 gives 500 x 0.
            setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : 0, heightMode == View.MeasureSpec.EXACTLY ? heightSize : 0);
        }
    }
}
