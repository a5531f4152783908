/*
 * Reacts to scrolling of the sheet's content. The app bar is drawn lifted whenever the content is
 * scrolled away from the top, and a sheet state deferred by SheetToggleListener is applied once
 * the scroll reaches its stored target position.
 */
package app.listeners;

import androidx.core.widget.NestedScrollView;

import app.core.ViewIds;
import logging.Logger2;

public final class ScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final ToolbarBottomSheetDialog<?> dialog;

    public ScrollListener(ToolbarBottomSheetDialog<?> dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Logger2.log("ToolBarBottomSheetDialog", "onNestedScrollChange: scrollY=%s", scrollY);
        ToolbarBottomSheetDialog<?> d = this.dialog;

        d.appBar.setLifted(scrollY > 0);
        Integer tag2 = (Integer) view.getTag(ViewIds.view_tag_param1);
        Integer tag3 = (Integer) view.getTag(ViewIds.view_tag_param2);
        // Waits until both tags are set and scrollY equals the stored target. A smooth scroll from
        // 300 to 0 passes through in-between values, and each of those returns here.
        if (d.behavior == null || (tag2 == null || tag3 == null || tag3 != scrollY)) return;

        // Tags are cleared before the state is set, so later scroll events cannot apply the state
        // again.
        view.setTag(ViewIds.view_tag_param1, null);
        view.setTag(ViewIds.view_tag_param2, null);
        d.behavior.setState(tag2);
    }
}
