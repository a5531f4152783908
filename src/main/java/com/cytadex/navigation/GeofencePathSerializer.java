/*
 * Writes a GeofencePath body as its geofence collection, using the version passed to the
 * constructor. GeofencePath passes 0, the only version GeofencePathFactory accepts.
 */
package com.cytadex.navigation;

import java.io.IOException;

import app.serialization.DataWriter;
import app.serialization.VersionedWriter;

public final class GeofencePathSerializer extends VersionedWriter {

    public GeofencePathSerializer(int version) {
        super(version);
    }

    @Override
    public final void writeBody(Object value, DataWriter writer) throws IOException {
        GeofencePath data = (GeofencePath) value;
        writer.writeCollection(data.geofences, NavigationGeofence.serializer);
    }
}
