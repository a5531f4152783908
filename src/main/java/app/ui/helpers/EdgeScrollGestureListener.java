/*
 * Drives vertical scrolling of an EdgeScrollView from gesture callbacks. A new touch stops any
 * fling and releases both edge glows. Drags move the scroll offset and pull the top or bottom
 * EdgeEffect when the offset passes either end. Flings hand the velocity to the view's fling. The
 * view's scroller, edge effects and active flags are shared state that these callbacks change
 * directly.
 */
package app.ui.helpers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.EdgeEffect;

import androidx.core.view.ViewCompat;

import app.util.CompatUtils;

public final class EdgeScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final EdgeScrollView view;

    public EdgeScrollGestureListener(EdgeScrollView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        EdgeScrollView view = this.view;
        // Abort the scroll and edge effects when starting a new gesture
        view.topEdgeEffect.onRelease();
        view.bottomEdgeEffect.onRelease();
        view.scroller.forceFinished(true);
        ViewCompat.postInvalidateOnAnimation(view);
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        EdgeScrollView view = this.view;
        // distanceY is positive when the finger moves up, so adding it advances the offset; the
        // int cast drops the fraction.
        final int newScroll = (int) (view.getScroll() + distanceY);

        // Only drags that are more vertical than horizontal scroll, and only when the content is
        // larger than the view; e.g. distanceX 5 and distanceY 3 are rejected.
        boolean canScroll = Math.abs(distanceY) - Math.abs(distanceX) > 0f && view.getSize() < view.getContentSize();
        if (!canScroll) {
            return false;
        }

        final int size = view.getSize();
        final int contentSize = view.getContentSize();
        if (newScroll < 0) {
            final float displacement = e2.getX() / view.getWidth();
            // Here the offset goes below zero, which needs a negative distanceY, so negating it
            // gives a positive pull as a fraction of the view size; displacement is the touch's
            // horizontal fraction and is used only on API 21 and up.
            final float pullDistance = -(distanceY / size);
            final EdgeEffect edgeEffect = view.topEdgeEffect;
            if (CompatUtils.isSdkAtLeast(21)) {
                edgeEffect.onPull(pullDistance, displacement);
            }
            else {
                edgeEffect.onPull(pullDistance);
            }
            view.topActive = true;
            view.invalidate();
        }

        // This check is separate from the top one; it fires past the last scrollable position,
        // e.g. contentSize 1000, size 400 and newScroll 650 exceed 600.
        if (newScroll > contentSize - size) {
            final float displacement = e2.getX() / view.getWidth();
            final float pullDistance = distanceY / size;
            final EdgeEffect edgeEffect = view.bottomEdgeEffect;
            if (CompatUtils.isSdkAtLeast(21)) {
                edgeEffect.onPull(pullDistance, displacement);
            }
            else {
                edgeEffect.onPull(pullDistance);
            }
            view.bottomActive = true;
            view.invalidate();
        }

        view.setScroll(newScroll);

        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        EdgeScrollView view = this.view;
        // Fling velocity is opposite in sign to the scroll direction, hence the negation here and
        // in fling.
        if (!view.canScrollVertically((int) -velocityY)) {
            return false;
        }

        view.topEdgeEffect.onRelease();
        view.bottomEdgeEffect.onRelease();
        view.fling(Math.round(-velocityY));
        return true;
    }
}
