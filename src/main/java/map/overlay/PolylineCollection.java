/*
 * Wraps styled polyline sources in items for one layer. It keeps the base region test, so every
 * polyline counts as in view and is drawn whenever a style exists for the current zoom.
 */
package map.overlay;

import androidx.annotation.NonNull;

import app.map.overlay.StyledPolyline;

import com.google.android.gms.maps.model.Polyline;
import com.cytadex.map.LineStyle;

public final class PolylineCollection extends MapItemCollection<PolylineHost, Polyline, LineStyle,
        StyledPolyline, PolylineCollection.PolylineItem> {

    public PolylineCollection(PolylineHost host, Class<PolylineItem> itemClass, int zIndex) {
        super(host, itemClass, zIndex);
    }

    @NonNull
    @Override
    public PolylineItem createItem(@NonNull StyledPolyline source) {
        return new PolylineItem(source);
    }

    /**
     * Adds no state beyond the source, overlay and style held by MapItem2.
     */
    public static final class PolylineItem extends MapItem2<StyledPolyline, Polyline, LineStyle> {

        public PolylineItem(@NonNull StyledPolyline source) {
            super(source);
        }
    }
}
