package com.cytadex.app.itinerary.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A scroll view that is designed to support scrollable objects placed inside it.<br/>
 * Usually a scroll view will trigger scroll action on any touch added to it, that case cause some
 * problem, when the view holding a view that can be scrolled internally.<br/>
 * This class will enable scroll on the parent scroll view of the scrollable object only if:
 * <ul>
 *     <li>the touch event occurred exactly on the scrollable object.</li>
 *     <li>the touch didn't touch anything else that can handle the touch event (E.g Button).</li>
 * </ul>
 *
 * To enable interaction of the scrollable object tag it with the <b>scroll_object</b> tag:<br/>
 * <pre>
 * <!-- snippet -->
 *     <LinearLayout
        android:layout_width="match_parent"
        android:layout_height="wrap_content"
        android:tag="scroll_object"
        ...
        android:orientation="vertical">
 * </pre>
 *
 * And place the scrollable view inside the <tt>CardScrollView</tt>:
 *
 * <pre>
 * <!-- snippet -->
 *     <com.cytadex.app.itinerary.view.CardScrollView
            android:layout_width="wrap_content"
            android:layout_height="wrap_content">
         </com.cytadex.app.itinerary.view.CardScrollView>
 * </pre>
 */
public class CardScrollView extends ScrollView {

    public boolean intercepting = false;

    public CardScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Over-scroll effects and both scrollbars are turned off for every instance.
        this.setOverScrollMode(OVER_SCROLL_NEVER);
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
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

        // Child hit rects are in the parent's content coordinates, so the parent's own scroll
        // offset is added before testing them.
        final int clientX = x + viewPort.getScrollX();
        final int clientY = y + viewPort.getScrollY();

        // If the parent view is clickable we will ignore the innerview.
        ViewGroup viewParent = (ViewGroup) viewPort;
        // A clickable group claims the touch as a whole, and its children are not examined.
        if (viewParent.isClickable()) {
            return viewParent;
        }
        // Check inner views.
        for (int i = viewParent.getChildCount() - 1; i >= 0; i--) {
            View child = viewParent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }

            // The same Rect is reused by every level of the recursion, so its contents are only
            // meaningful right after this call.
            child.getHitRect(viewParentChildConnector);

            // The point is moved into the child's frame before recursing; a child at left 20
            // receives x=30 for a clientX of 50.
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
    public final boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        // Get the scrollable object.
        View scrollableObject = this.findViewById(0);

        if (scrollableObject == null) {
            scrollableObject = this.findViewWithTag("scroll_object");
        }

        // With no scroll object this view never scrolls, because every event is passed on.
        if (scrollableObject == null) {
            this.intercepting = false;
            return false;
        }

        Rect rect = new Rect();

        // Get the scroll object rect position.
        scrollableObject.getHitRect(rect);

        int ex = (int) ev.getX();
        int ey = (int) ev.getY();

        // The hit rect is in content coordinates, so the scroll offset is added to the event
        // point; with a scrollY of 300, a touch at y=50 tests y=350.
        if (!rect.contains(this.getScrollX() + ex, this.getScrollY() + ey)) {
            this.intercepting = false;
            return false;
        }

        // Find inner touch target.
        final View touchTarget = findTouchTarget(this, (int) ev.getX(), (int) ev.getY(), new Rect());

        // A clickable view under the finger keeps the event, so taps on buttons inside the scroll
        // object are never turned into scrolls.
        if (touchTarget != null) {
            this.intercepting = false;
            return false;
        }

        // trigger touch event at this scroll view (will enable scrolling).
        super.onInterceptTouchEvent(ev);

        this.intercepting = true;

        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Without a prior interception this view consumes nothing, leaving the event to children
        // or to other parents.
        if (!this.intercepting) {
            return false;
        }

        return super.onTouchEvent(ev);
    }
}
