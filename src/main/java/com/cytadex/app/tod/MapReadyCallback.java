/*
 * Waits for a dockless route leg's map. When notified, it calls the leg's onMapReady if the map
 * fragment reports ready; otherwise it registers a fresh callback for the same leg and waits
 * again.
 */
package com.cytadex.app.tod;

import com.cytadex.map.MapFragment;

public final class MapReadyCallback implements MapFragment.OnMapReadyListener {
    public final DocklessRouteLeg host;

    public MapReadyCallback(DocklessRouteLeg host) {
        this.host = host;
    }

    @Override
    public final void onMapReady() {
        final DocklessRouteLeg docklessRouteLeg = this.host;
        final MapFragment mapFragment = docklessRouteLeg.mapFragment;
        if (!mapFragment.isMapReady()) {
            mapFragment.addOnMapReadyListener(new MapReadyCallback(docklessRouteLeg));
        } else {
            docklessRouteLeg.onMapReady();
        }
    }
}
