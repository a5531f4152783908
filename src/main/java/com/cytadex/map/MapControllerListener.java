package com.cytadex.map;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.LatLonE6;

/**
 * Told by a map engine when its map is set up, and the camera moves that an engine is asked for.
 */
public interface MapControllerListener {

    /** The engine holds its map and has drawn what was queued for it. */
    void onMapInitialized();

    /** A camera move: where to look and at which zoom; mode 0 moves at once, any other mode animates. */
    final class CameraChange {
        public LocationTarget target;
        public ZoomTarget zoom;
        public int mode;
    }

    /** The point the camera centers on. */
    final class LocationTarget {
        @NonNull
        public final LatLonE6 location;
        public final int flags;

        public LocationTarget(@NonNull LatLonE6 location, int flags) {
            this.location = location;
            this.flags = flags;
        }
    }

    /** The zoom the camera takes. */
    final class ZoomTarget {
        public final float zoom;

        public ZoomTarget(float zoom) {
            this.zoom = zoom;
        }
    }
}
