/*
 * Writes and reads a StopEmbarkation as its two embarkation types followed by its two messages,
 * and treats only data version 0 as supported.
 */
package com.cytadex.util.time;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

public final class StopEmbarkationCoder extends VersionedSerializer<StopEmbarkation> {

    public StopEmbarkationCoder(int version, Class<StopEmbarkation> type) {
        super(version, type);
    }

    @Override
    public final boolean isSupportedVersion(int dataVersion) {
        return dataVersion == 0;
    }

    @Override
    @NonNull
    public final StopEmbarkation readBody(DataReader dr, int dataVersion) throws IOException {
        // Fields are read in exactly the order writeBody writes them, so reordering either side
        // misreads the stream.
        StopEmbarkationType pickup = StopEmbarkationType.CODER.read(dr);
        StopEmbarkationType dropOff = StopEmbarkationType.CODER.read(dr);
        String pickupMessge = dr.readCharString();
        String dropOffMessage = dr.readCharString();

        // If either type read back is null, the constructor's null check fails here.
        return new StopEmbarkation(pickup, dropOff, pickupMessge, dropOffMessage);
    }

    @Override
    public final void writeBody(@NonNull StopEmbarkation o, DataWriter dw) throws IOException {
        // Types first, then messages, matching the order readBody expects.
        StopEmbarkationType.CODER.write(o.pickup, dw);
        StopEmbarkationType.CODER.write(o.dropOff, dw);
        dw.writeCharString(o.pickupMessage);
        dw.writeCharString(o.dropOffMessage);
    }
}
