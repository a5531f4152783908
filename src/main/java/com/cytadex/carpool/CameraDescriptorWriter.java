/*
 * Writes a CameraDescriptor as pitch, bearing and zoom floats, the order CameraDescriptorReader
 * reads them.
 */
package com.cytadex.carpool;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataWriter;
import app.serialization.VersionedWriter;

/**
 * Writer for the {@link  CameraDescriptor} model
 */
public final class CameraDescriptorWriter extends VersionedWriter<CameraDescriptor> {

    public CameraDescriptorWriter(int version) {
        super(version);
    }

    @Override

    public final void writeBody(@NonNull CameraDescriptor value, @NonNull DataWriter writer) throws IOException {
        // Changing this order needs the reader changed the same way.
        writer.writeFloat(value.pitch);
        writer.writeFloat(value.bearing);
        writer.writeFloat(value.zoom);
    }
}
