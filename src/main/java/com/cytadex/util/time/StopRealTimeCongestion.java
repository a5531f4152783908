/*
 * Holds one crowding report as an immutable value: the fields are set once in the constructor,
 * equality and hashing cover all three, and a versioned coder stores the report time first, then
 * the level and the source through their own coders.
 */
package com.cytadex.util.time;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.hashing.HashUtils;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

/**
 * One congestion report of a stop or of one of its platforms: when it was reported (UTC millis),
 * how crowded it is and where the report came from.
 */
public class StopRealTimeCongestion {

    public final long reportTimeUtc;

    @NonNull
    public final CongestionLevel level;

    @NonNull
    public final CongestionSource source;

    public StopRealTimeCongestion(long reportTimeUtc, @NonNull CongestionLevel level, @NonNull CongestionSource source) {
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
        // Level and source are enums, so == compares them by identity; making equals and hashCode
        // final keeps subclasses from breaking the match between them.
        return reportTimeUtc == other.reportTimeUtc && level == other.level && source == other.source;
    }

    @Override
    public final int hashCode() {
        // Reports that are equal have the same time and ordinals, so they hash alike; the hash
        // depends on the order of the enum constants.
        return HashUtils.hashInts(Long.hashCode(reportTimeUtc), level.ordinal(), source.ordinal());
    }

    public static final VersionedSerializer<StopRealTimeCongestion> CODER =
            new VersionedSerializer<StopRealTimeCongestion>(0, StopRealTimeCongestion.class) {
                @Override
                public boolean isSupportedVersion(int dataVersion) {
                    // Only version 0, the version passed to the constructor above, is accepted for
                    // reading.
                    return dataVersion == 0;
                }

                @NonNull
                @Override
                public StopRealTimeCongestion readBody(DataReader reader, int dataVersion) throws IOException {
                    // Fields are read in exactly the order writeBody writes them; changing one
                    // side alone would misread the stream.
                    long reportTimeUtc = reader.readLong();
                    CongestionLevel level = CongestionLevel.CODER.read(reader);
                    CongestionSource source = CongestionSource.CODER.read(reader);
                    return new StopRealTimeCongestion(reportTimeUtc, level, source);
                }

                @Override
                public void writeBody(@NonNull StopRealTimeCongestion value, DataWriter writer) throws IOException {
                    writer.writeLong(value.reportTimeUtc);
                    CongestionLevel.CODER.write(value.level, writer);
                    CongestionSource.CODER.write(value.source, writer);
                }
            };
}
