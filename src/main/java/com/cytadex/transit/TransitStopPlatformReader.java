/*
 * Rebuilds a TransitStopPlatform by reading the name and then the list of line references, in the
 * order TransitStopPlatformWriter writes them.
 */
package com.cytadex.transit;

import androidx.annotation.NonNull;

import com.cytadex.database.DbEntityRef;

import java.io.IOException;
import java.util.ArrayList;

import app.serialization.DataReader;
import app.serialization.VersionedReader;

public final class TransitStopPlatformReader extends VersionedReader {

    public TransitStopPlatformReader(Class type) {
        super(type);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        // Accepts only version 0, the version TransitStopPlatform.WRITER uses.
        return version == 0;
    }

    @Override
    public final TransitStopPlatform readBody(@NonNull DataReader reader, int version) throws IOException {
        // Uses readString, unlike the pathway reader's readCharString, to match writeString in the
        // platform writer.
        final String name = reader.readString();
        // Must use the same coder as the writer's writeCollection call so each reference decodes
        // as it was encoded.
        final ArrayList<DbEntityRef<TransitLine>> lineRefs = reader.readList(DbEntityRef.TRANSIT_LINE_REF_CODER);

        return new TransitStopPlatform(name, lineRefs);
    }
}
