/*
 * Rebuilds a GeofencePath from a versioned stream, accepting only version 0. It reads back the
 * geofence list that GeofencePathSerializer wrote.
 */
package com.cytadex.navigation;

import java.io.IOException;
import java.util.ArrayList;

import app.serialization.DataReader;
import app.serialization.VersionedReader;

public final class GeofencePathFactory extends VersionedReader {

    public GeofencePathFactory(Class<GeofencePath> type) {
        super(type);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return version == 0;
    }

    @Override
    public final Object readBody(DataReader reader, int version) throws IOException {
        // An empty list read here makes the GeofencePath constructor throw
        // IllegalArgumentException.
        ArrayList<NavigationGeofence> geofences = reader.readList(NavigationGeofence.parser);
        return new GeofencePath(geofences);
    }
}
