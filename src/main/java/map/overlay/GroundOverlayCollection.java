/*
 * Holds the ground overlay items for one z-indexed layer. Each GroundOverlayData is wrapped in an
 * item, and an item counts as in view when its position point lies inside the visible region. The
 * base collection handles scheduling, clearing and removal.
 */
package map.overlay;

import androidx.annotation.NonNull;

import app.map.overlay.GroundOverlayData;
import app.ui.misc.HashUtils;

import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.VisibleRegion;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.map.GroundOverlayStyle;

public final class GroundOverlayCollection extends MapItemCollection<GroundOverlayHost, GroundOverlay, GroundOverlayStyle,
        GroundOverlayData, GroundOverlayCollection.GroundOverlayItem> {

    public GroundOverlayCollection(GroundOverlayHost host, Class<GroundOverlayItem> itemClass, int zIndex) {
        super(host, itemClass, zIndex);
    }

    @NonNull
    @Override
    public GroundOverlayItem createItem(@NonNull GroundOverlayData source) {
        return new GroundOverlayItem(source);
    }

    @Override
    public boolean isItemInRegion(@NonNull VisibleRegion region, @NonNull GroundOverlayItem item) {
        // Only the single position point is tested, not the width and height. An overlay whose
        // point is outside the region is treated as off-screen even if part of its image would
        // reach into view.
        LatLonE6 position = item.source.geometry.position;
        return HashUtils.contains(region, position);
    }

    /**
     * Adds no state beyond the source, overlay and style held by MapItem2.
     */
    public static final class GroundOverlayItem extends MapItem2<GroundOverlayData, GroundOverlay, GroundOverlayStyle> {

        public GroundOverlayItem(@NonNull GroundOverlayData source) {
            super(source);
        }
    }
}
