package app.map.overlay;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.map.GroundOverlayStyle;

/**
 * An image laid on the ground: a position with the width and height in meters that it covers.
 */
public final class GroundOverlayData extends StyledItem<GroundOverlayData.GroundOverlayLocation, GroundOverlayStyle> {

    public GroundOverlayData(Object tag, @NonNull GroundOverlayLocation geometry, @NonNull ZoomStyleSpec<GroundOverlayStyle> style) {
        super(tag, geometry, style);
    }

    /** Where a ground overlay lies: its position and its size in meters. */
    public static final class GroundOverlayLocation {

        @NonNull
        public final LatLonE6 position;
        public final float width;
        public final float height;

        public GroundOverlayLocation(@NonNull LatLonE6 position, float width, float height) {
            this.position = position;
            this.width = width;
            this.height = height;
        }
    }
}
