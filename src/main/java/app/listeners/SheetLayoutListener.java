/*
 * On each layout pass, sets the map's bottom padding to the height of the map area covered by the
 * sheet. That height runs from the top of the handle to the bottom of the map's visible box, and
 * the other three sides keep the map's padding as it was first seen.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.map.overlay.MapFragmentHost;

import com.cytadex.map.MapFragment;

public final class SheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ToolbarBottomSheetDialog dialog;

    public SheetLayoutListener(ToolbarBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onGlobalLayout() {
        ToolbarBottomSheetDialog d = this.dialog;
        int handleY = 0;
        View handle = d.handle;
        Rect visibleRect = d.visibleRect;
        handle.getGlobalVisibleRect(visibleRect);

        // Top of the handle on screen.
        int y = visibleRect.top;

        ToolbarBottomSheetDialog<?> cf = d;
        MapFragmentHost host = cf.getCallback();

        if (host != null) {
            MapFragment mapFragment = host.getMapFragment();
            Rect visibleIntersection = cf.mapVisibleRect;

            View view = mapFragment.getView();
            if (view != null) {
                view.getGlobalVisibleRect(visibleIntersection);
                // Overlap in screen pixels: a map bottom at 1900 and a handle top at 1200 give a
                // bottom padding of 700.
                int h = visibleIntersection.bottom - y;
                // Captured only once, so later passes keep the original left, top and right
                // instead of reading back padding this listener has set.
                if (cf.defaultMapPadding == null) {
                    Rect r = new Rect();
                    r.set(mapFragment.mapPadding);
                    cf.defaultMapPadding = r;
                }
                handleY = h;

                Rect padding = cf.defaultMapPadding;
                mapFragment.setMapPadding(padding.left, padding.top, padding.right, handleY);
            }
        }
    }
}
