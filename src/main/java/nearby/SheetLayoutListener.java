/*
 * Keeps the map's bottom padding equal to the height the sheet covers in its parent. It recomputes
 * the padding only when a layout change moves the top or bottom edge, using the same formula the
 * sheet's slide callback uses.
 */
package nearby;

import android.view.View;

public final class SheetLayoutListener implements View.OnLayoutChangeListener {
    public final NearbyCardCoordinator coordinator;
    public final View parent;
    public final View sheet;

    public SheetLayoutListener(NearbyCardCoordinator coordinator, View parent, View sheet) {
        this.coordinator = coordinator;
        this.parent = parent;
        this.sheet = sheet;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (top != oldTop || bottom != oldBottom) {
            int setPadding = parent.getHeight() - sheet.getTop();
            coordinator.mapFragment.setMapPadding(0, 0, 0, setPadding);
        }
    }
}
