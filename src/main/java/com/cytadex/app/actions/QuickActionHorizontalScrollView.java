package com.cytadex.app.actions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;

public class QuickActionHorizontalScrollView extends HorizontalScrollView
{
    /** True once a touch event has been intercepted by this view */
    public boolean touchIntercepted;

    public QuickActionHorizontalScrollView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.horizontalScrollViewStyle);
    }

    public QuickActionHorizontalScrollView(@NonNull Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr, 0);
        touchIntercepted = false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // The flag never resets, so after the first touch later layouts stop forcing the RTL
        // scroll.
        touchIntercepted = true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        //  In RTL layouts keep the view scrolled to the end until the user touches it.
        if (getChildCount() > 0) {
            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL && !touchIntercepted) {
                // Scrolling to the child's right edge shows its end side, so in RTL the first
                // actions are visible; once the user has touched the view their scroll position is
                // left alone.
                scrollTo(getChildAt(0).getRight(), 0);
            }
        }
    }
}
