/*
 * Rebuilds a TransitStopPathway from a DataReader in the writer's field order: the server id int,
 * the flags int, the char-string name, and then the location through LatLonE6.READER.
 */
package com.cytadex.transit;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.network.model.ServerId;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.VersionedReader;

/**
 * Reader for {@link TransitStopPathway}.
 */
public final class TransitStopPathwayReader extends VersionedReader {

    public TransitStopPathwayReader(Class type) {
        super(type);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        // Only version 0 is accepted, the version that TransitStopPathway.WRITER is built with.
        return version == 0;
    }

    @Override
    public final TransitStopPathway readBody(@NonNull DataReader reader, int version) throws IOException {
        // Java evaluates arguments left to right, so the reads happen in the order the writer
        // wrote the fields.
        return new TransitStopPathway(
                new ServerId(reader.readInt()),
                reader.readInt(), // flags
                reader.readCharString(), // name
                LatLonE6.READER.read(reader) // location
        );
    }
}
