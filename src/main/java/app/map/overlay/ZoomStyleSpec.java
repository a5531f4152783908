package app.map.overlay;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.cytadex.map.LayerStyle;

/**
 * The style a map item is drawn with at each zoom: one style for every zoom, or styles keyed by the
 * zoom level from which each applies (below the lowest key the item is not drawn).
 */
public final class ZoomStyleSpec<S extends LayerStyle> {

    /** The style at every zoom; null when the styles go by zoom. */
    public final S style;

    /** Styles by the zoom level from which each applies; null for one style at every zoom. */
    public final SparseArray<S> zoomStyles;

    public ZoomStyleSpec(@NonNull S style) {
        this.style = style;
        this.zoomStyles = null;
    }

    private ZoomStyleSpec(@NonNull SparseArray<S> zoomStyles) {
        this.style = null;
        this.zoomStyles = zoomStyles;
    }

    /** Styles by the zoom level from which each applies; the array is kept, not copied. */
    @NonNull
    public static <S extends LayerStyle> ZoomStyleSpec<S> fromSparseArray(@NonNull SparseArray<S> zoomStyles) {
        return new ZoomStyleSpec<>(zoomStyles);
    }

    /**
     * The style for the zoom, or null when the item is not drawn at that zoom.
     */
    public S forZoom(float zoom) {
        SparseArray<S> zoomStyles = this.zoomStyles;
        if (zoomStyles == null) {
            return style;
        }
        S result = null;
        // Keys are in ascending order: the last one not above the zoom wins.
        for (int i = 0, n = zoomStyles.size(); i < n && zoomStyles.keyAt(i) <= zoom; i++) {
            result = zoomStyles.valueAt(i);
        }
        return result;
    }
}
