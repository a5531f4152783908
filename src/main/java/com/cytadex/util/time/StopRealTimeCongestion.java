package com.cytadex.util.time;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.hashing.HashUtils;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

/**
 * One congestion report of a stop or of one of its platforms: when it was reported (UTC millis),
 * the congestion level and the report's source, as the server's protocol numbers them.
 */
public class StopRealTimeCongestion {

    public final long reportTimeUtc;

    public final int level;

    public final int source;

    public StopRealTimeCongestion(long reportTimeUtc, int level, int source) {
        this.reportTimeUtc = reportTimeUtc;
        this.level = level;
        this.source = source;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof StopRealTimeCongestion)) {
            return false;
        }
        StopRealTimeCongestion other = (StopRealTimeCongestion) o;
        return reportTimeUtc == other.reportTimeUtc && level == other.level && source == other.source;
    }

    @Override
    public final int hashCode() {
        return HashUtils.hashInts(Long.hashCode(reportTimeUtc), level, source);
    }

    public static final VersionedSerializer<StopRealTimeCongestion> CODER =
            new VersionedSerializer<StopRealTimeCongestion>(0, StopRealTimeCongestion.class) {
                @Override
                public boolean isSupportedVersion(int dataVersion) {
                    return dataVersion == 0;
                }

                @NonNull
                @Override
                public StopRealTimeCongestion readBody(DataReader reader, int dataVersion) throws IOException {
                    long reportTimeUtc = reader.readLong();
                    int level = reader.readInt();
                    int source = reader.readInt();
                    return new StopRealTimeCongestion(reportTimeUtc, level, source);
                }

                @Override
                public void writeBody(@NonNull StopRealTimeCongestion value, DataWriter writer) throws IOException {
                    writer.writeLong(value.reportTimeUtc);
                    writer.writeInt(value.level);
                    writer.writeInt(value.source);
                }
            };
}
