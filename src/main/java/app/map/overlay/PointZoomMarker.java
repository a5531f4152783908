/*
 * Pairs a geographic point with a zoom-dependent marker style and a float offset stored alongside
 * the item.
 */
package app.map.overlay;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.map.MarkerZoomStyle;

/**
 * A MarkerZoomStyle + point item to render at a specific location.
 */
public final class PointZoomMarker extends StyledItem<LatLonE6, MarkerZoomStyle> {

    public final float offset;

    public PointZoomMarker(@NonNull Object tag,
                           @NonNull LatLonE6 geometry,
                           @NonNull ZoomStyleSpec<MarkerZoomStyle> style) {
        // The three-argument form sets the offset to 0.
        this(tag, geometry, style, 0);
    }

    public PointZoomMarker(@NonNull Object tag,
                           @NonNull LatLonE6 geometry,
                           @NonNull ZoomStyleSpec<MarkerZoomStyle> style,
                           float offset) {
        super(tag, geometry, style);
        // The offset is only stored here; how the renderer applies it is decided elsewhere.
        this.offset = offset;
    }
}
