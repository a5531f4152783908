package app.tod.ride;

import android.view.View;
import android.view.ViewTreeObserver;

import com.cytadex.app.tod.bottomsheet.TodRideBottomSheet;
import com.cytadex.map.MapFragment;

/**
 * Applies the content's peek height to the bottom sheet once laid out and updates the map padding
 */
public final class TodRideSheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TodRideBottomSheet bottomSheet;
    public final TodRideBottomSheet.BottomSheetRideHolder content;
    public final View view;

    /**
     * Built per layout pass target; holds the sheet, its current content and the view whose height
     * caps the peek.
     */
    public TodRideSheetLayoutListener(TodRideBottomSheet bottomSheet, TodRideBottomSheet.BottomSheetRideHolder content, View view) {
        this.bottomSheet = bottomSheet;
        this.content = content;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // Content may fix its own peek height; -1 asks for the measured fallback.
        int peekHeight = content.sheetContent.getPeekHeight();
        // -1: derive the peek height from the measured heights
        if (peekHeight == -1) {
            // The smaller of sheet and view heights keeps the peek inside the visible sheet.
            peekHeight = Math.min(bottomSheet.getMeasuredHeight(), view.getMeasuredHeight());
        }
        bottomSheet.bottomSheetBehavior.setPeekHeight(peekHeight);
        // The state is applied after the peek height so collapsed state uses the new height.
        bottomSheet.bottomSheetBehavior.setState(bottomSheet.sheetState);
        // The sheet is kept on screen; it can never be swiped away.
        bottomSheet.bottomSheetBehavior.setHideable(false);

        // Update map padding
        MapFragment map = bottomSheet.mapFragment;
        if(map != null) {
            // Bottom padding equals the peek so the map content is not hidden under the collapsed
            // sheet.
            map.setMapPadding(0, 0, 0, peekHeight);
        }
    }
}
