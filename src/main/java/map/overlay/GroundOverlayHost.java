/*
 * Turns ground overlay items into Google Maps GroundOverlay objects and removes them again, acting
 * as the host that the collections call through. createOverlay builds the options from the item's
 * geometry and the style's icon bitmap. attachItem tags each overlay with its item, or with the
 * shared placeholder once the item has been cleared.
 */
package map.overlay;

import androidx.annotation.NonNull;

import decoders.BitmapIcon;
import app.map.overlay.GroundOverlayData;
import app.map.overlay.GroundOverlayData.GroundOverlayLocation;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.cytadex.map.GroundOverlayStyle;

import map.overlay.GroundOverlayCollection.GroundOverlayItem;

public final class GroundOverlayHost extends BitmapMapObjectHost<GroundOverlayHost, GroundOverlay, GroundOverlayStyle,
        GroundOverlayData, GroundOverlayCollection, GroundOverlayItem> {

    @Override
    public GroundOverlay createOverlay(@NonNull GoogleMap map, @NonNull GroundOverlayItem item, GroundOverlayStyle style, int zIndex) {
        GroundOverlayOptions options = new GroundOverlayOptions();

        GroundOverlayLocation geometry = item.source.geometry;
        // The GroundOverlayOptions position call takes the width and height in meters around the
        // converted position.
        options.position(GoogleMapFragmentImpl.toLatLng(geometry.position), geometry.width, geometry.height);

        // Bearing is fixed at zero, so every ground image stays aligned north-up.
        options.bearing(0);

        BitmapIcon icon = style.icon;
        // A fresh descriptor is built from the style bitmap for every overlay created.
        options.image(BitmapDescriptorFactory.fromBitmap(icon.bitmap));
        // A null icon anchor leaves the default anchor of the overlay options in place.
        if (icon.anchor != null) {
            options.anchor(icon.anchor.x, icon.anchor.y);
        }

        return map.addGroundOverlay(options);
    }

    @NonNull
    @Override
    public GroundOverlayCollection createCollection(int zIndex) {
        // Passing this host as owner routes the collection's scheduleItem and clearItem back to
        // these methods.
        return new GroundOverlayCollection(this, GroundOverlayItem.class, zIndex);
    }

    @Override
    public void removeOverlay(@NonNull GroundOverlay overlay) {
        overlay.remove();
    }

    @Override
    public void attachItem(@NonNull GroundOverlay overlay, GroundOverlayItem item) {
        // clearItem passes a null item after removal, which swaps the tag to PLACEHOLDER_TAG so
        // the removed overlay no longer references the item.
        overlay.setTag(item != null ? item : PLACEHOLDER_TAG);
    }
}
