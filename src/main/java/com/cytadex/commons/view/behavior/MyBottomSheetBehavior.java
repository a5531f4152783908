package com.cytadex.commons.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;

/**
 * The app's bottom sheet behaviour: the library's, whose nested scrolling follows the view that the
 * sheet's owner names (a pager's current page) rather than the first scrolling view it finds.
 */
public class MyBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    @Nullable
    private WeakReference<View> nestedScrollingChild;

    public MyBottomSheetBehavior() {
    }

    public MyBottomSheetBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view's behaviour, or null when the view has none of this kind. */
    @Nullable
    public static MyBottomSheetBehavior<?> from(@NonNull View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof MyBottomSheetBehavior) {
            return (MyBottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
        }
        return null;
    }

    /** The state's name, for the log. */
    @NonNull
    public static String name(int state) {
        switch (state) {
            case STATE_DRAGGING: return "DRAGGING";
            case STATE_SETTLING: return "SETTLING";
            case STATE_EXPANDED: return "EXPANDED";
            case STATE_COLLAPSED: return "COLLAPSED";
            case STATE_HIDDEN: return "HIDDEN";
            case STATE_HALF_EXPANDED: return "HALF_EXPANDED";
            default: return Integer.toString(state);
        }
    }

    /**
     * The sheet's nested scrolls come from this view: it alone of the named views keeps nested
     * scrolling on, so the library's search for the scrolling child finds it at the next layout.
     */
    public void setNestedScrollingChildView(@Nullable View view) {
        View previous = nestedScrollingChild != null ? nestedScrollingChild.get() : null;
        if (previous != null && previous != view) {
            ViewCompat.setNestedScrollingEnabled(previous, false);
        }
        nestedScrollingChild = view != null ? new WeakReference<>(view) : null;
        if (view != null) {
            ViewCompat.setNestedScrollingEnabled(view, true);
            view.requestLayout();
        }
    }
}
