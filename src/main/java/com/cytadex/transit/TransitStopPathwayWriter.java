/*
 * Serializes a TransitStopPathway as its server id int, flags, char-string name and then its
 * location.
 */
package com.cytadex.transit;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.LatLonE6;

import java.io.IOException;

import app.serialization.DataWriter;
import app.serialization.VersionedWriter;

/**
 * Writer for {@link TransitStopPathway}.
 */
public final class TransitStopPathwayWriter extends VersionedWriter {

    public TransitStopPathwayWriter(int version) {
        super(version);
    }

    @Override
    public final void writeBody(@NonNull Object o, @NonNull DataWriter writer) throws IOException {
        // Passing any other type fails here with ClassCastException.
        TransitStopPathway value = (TransitStopPathway) o;
        // This order must match TransitStopPathwayReader.readBody field for field.
        writer.writeInt(value.getServerId().id);
        writer.writeInt(value.flags);
        writer.writeCharString(value.name);
        LatLonE6.WRITER.write(value.getLocation(), writer);
    }
}
