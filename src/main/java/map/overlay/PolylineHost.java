/*
 * Builds and removes Google Maps polylines for polyline items, taking the points from the source
 * geometry and the width and colour from the line style chosen for the current zoom. Each overlay
 * is tagged with its item, or with the placeholder once the item is cleared.
 */
package map.overlay;

import androidx.annotation.NonNull;

import app.collections3.CollectionConverters;
import app.map.overlay.StyledPolyline;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.cytadex.map.LineStyle;

import map.overlay.PolylineCollection.PolylineItem;

public final class PolylineHost extends BitmapMapObjectHost<PolylineHost, Polyline, LineStyle,
        StyledPolyline, PolylineCollection, PolylineItem> {

    @Override
    public Polyline createOverlay(@NonNull GoogleMap map, @NonNull PolylineItem item, LineStyle style, int zIndex) {
        PolylineOptions options = new PolylineOptions();
        // Each geometry point is converted to a LatLng through LATLNG_CONVERTER, keeping the order
        // of the points.
        options.addAll(CollectionConverters.mapToList(item.source.geometry.getPoints(), null, GoogleMapFragmentImpl.LATLNG_CONVERTER));

        options.clickable(false);
        options.zIndex(zIndex);

        // The width and ARGB colour come from the style picked for this zoom, so a zoom change
        // that selects another style rebuilds the line.
        options.width(style.width);
        options.color(style.color.argb);

        options.geodesic(false);

        return map.addPolyline(options);
    }

    @NonNull
    @Override
    public PolylineCollection createCollection(int zIndex) {
        return new PolylineCollection(this, PolylineItem.class, zIndex);
    }

    @Override
    public void removeOverlay(@NonNull Polyline overlay) {
        overlay.remove();
    }

    @Override
    public void attachItem(@NonNull Polyline overlay, PolylineItem item) {
        overlay.setTag(item != null ? item : PLACEHOLDER_TAG);
    }
}
