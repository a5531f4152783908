package com.cytadex.map;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.LatLonE6;

/**
 * A camera move that a screen hands the map ({@link MapFragment#applyCameraUpdate}). A centre keeps
 * the zoom, a zoom keeps the centre.
 */
public abstract class MapCameraUpdate {

    private MapCameraUpdate() {
    }

    public static final class Center extends MapCameraUpdate {
        @NonNull
        public final LatLonE6 center;
        public final int padding;

        public Center(@NonNull LatLonE6 center, int padding) {
            this.center = center;
            this.padding = padding;
        }
    }

    public static final class Zoom extends MapCameraUpdate {
        public final float zoom;

        public Zoom(float zoom) {
            this.zoom = zoom;
        }
    }
}
