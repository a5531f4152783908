/*
 * Re-syncs every item of one collection with the current camera once the map is ready. It stores
 * the new visible region and zoom, and removes the overlays of items outside the region. It
 * rebuilds overlays whose zoom-dependent style changed, then schedules every item still lacking an
 * overlay so ItemAddCallback can create it.
 */
package map.overlay;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.cytadex.map.LayerStyle;

import java.util.Set;

public final class ItemRefreshCallback implements OnMapReadyCallback {

    public final MapItemCollection collection;

    public ItemRefreshCallback(MapItemCollection collection) {
        this.collection = collection;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        MapItemCollection collection = this.collection;
        Set items = collection.items;

        collection.visibleRegion = map.getProjection().getVisibleRegion();
        float zoom = map.getCameraPosition().zoom + 1;
        // Styles are re-evaluated only when the zoom changed. A pure pan just clears off-screen
        // items and schedules the rest.
        boolean relevantRefresh = zoom != collection.zoom;
        collection.zoom = zoom;

        // A hidden collection still records the region and zoom, so showing it later works from
        // fresh values.
        if (collection.visible) {
            for (Object i : items) {
                @SuppressWarnings({"rawtypes", "unchecked"}) MapItem2 item = (MapItem2) i;

                if (!collection.isItemInRegion(collection.visibleRegion, item)) {
                    collection.clearItem(item);
                } else if (relevantRefresh) {
                    LayerStyle oldStyle = item.style;
                    LayerStyle newStyle = item.source.style.forZoom(collection.zoom);

                    // Styles are compared by reference. If forZoom returns the same style object
                    // for the new zoom, the existing overlay is kept.
                    if (oldStyle != newStyle) {
                        collection.clearItem(item);

                        // When the new zoom has no style, the item stays cleared, with its style
                        // reset to null by clearItem.
                        if (newStyle != null) {
                            item.style = newStyle;

                            MapObjectHost owner = collection.owner;

                            Object overlay = owner.createOverlay(map, item, newStyle, collection.zIndex);
                            owner.attachItem(overlay, item);
                            item.overlay = overlay;
                        }
                    }
                }
            }

            // This pass also schedules items cleared above for leaving the region. ItemAddCallback
            // tests the region again and creates nothing while they stay out of view. Because the
            // host's map is already set, each scheduled callback runs at once instead of being
            // queued.
            for (Object i : items) {
                @SuppressWarnings({"rawtypes", "unchecked"}) MapItem2 item = (MapItem2) i;

                if (item.overlay == null) {
                    collection.scheduleItem(item);
                }
            }
        }
    }
}
