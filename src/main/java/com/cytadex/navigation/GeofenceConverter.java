package com.cytadex.navigation;

import com.cytadex.commons.geo.Geofence;
import com.cytadex.commons.geo.LatLonE6;
import com.telmezo.cytadex.protocol.common.MVGeofence;

/**
 * Makes the geofences the navigation server sends (a navigation's critical areas) the app's.
 */
public final class GeofenceConverter {

    private GeofenceConverter() {
    }

    public static Geofence fromProtocol(MVGeofence geofence) {
        return new Geofence(new LatLonE6(geofence.center.latitude, geofence.center.longitude), (float) geofence.radius);
    }
}
