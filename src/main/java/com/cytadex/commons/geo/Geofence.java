package com.cytadex.commons.geo;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

/**
 * A circle on the map: the area within {@link #b} metres of the centre {@link #a}.
 */
public final class Geofence {

    /** The centre. */
    @NonNull
    public final LatLonE6 a;

    /** The radius in metres. */
    public final float b;

    public Geofence(@NonNull LatLonE6 center, float radiusMeters) {
        this.a = center;
        this.b = radiusMeters;
    }

    public static final Serializer<Geofence> CODER = new Serializer<Geofence>() {
        @Override
        public void write(@NonNull Geofence geofence, DataWriter writer) throws IOException {
            LatLonE6.WRITER.write(geofence.a, writer);
            writer.writeFloat(geofence.b);
        }

        @Override
        public Geofence read(DataReader reader) throws IOException {
            return new Geofence(LatLonE6.READER.read(reader), reader.readFloat());
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "Geofence{center=" + a + ", radius=" + b + '}';
    }
}
