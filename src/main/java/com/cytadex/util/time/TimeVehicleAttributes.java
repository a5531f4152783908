/*
 * Holds an optional congestion level for a departure's vehicle and encodes it through CODER. The
 * writer stores the level as a nullable value with CongestionLevel's own coder, and the reader
 * reads it back the same way, so a null level comes back as null.
 */
package com.cytadex.util.time;

import androidx.annotation.Nullable;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

/** What the server reports of the vehicle of a departure: how crowded it is, when known. */
public final class TimeVehicleAttributes {

    @Nullable
    public final CongestionLevel congestionLevel;

    public TimeVehicleAttributes(@Nullable CongestionLevel congestionLevel) {
        this.congestionLevel = congestionLevel;
    }

    public static final Serializer<TimeVehicleAttributes> CODER = new Serializer<TimeVehicleAttributes>() {
        @Override
        public void write(TimeVehicleAttributes attributes, DataWriter writer) throws IOException {
            // The write here and the read below must stay in the same order, field for field.
            writer.writeNullable(attributes.congestionLevel, CongestionLevel.CODER);
        }

        @Override
        public TimeVehicleAttributes read(DataReader reader) throws IOException {
            return new TimeVehicleAttributes(reader.readNullable(CongestionLevel.CODER));
        }
    };
}
