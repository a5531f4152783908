/*
 * Wraps polygon-with-holes sources in items for one layer. It keeps the base region test, so every
 * polygon counts as in view and is drawn whenever a style exists for the current zoom.
 */
package map.overlay;

import androidx.annotation.NonNull;

import app.map.overlay.PolygonWithHoles;

import com.google.android.gms.maps.model.Polygon;
import com.cytadex.map.PolygonFillStyle;

public final class PolygonCollection extends MapItemCollection<PolygonHost, Polygon, PolygonFillStyle,
        PolygonWithHoles, PolygonCollection.PolygonItem> {

    public PolygonCollection(PolygonHost host, Class<PolygonItem> itemClass, int zIndex) {
        super(host, itemClass, zIndex);
    }

    @NonNull
    @Override
    public PolygonItem createItem(@NonNull PolygonWithHoles source) {
        return new PolygonItem(source);
    }

    /**
     * Adds no state beyond the source, overlay and style held by MapItem2.
     */
    public static final class PolygonItem extends MapItem2<PolygonWithHoles, Polygon, PolygonFillStyle> {

        public PolygonItem(@NonNull PolygonWithHoles source) {
            super(source);
        }
    }
}
