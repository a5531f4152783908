/*
 * Runs once the map is ready and creates the overlay for one newly scheduled item. If no refresh
 * has filled in the collection's visible region and zoom yet, it reads them from the map first. It
 * then creates, tags and stores an overlay only when the item is in that region and its source
 * style yields a style for that zoom.
 */
package map.overlay;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.cytadex.map.LayerStyle;

public final class ItemAddCallback implements OnMapReadyCallback {

    public final MapItemCollection collection;
    public final MapItem2 item;

    public ItemAddCallback(MapItemCollection collection, MapItem2 item) {
        this.collection = collection;
        this.item = item;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        MapItemCollection collection = this.collection;
        if (collection.visibleRegion == null) {
            collection.visibleRegion = map.getProjection().getVisibleRegion();
        }
        // A zoom of -1 means it has not been read yet. The stored value is the camera zoom plus
        // one, e.g. a camera zoom of 14.0 is stored as 15.0, matching what ItemRefreshCallback
        // stores.
        if (collection.zoom == -1) {
            collection.zoom = map.getCameraPosition().zoom + 1;
        }

        // Uses the cached region, which may be older than the current camera until the next
        // refresh replaces it.
        if (collection.isItemInRegion(collection.visibleRegion, item)) {
            MapItem2 item = this.item;

            LayerStyle newStyle = item.source.style.forZoom(collection.zoom);

            // When there is no style for this zoom, the item is left without an overlay.
            if (newStyle != null) {
                item.style = newStyle;

                MapObjectHost owner = collection.owner;

                Object overlay = owner.createOverlay(map, item, newStyle, collection.zIndex);
                owner.attachItem(overlay, item);
                // Storing the overlay marks the item as drawn, which collectItems and
                // ItemRefreshCallback both test.
                item.overlay = overlay;
            }
        }
    }
}
