/*
 * Serializes a TransitStopPlatform as its name string and then its line references.
 */
package com.cytadex.transit;

import androidx.annotation.NonNull;

import com.cytadex.database.DbEntityRef;

import java.io.IOException;

import app.serialization.DataWriter;
import app.serialization.VersionedWriter;

public final class TransitStopPlatformWriter extends VersionedWriter {

    public TransitStopPlatformWriter(int version) {
        super(version);
    }

    @Override
    public final void writeBody(@NonNull Object o, @NonNull DataWriter writer) throws IOException {
        TransitStopPlatform value = (TransitStopPlatform) o;
        writer.writeString(value.name);
        // Uses the same coder that TransitStopPlatformReader passes to readList.
        writer.writeCollection(value.lineRefs, DbEntityRef.TRANSIT_LINE_REF_CODER);
    }
}
