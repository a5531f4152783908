package app.map.overlay;

import com.cytadex.commons.geo.Polyline;
import com.cytadex.map.LineStyle;

/**
 * A {@link Polyline} + {@link LineStyle} to be rendered on the map.
 */
public final class StyledPolyline extends StyledItem<Polyline, LineStyle> {

    /**
     * Calling this always ends by throwing, so no instance is ever produced this way.
     */
    public StyledPolyline() {
        super(null, null, null);
        // Not meant to be constructed without arguments.
        throw null;
    }

    public StyledPolyline(Object tag, Object geometry, ZoomStyleSpec style) {
        // Geometry is cast unchecked; a non-Polyline argument fails here with a
        // ClassCastException.
        super(tag, (Polyline) geometry, style);
    }

}
