/*
 * Once the map reports ready, moves the camera to the center of the metro context's area and then
 * applies the map fragment's default zoom, as two separate camera updates both passed true.
 */
package com.cytadex.app.home.homepage2;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.map.MapCameraUpdate;
import com.cytadex.map.MapFragment;

import app.core.MetroContext;

public final class HomeMapReadyCallback implements MapFragment.OnMapReadyListener {

    public final HomeMapController controller;
    public final MetroContext metroContext;

    public HomeMapReadyCallback(HomeMapController controller, MetroContext metroContext) {
        this.controller = controller;
        this.metroContext = metroContext;
    }

    @Override
    public final void onMapReady() {
        HomeMapController controller = this.controller;
        MapFragment mapFragment = controller.mapFragment;
        LatLonE6 center = metroContext.area.center;
        mapFragment.applyCameraUpdate(new MapCameraUpdate.Center(center, 0), true);
        MapFragment zoomMapFragment = controller.mapFragment;
        // The zoom update is issued after the center update, and its level comes from the
        // fragment's own default rather than from anything stored in this callback.
        float zoom = zoomMapFragment.getDefaultZoom();
        zoomMapFragment.applyCameraUpdate(new MapCameraUpdate.Zoom(zoom), true);
    }
}
