package app.map.overlay;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.cytadex.map.MapBottomSheetDialog;
import com.cytadex.map.MapFragment;

/**
 * Keeps the host map's bottom padding level with the top of a map sheet's handle, so that what the
 * sheet centres stays in view; the map's padding before the sheet is kept in the sheet's
 * previousBounds, which it restores.
 */
public final class HandleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @NonNull
    public final MapBottomSheetDialog<?> dialog;
    @NonNull
    public final View handle;

    public HandleLayoutListener(@NonNull MapBottomSheetDialog<?> dialog, @NonNull View handle) {
        this.dialog = dialog;
        this.handle = handle;
    }

    @Override
    public void onGlobalLayout() {
        Object host = dialog.getHostActivity();
        if (!(host instanceof MapFragmentHost)) {
            return;
        }
        MapFragment mapFragment = ((MapFragmentHost) host).getMapFragment();
        View mapView = mapFragment.getView();
        if (mapView == null) {
            return;
        }
        Rect rect = dialog.getTmpRect();
        handle.getGlobalVisibleRect(rect);
        int handleTop = rect.top;
        mapView.getGlobalVisibleRect(rect);
        if (dialog.getPreviousBounds() == null) {
            dialog.setPreviousBounds(new Rect(mapFragment.mapPadding));
        }
        Rect padding = dialog.getPreviousBounds();
        mapFragment.setMapPadding(padding.left, padding.top, padding.right, Math.max(padding.bottom, rect.bottom - handleTop));
    }
}
