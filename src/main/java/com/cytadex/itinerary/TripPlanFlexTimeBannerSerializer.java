/*
 * Reads and writes a flexible-time banner as server id, flex time, a nested trip planner time and,
 * from version 1 on, the banner id. Writing always produces the version 1 layout. Reading accepts
 * versions 0 and 1, so older stored data still loads.
 */
package com.cytadex.itinerary;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;
import com.cytadex.tripplanner.TripPlannerTime;

import java.io.IOException;
import java.util.UUID;

import app.serialization.DataWriter;
import app.serialization.DataReader;
import app.serialization.VersionedSerializer;

/**
 * Custom serializer for the {@link TripPlanFlexTimeBanner} class.
 */
public final class TripPlanFlexTimeBannerSerializer extends VersionedSerializer {

    public TripPlanFlexTimeBannerSerializer(int currentVersion, Class<TripPlanFlexTimeBanner> valueType) {
        super(currentVersion, valueType);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return version >= 0 && version <= 1;
    }

    @NonNull
    @Override
    public final Object readBody(DataReader in, int version) throws IOException {
        ServerId serverId = new ServerId(in.readInt());
        int flexTime = in.readInt();
        TripPlannerTime time = TripPlannerTime.reader.read(in);

        String bannerId;

        // Version 1 data ends with the banner id string, while version 0 data stops after the
        // time. Because a UUID is generated, two reads of the same version 0 bytes give different
        // ids.
        if (version >= 1) {
            bannerId = in.readString();
        } else {
            // Version 0 has no banner id, so a random one is generated
            bannerId = UUID.randomUUID().toString();
        }

        return new TripPlanFlexTimeBanner(serverId, bannerId, flexTime, time);
    }

    @Override
    public final void writeBody(@NonNull Object value, DataWriter out) throws IOException {
        TripPlanFlexTimeBanner data = (TripPlanFlexTimeBanner) value;
        // Only the numeric id of the server id is stored, and readBody wraps it back in a new
        // ServerId.
        out.writeInt(data.serverId.id);
        out.writeInt(data.flexTime);
        // The time is written as version 0 followed by its body
        out.writeInt(0);
        TripPlannerTime.writer.writeBody(data.time, out);
        out.writeString(data.bannerId);
    }
}
