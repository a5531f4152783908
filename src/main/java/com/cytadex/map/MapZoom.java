package com.cytadex.map;

/**
 * The zoom levels the map screens show places at.
 */
public final class MapZoom {

    private MapZoom() {
    }

    /** The zoom a single place is shown at. */
    public static float defaultZoom() {
        return MapFragment.DEFAULT_ZOOM;
    }
}
