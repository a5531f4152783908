/*
 * Abstract base for ride sheet contents whose layout is driven by a MotionLayout that each
 * subclass supplies through getMotionLayout. The sheet's slide offset is forwarded as the motion
 * progress. The peek height is measured in onMeasure and cached in cachedPeekHeight until
 * requestPeekHeightUpdate resets it to -1 and schedules a PeekHeightUpdater on the parent
 * TodRideBottomSheet after layout. bindRide only stores the ride, and the static helpers return
 * whether a view's visibility changed.
 */
package com.cytadex.app.tod.bottomsheet.stateviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import app.util.MiscUtils;

import com.cytadex.app.tod.bottomsheet.TodRideBottomSheet;
import com.cytadex.app.tod.model.TodRide;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.commons.view.FormatTextView;

import sheetcontent.PeekHeightUpdater;
import app.tod.ride.TodRideSheetContent;

import realtime.TodRideState;

/** A base class for designs that use MotionLayout */
public abstract class TodMotionLayoutView extends FrameLayout implements TodRideSheetContent {

    /**
     * A value of -1 marks the cache as stale; onMeasure recomputes only while it holds -1, and
     * getPeekHeight returns -1 before the first measure.
     */
    public int cachedPeekHeight = -1;

    /** The transit ride info currently bound to the view.  */
    public TodRide ride;

    public TodMotionLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodMotionLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @NonNull
    @Override
    public final View getContentView() {
        return this;
    }

    @Override
    public void bindRide(@NonNull TodRide ride, TodRideState rideState) {
        this.ride = ride;
    }

    @NonNull
    public abstract MotionLayout getMotionLayout();

    /** Let the motion layout, or other override, determine whether there should be bottom padding. */
    public boolean hasBottomPadding() {
        // With the default of false, no bottom padding is applied; returning true adds the padding
        // in onMeasure.
        return false;
    }

    /**
     * Should be invoked when the host layout changes the arguments in such a way that needs peek height to be recalculated.
     */
    public final void requestPeekHeightUpdate() {
        // Clearing the cache first makes the next onMeasure remeasure both motion states.
        cachedPeekHeight = -1;
        ViewParent parent = getParent();
        // Only a direct TodRideBottomSheet parent is notified. Under any other parent the cache is
        // still cleared and gets recomputed whenever this view is next measured.
        if (parent instanceof TodRideBottomSheet) {
            TodRideBottomSheet sheet = (TodRideBottomSheet) parent;
            TodRideBottomSheet.ContentHolder holder = sheet.contentHolder;
            // With no content holder, nothing is scheduled.
            if (holder != null) {
                View view = holder.content.getContentView();
                // The updater runs after the next layout pass, so it sees heights measured with
                // the cleared cache. It targets the holder's content view, which may not be this
                // view.
                UiUtils.runOnLayout(view, new PeekHeightUpdater(sheet, holder, view));
            }
        }
    }

    public TodRide getCurrentRide() {
        return ride;
    }

    @Override
    public void setSlideOffset(float slideOffset) {
        // The slide offset is passed straight through as the MotionLayout progress.
        getMotionLayout().setProgress(slideOffset);
    }

    @Override
    public int getPeekHeight() {
        return cachedPeekHeight;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both heights are measured only while the cache is stale. Otherwise the MotionLayout
        // keeps the fixed height set at the end of this block.
        if (cachedPeekHeight == -1) {
            MotionLayout motionLayout = getMotionLayout();
            LayoutParams lp = (LayoutParams) motionLayout.getLayoutParams();
            // MATCH_PARENT replaces any fixed height from an earlier pass, so the child is
            // measured against the full incoming spec.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            int previousStart = motionLayout.getStartState();
            int previousEnd = motionLayout.getEndState();

            // The height measured between the call that passes the start state twice and the call
            // that restores the saved start and end pair is kept as the peek height.
            motionLayout.C(previousStart, previousStart);
            measureChild(motionLayout, widthMeasureSpec, heightMeasureSpec);
            int peekHeight = motionLayout.getMeasuredHeight();
            motionLayout.C(previousStart, previousEnd);

            cachedPeekHeight = peekHeight;

            // The same sequence is repeated with the end state, and its measured height becomes
            // the MotionLayout's fixed height.
            int expandedState = motionLayout.getEndState();
            previousStart = motionLayout.getStartState();
            previousEnd = motionLayout.getEndState();
            motionLayout.C(expandedState, expandedState);
            measureChild(motionLayout, widthMeasureSpec, heightMeasureSpec);
            int maxHeight = motionLayout.getMeasuredHeight();
            motionLayout.C(previousStart, previousEnd);

            // The child's height is fixed to the end-state measurement, e.g. 600px against a 200px
            // peek, so it does not resize as progress moves between states.
            lp.height = maxHeight;
            motionLayout.setLayoutParams(lp);
        }
        // The value UiUtils.dpToPx returns for 40 is used as bottom padding only when
        // hasBottomPadding is true. Padding is reset on every measure, so a change in that answer
        // takes effect on the next pass.
        int fabTag = (int) UiUtils.dpToPx(getContext(), 40.0f);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), hasBottomPadding() ? fabTag : 0);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Hides the view as soon as any argument matches null under equalsNullSafe, leaving its
     * previous arguments in place; otherwise it sets all the arguments and shows the view, and an
     * empty args array also shows it. It returns true only when the visibility changed; e.g. args
     * ("A", null) on a visible view returns true.
     */
    public static boolean applyArguments(@NonNull FormatTextView view, Object... args) {
        int initialVisibility = view.getVisibility();

        int idx = -1;
        for (int i = 0; i < args.length; i++) {
            if (MiscUtils.equalsNullSafe(args[i], null)) {
                idx = i;
                break;
            }
        }

        boolean shouldHide = idx >= 0;
        if (shouldHide) {
            view.setVisibility(GONE);
        } else {
            view.setArguments(args);
            view.setVisibility(VISIBLE);
        }
        return initialVisibility != view.getVisibility();
    }

    /**
     * Returns whether UiUtils.setTextOrVisibility changed the view's visibility, with GONE as the
     * visibility it passes for hiding.
     */
    public static boolean setTextOrHide(@NonNull TextView textView, @Nullable CharSequence text) {
        int initialVisibility = textView.getVisibility();
        UiUtils.setTextOrVisibility(textView, text, GONE);
        return initialVisibility != textView.getVisibility();
    }
}
