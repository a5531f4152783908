/*
 * Serializes StopRealTimeInformation as a single map of string keys to congestion records. Values
 * use the congestion record's own coder, and only data version 0 is treated as supported.
 */
package com.cytadex.util.time;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;
import app.serialization.VersionedSerializer;

public final class StopRealTimeInformationCoder extends VersionedSerializer<StopRealTimeInformation> {

    public StopRealTimeInformationCoder(int version, Class<StopRealTimeInformation> type) {
        super(version, type);
    }

    @Override
    public final boolean isSupportedVersion(int dataVersion) {
        return dataVersion == 0;
    }

    @Override
    @NonNull
    public final StopRealTimeInformation readBody(DataReader dr, int dataVersion) throws IOException {
        // Entries land in a fresh HashMap, so the resulting object's map is not shared with
        // anything else.
        Map<String, StopRealTimeCongestion> congestionInformation = dr.readMap(Serializer.STRING, StopRealTimeCongestion.CODER, new HashMap<>());
        return new StopRealTimeInformation(congestionInformation);
    }

    @Override
    public final void writeBody(@NonNull StopRealTimeInformation o, DataWriter dw) throws IOException {
        // The key and value serializers must match those used in readBody.
        dw.writeMap(o.congestionInformation, Serializer.STRING, StopRealTimeCongestion.CODER);
    }
}
