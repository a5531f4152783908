/*
 * Once registered on a ViewTreeObserver, it runs on each layout pass, setting the sheet's peek
 * height to 70 percent of the container's height and padding the map's bottom by that amount.
 */
package app.fentetix.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cytadex.map.MapFragment;

public final class BottomSheetPeekListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View container;
    public final View sheet;
    public final MapFragment mapFragment;

    public BottomSheetPeekListener(View container, View sheet, MapFragment mapFragment) {
        this.container = container;
        this.sheet = sheet;
        this.mapFragment = mapFragment;
    }

    @Override
    public final void onGlobalLayout() {
        int BOTTOM_SHEET_HEIGHT_RATIO = 70;
        // For a 1000 px container, 70 / 100f gives 0.7 and the peek is 700 px. Before layout the
        // height is 0, so the peek is also 0.
        int maxPeekHeight = Math.round((BOTTOM_SHEET_HEIGHT_RATIO / 100f) * container.getHeight());
        BottomSheetBehavior.from(sheet).setPeekHeight(maxPeekHeight);
        // Keep the map content clear of the peeking bottom sheet
        mapFragment.setMapPadding(0, 0, 0, maxPeekHeight);
    }
}
