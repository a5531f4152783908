/*
 * Builds and removes Google Maps polygons for polygon items. The options come from the source
 * outline, its optional holes, and the zoom style's fill and line settings. Each overlay is tagged
 * with its item, or with the placeholder once the item is cleared.
 */
package map.overlay;

import androidx.annotation.NonNull;

import app.collections3.CollectionConverters;
import app.map.overlay.PolygonWithHoles;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.PolygonOptions;
import com.cytadex.commons.geo.Polygon;
import com.cytadex.map.LineStyle;
import com.cytadex.map.PolygonFillStyle;

import java.util.List;

import map.overlay.PolygonCollection.PolygonItem;

public final class PolygonHost extends MapObjectHost<PolygonHost, com.google.android.gms.maps.model.Polygon, PolygonFillStyle,
        PolygonWithHoles, PolygonCollection, PolygonItem> {

    @Override
    public com.google.android.gms.maps.model.Polygon createOverlay(@NonNull GoogleMap map, @NonNull PolygonItem item, PolygonFillStyle style, int zIndex) {
        PolygonOptions options = new PolygonOptions();
        // Each outline vertex is converted to a LatLng through LATLNG_CONVERTER.
        options.addAll(CollectionConverters.mapToList(item.source.geometry, null, GoogleMapFragmentImpl.LATLNG_CONVERTER));

        options.fillColor(style.fillColor.argb);
        LineStyle lineStyle = style.lineStyle;
        // Stroke width and colour come from the nested line style, so every fill style reaching
        // here must carry one.
        options.strokeWidth(lineStyle.width);
        options.strokeColor(lineStyle.color.argb);

        options.clickable(false);
        options.zIndex(zIndex);
        // The polygon is not clickable, uses straight edges and is drawn at the collection's
        // z-index.
        options.geodesic(false);

        List<Polygon> holes = item.source.holes;
        // A null hole list gives a plain polygon. Each hole is converted the same way as the
        // outline.
        if (holes != null) {
            for (Polygon hole : holes) {
                options.addHole(CollectionConverters.mapToList(hole, null, GoogleMapFragmentImpl.LATLNG_CONVERTER));
            }
        }

        return map.addPolygon(options);
    }

    @NonNull
    @Override
    public PolygonCollection createCollection(int zIndex) {
        return new PolygonCollection(this, PolygonItem.class, zIndex);
    }

    @Override
    public void removeOverlay(@NonNull com.google.android.gms.maps.model.Polygon overlay) {
        overlay.remove();
    }

    @Override
    public void attachItem(@NonNull com.google.android.gms.maps.model.Polygon overlay, PolygonItem item) {
        overlay.setTag(item != null ? item : PLACEHOLDER_TAG);
    }
}
