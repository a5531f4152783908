package com.cytadex.app.itinerary.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.view.pager.ViewPager;

import crash.CrashReporter;

/**
 * A ViewPager that is designed to support scrollable objects placed inside it.<br/>
 * Usually a ViewPager will trigger scroll action on any touch added to it, that case cause some
 * problem, when the view holding a view that can be scrolled internally.<br/>
 * This class will enable paging only if:
 * <ul>
 *     <li>the touch event occurred exactly on the current primary item.</li>
 *     <li>the touch didn't touch anything else that can handle the touch event (E.g Button).</li>
 * </ul>
 */
public class CustomViewPager extends ViewPager {
    public boolean intercepting;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Find any touchable object in the scroll view.
     *
     * @param viewPort The view to search.
     * @param x The viewPort relative x point.
     * @param y The viewPort relative y point.
     * @param viewParentChildConnector a view parent child connector that will hold child position results
     * @return The touch target.
     */
    @Nullable
    public static View findTouchTarget(@NonNull View viewPort, int x, int y, @NonNull Rect viewParentChildConnector) {
        if (!(viewPort instanceof ViewGroup)) {
            return viewPort.isClickable() ? viewPort : null;
        }

        final int clientX = x + viewPort.getScrollX();
        final int clientY = y + viewPort.getScrollY();

        // If the parent view is clickable we will ignore the innerview.
        ViewGroup viewParent = (ViewGroup) viewPort;
        if (viewParent.isClickable()) {
            return viewParent;
        }
        // Check inner views.
        for (int i = viewParent.getChildCount() - 1; i >= 0; i--) {
            View child = viewParent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }

            child.getHitRect(viewParentChildConnector);

            // Coordinates are rebased into the child before recursing; clientX 50 over a child at
            // left 20 becomes 30.
            if (viewParentChildConnector.contains(clientX, clientY)) {
                int childX = clientX - child.getLeft();
                int childY = clientY - child.getTop();

                final View childTarget = findTouchTarget(child, childX, childY, viewParentChildConnector);
                if (childTarget != null) {
                    return childTarget;
                }
                x = childX + child.getLeft();
                y = childY + child.getTop();
            }
        }
        return null;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // The flag is reset on every call, so a stale true from an earlier gesture cannot leak
        // into this one.
        intercepting = false;

        // Get the current scrollable object.
        ViewGroup scrollableObject = (ViewGroup) getPrimaryItem();

        if (scrollableObject != null) {
            Rect rect = new Rect();

            // Get the scroll object rect position.
            scrollableObject.getHitRect(rect);

            int ex = (int) ev.getX();
            int ey = (int) ev.getY();

            // The hit rect is in this pager's scrolled coordinates, so the scroll offset is added
            // to the event point before testing.
            if (rect.contains(this.getScrollX() + ex, this.getScrollY() + ey)) {
                // Find inner touch target.
                final View touchTarget = findTouchTarget(scrollableObject, (int) ev.getX(), (int) ev.getY(), new Rect());

                if (touchTarget != null) {
                    this.intercepting = false;
                    return false;
                }
                // trigger touch event at this scroll view (will enable scrolling).
                intercepting = true;
            }
        }

        if (intercepting) {
            try {
                // Paging happens only if the base pager also decides to intercept; its answer
                // replaces the local decision.
                intercepting = super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                CrashReporter.getInstance().report(e);
            }
        }
        return intercepting;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // No paging gesture was claimed, so the event is not consumed.
        if (!intercepting) {
            return false;
        }

        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            CrashReporter.getInstance().report(e);
        }

        return false;
    }
}
