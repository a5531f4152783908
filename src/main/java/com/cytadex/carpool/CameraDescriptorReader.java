/*
 * Reads a CameraDescriptor back as three floats, accepting only version 0.
 */
package com.cytadex.carpool;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.VersionedReader;

/**
 * Parcelable Reader for the {@link  CameraDescriptor} model
 */
public final class CameraDescriptorReader extends VersionedReader<CameraDescriptor> {

    public CameraDescriptorReader(Class<CameraDescriptor> descriptorClass) {
        super(descriptorClass);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return version == 0;
    }

    @NonNull
    @Override
    public final CameraDescriptor readBody(@NonNull DataReader reader, int i) throws IOException {
        // Pitch, bearing, zoom: the order CameraDescriptorWriter writes them in; all are floats,
        // so a mismatch would swap values without failing.
        float pitch = reader.readFloat();
        float bearing = reader.readFloat();
        float zoom = reader.readFloat();
        return new CameraDescriptor(pitch, bearing, zoom);
    }
}
