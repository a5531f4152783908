/*
 * Holds the marker items for one layer and lets callers read and move a marker by its token. Each
 * item keeps its own position, copied from the source geometry when the item is created. Both the
 * region test and overlay creation use that position, so a moved marker is culled and redrawn at
 * its new place.
 */
package map.overlay;

import androidx.annotation.NonNull;

import app.map.overlay.MapItemList;
import app.map.overlay.PointZoomMarker;
import app.ui.misc.HashUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.VisibleRegion;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.map.MarkerZoomStyle;

public final class MarkerCollection extends MapItemCollection<MarkerHost, Marker, MarkerZoomStyle,
        PointZoomMarker, MarkerCollection.MarkerItem> implements MapItemList {

    public MarkerCollection(MarkerHost host, Class<MarkerItem> itemClass, int zIndex) {
        super(host, itemClass, zIndex);
    }

    @NonNull
    @Override
    public MarkerItem createItem(@NonNull PointZoomMarker source) {
        MarkerItem item = new MarkerItem(source);
        // Later moves change only this field, never the source geometry.
        item.position = source.geometry;
        return item;
    }

    @Override
    public boolean isItemInRegion(@NonNull VisibleRegion region, @NonNull MarkerItem item) {
        // Tests the item's current position, which may differ from the source after setPosition2.
        return HashUtils.contains(region, item.position);
    }

    @NonNull
    @Override
    public LatLonE6 getPosition(@NonNull Object token) {
        MarkerItem item = findItem(token);
        return item.position;
    }

    @Override
    public void setPosition2(@NonNull Object token, @NonNull LatLonE6 position) {
        MarkerItem item = findItem(token);
        // The stored position changes even when no marker is drawn, so a later ItemAddCallback
        // places the marker at the new spot.
        item.position = position;

        Marker overlay = item.overlay;
        if (overlay != null) {
            // A drawn marker is moved in place rather than recreated.
            overlay.setPosition(position != null ? new LatLng(position.getLatitude(), position.getLongitude()) : null);
        }
    }

    public static final class MarkerItem extends MapItem2<PointZoomMarker, Marker, MarkerZoomStyle> {

        @NonNull
        public LatLonE6 position;

        public MarkerItem(@NonNull PointZoomMarker source) {
            super(source);
        }
    }
}
