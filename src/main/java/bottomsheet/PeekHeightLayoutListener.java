/*
 * Keeps a bottom sheet's peek height in step with layout by recomputing it on every global layout
 * pass.
 */
package bottomsheet;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PeekHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FenteTixBottomSheetDialog host;
    public final View anchor;
    public final View offsetView;
    public final BottomSheetBehavior sheet;

    public PeekHeightLayoutListener(FenteTixBottomSheetDialog host, View anchor, View offsetView, BottomSheetBehavior sheet) {
        this.host = host;
        this.anchor = anchor;
        this.offsetView = offsetView;
        this.sheet = sheet;
    }

    @Override
    public final void onGlobalLayout() {
        // The id is read from the host on each pass, so a changed peekViewId takes effect on the
        // next layout.
        int viewId = host.peekViewId;
        View location = anchor.findViewById(viewId);
        int startY = offsetView.getTop();
        int endY = location.getBottom();
        // Example: offsetView top 48 and target bottom 320 give a peek height of 368; if anchor
        // holds no view with that id, getBottom throws NullPointerException.
        int height = startY + endY;
        sheet.setPeekHeight(height);
    }
}
