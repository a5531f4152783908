/*
 * Tracks one touch gesture at a time. ACTION_DOWN picks the row under the finger and, if the
 * callbacks allow it, starts a velocity tracker. ACTION_MOVE becomes a swipe once motion is
 * clearly sideways. ACTION_UP either animates the row out and reports it, or slides it back, and
 * reset clears the state after UP or CANCEL. A non-null tracker marks a gesture as tracked, while
 * mPaused, set through setEnabled by the scroll listener, blocks new downs and moves.
 */
package com.dorrono.ecsdk.ui.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A touch listener that lets a row of a ListView be swiped off sideways. When the swipe goes past
 * half the row's width (or is flung), the row slides out and the callbacks hear its position.
 * Swipes are paused while the list scrolls (see makeScrollListener).
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

    /** Told which rows may be swiped and which were. */
    public interface DismissCallbacks {
        boolean canDismiss(int position);

        void onDismiss(ListView listView, int[] reverseSortedPositions);
    }

    private final ListView mListView;
    private final DismissCallbacks mCallbacks;
    private final int mSlop;
    private final int mMinFlingVelocity;
    private final long mAnimationTime;

    /**
     * Starts below 2 so the first touch reads the list width. A list not yet laid out reports 0
     * and is read again on the next touch.
     */
    private int mViewWidth = 1;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;
    private VelocityTracker mVelocityTracker;
    private int mDownPosition;
    private View mDownView;
    private boolean mPaused;

    public SwipeDismissListViewTouchListener(ListView listView, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        mSlop = vc.getScaledTouchSlop();
        // Sixteen times the system minimum, so only fast flings count, e.g. a minimum of 50 px/s
        // gives 800.
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        mAnimationTime = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        mListView = listView;
        mCallbacks = callbacks;
    }

    public void setEnabled(boolean enabled) {
        mPaused = !enabled;
    }

    /** A scroll listener for the same list, so a scroll does not become a swipe. */
    public AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Pauses only while the finger drags the list; the idle and fling states allow
                // swipes again.
                setEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int visible, int total) {
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (mViewWidth < 2) {
            mViewWidth = mListView.getWidth();
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (mPaused) {
                    return false;
                }
                // Raw screen coordinates, which findChildAt converts to the list's own.
                mDownView = findChildAt((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
                if (mDownView != null) {
                    mDownX = motionEvent.getRawX();
                    mDownY = motionEvent.getRawY();
                    mDownPosition = mListView.getPositionForView(mDownView);
                    if (mCallbacks.canDismiss(mDownPosition)) {
                        mVelocityTracker = VelocityTracker.obtain();
                        mVelocityTracker.addMovement(motionEvent);
                    } else {
                        mDownView = null;
                    }
                }
                // Returns false so the list still gets the down event for taps and scrolling.
                return false;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (mVelocityTracker == null) {
                    break;
                }
                if (mDownView != null && mSwiping) {
                    mDownView.animate().translationX(0).alpha(1).setDuration(mAnimationTime).setListener(null);
                }
                reset();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (mVelocityTracker == null) {
                    break;
                }
                float deltaX = motionEvent.getRawX() - mDownX;
                mVelocityTracker.addMovement(motionEvent);
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                boolean dismiss = false;
                boolean dismissRight = false;
                // Distance rule: past half the width in either direction, e.g. width 600 and
                // deltaX -350 dismiss to the left.
                if (Math.abs(deltaX) > mViewWidth / 2f && mSwiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (mMinFlingVelocity <= Math.abs(velocityX) && mSwiping
                        && (velocityX < 0) == (deltaX < 0)) {
                    dismiss = true;
                    dismissRight = velocityX > 0;
                }
                // A dismiss at INVALID_POSITION falls through to the slide-back branch.
                if (dismiss && mDownPosition != ListView.INVALID_POSITION) {
                    // Local copies are needed because reset clears the fields before the animation
                    // ends.
                    final View downView = mDownView;
                    final int downPosition = mDownPosition;
                    downView.animate().translationX(dismissRight ? mViewWidth : -mViewWidth).alpha(0)
                            .setDuration(mAnimationTime).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The row view is restored before the callback, since the list
                                    // may reuse it for another item.
                                    downView.setTranslationX(0);
                                    downView.setAlpha(1);
                                    mCallbacks.onDismiss(mListView, new int[]{downPosition});
                                }
                            });
                } else if (mDownView != null) {
                    mDownView.animate().translationX(0).alpha(1).setDuration(mAnimationTime).setListener(null);
                }
                reset();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mVelocityTracker == null || mPaused) {
                    break;
                }
                mVelocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - mDownX;
                float deltaY = motionEvent.getRawY() - mDownY;
                // The motion must go sideways past the slop, with vertical travel under half the
                // horizontal. For example, with slop 16 and dx 40, dy 15 starts a swipe while dy
                // 25 does not.
                if (Math.abs(deltaX) > mSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    mSwiping = true;
                    // The list's parents stop intercepting, and a synthetic cancel makes the list
                    // drop its pressed row and its own scroll. The cancel goes to onTouchEvent,
                    // not back through this listener.
                    mListView.requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    mListView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (mSwiping) {
                    mDownView.setTranslationX(deltaX);
                    // Fades linearly to zero at half the width, e.g. width 600 and deltaX 150 give
                    // alpha 0.5.
                    mDownView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / mViewWidth)));
                    // Consuming the move keeps the list from scrolling during the swipe.
                    return true;
                }
                break;
            }
        }
        return false;
    }

    private View findChildAt(int rawX, int rawY) {
        Rect rect = new Rect();
        int[] listViewCoords = new int[2];
        mListView.getLocationOnScreen(listViewCoords);
        // Child hit rects are relative to the list, hence the offset by the list's screen
        // position.
        int x = rawX - listViewCoords[0];
        int y = rawY - listViewCoords[1];
        for (int i = 0; i < mListView.getChildCount(); i++) {
            View child = mListView.getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains(x, y)) {
                return child;
            }
        }
        return null;
    }

    private void reset() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
        }
        mVelocityTracker = null;
        mDownX = 0;
        mDownY = 0;
        mDownView = null;
        mDownPosition = ListView.INVALID_POSITION;
        mSwiping = false;
    }
}
