package app.map.overlay;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.cytadex.map.LayerStyle;

/**
 * The style a map item is drawn with at each zoom: one style for a range of zooms (every zoom unless
 * a range is given), or styles keyed by the zoom level from which each applies (below the lowest key
 * the item is not drawn).
 */
public final class ZoomStyleSpec<S extends LayerStyle> {

    /** The style at every zoom; null when the styles go by zoom. */
    public final S style;

    /** Styles by the zoom level from which each applies; null for one style at every zoom. */
    public final SparseArray<S> zoomStyles;

    /** The zoom range of the one style, in hundredths of a zoom level: from minZoom up to, not including, maxZoom. */
    public final int minZoom;
    public final int maxZoom;

    public ZoomStyleSpec(@NonNull S style) {
        this(style, 0, Integer.MAX_VALUE, null);
    }

    /** The style from minZoom up to maxZoom (hundredths of a zoom level); the last argument is null in every caller and not kept. */
    public ZoomStyleSpec(@NonNull S style, int minZoom, int maxZoom, Object unused) {
        this.style = style;
        this.zoomStyles = null;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    private ZoomStyleSpec(@NonNull SparseArray<S> zoomStyles) {
        this.style = null;
        this.zoomStyles = zoomStyles;
        this.minZoom = 0;
        this.maxZoom = Integer.MAX_VALUE;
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
            float hundredths = zoom * 100;
            return hundredths >= minZoom && hundredths < maxZoom ? style : null;
        }
        S result = null;
        // Keys are in ascending order: the last one not above the zoom wins.
        for (int i = 0, n = zoomStyles.size(); i < n && zoomStyles.keyAt(i) <= zoom; i++) {
            result = zoomStyles.valueAt(i);
        }
        return result;
    }
}
