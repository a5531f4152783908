/*
 * Handles the toolbar's navigation click by hiding the sheet when hideOnClick is set and
 * collapsing it otherwise.
 */
package app.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.core.ViewIds;

public final class SheetToggleListener implements View.OnClickListener {
    public final ToolbarBottomSheetDialog dialog;
    public final BottomSheetBehavior behavior;
    public final boolean hideOnClick;

    public SheetToggleListener(ToolbarBottomSheetDialog dialog, boolean hideOnClick, BottomSheetBehavior behavior) {
        this.dialog = dialog;
        this.hideOnClick = hideOnClick;
        this.behavior = behavior;
    }

    @Override
    public final void onClick(View view) {
        int state;
        if (hideOnClick) {
            state = BottomSheetBehavior.STATE_HIDDEN;
        } else {
            state = BottomSheetBehavior.STATE_COLLAPSED;
        }

        ToolbarBottomSheetDialog d = this.dialog;
        // When the content is scrolled, the state change is deferred. The target state and a
        // target scrollY of 0 go into view tags, the content scrolls back to the top over 250 ms,
        // and ScrollListener applies the state on arrival; from scroll 300 the call scrolls by
        // -300.
        if (d.scrollView.getScrollY() > 0) {
            d.scrollView.setTag(ViewIds.view_tag_param1, state);
            d.scrollView.setTag(ViewIds.view_tag_param2, 0);
            NestedScrollView scrollView = d.scrollView;
            scrollView.smoothScrollBy(0 - scrollView.getScrollX(), 0 - scrollView.getScrollY(), 250);
        } else {
            behavior.setState(state);
        }
    }
}
