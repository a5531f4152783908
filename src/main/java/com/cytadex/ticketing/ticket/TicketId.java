/*
 * Holds a ticket's identity as three required parts, a provider server id, an agency key and the
 * agency's ticket id, plus an optional read-only map of string extras that rides along. Equality
 * and hashing use the three parts only, so extras never make one ticket into two distinct keys.
 * The same fields travel two ways: CODER writes them for storage and the Parcelable methods write
 * them for intents. Both use the order provider int, agency key, id, extras count, then key and
 * value pairs, with a count of -1 standing for no map. Each reader must consume the fields in
 * exactly its writer's order.
 */
package com.cytadex.ticketing.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.network.model.ServerId;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Identifies a ticket: the provider's server id, the agency key within the provider, and the
 * ticket's own id at that agency. Optional extras (string pairs) travel with the id but are not
 * part of its identity.
 */
public final class TicketId implements Parcelable {

    /** Writes and reads a ticket id, format version 0. */
    public static final VersionedSerializer<TicketId> CODER = new VersionedSerializer<TicketId>(0, TicketId.class) {
        @Override
        public boolean isSupportedVersion(int requestedVersion) {
            // Returns false for every version but 0, so this body layout is read only for version
            // 0 data.
            return requestedVersion == 0;
        }

        @Override
        public void writeBody(@NonNull TicketId ticketId, DataWriter writer) throws IOException {
            // Fields go out in the order readBody reads them back, so a change to either side
            // needs the same change to the other.
            writer.writeInt(ticketId.providerId.id);
            writer.writeString(ticketId.agencyKey);
            writer.writeString(ticketId.id);
            // -1 marks a missing extras map.
            writer.writeInt(ticketId.extras == null ? -1 : ticketId.extras.size());
            if (ticketId.extras != null) {
                for (Map.Entry<String, String> entry : ticketId.extras.entrySet()) {
                    writer.writeString(entry.getKey());
                    // Keys go through writeString and values through writeNullableString, so a
                    // null value survives the round trip; entries follow the map's own iteration
                    // order.
                    writer.writeNullableString(entry.getValue());
                }
            }
        }

        @NonNull
        @Override
        public TicketId readBody(DataReader reader, int version) throws IOException {
            ServerId providerId = new ServerId(reader.readInt());
            String agencyKey = reader.readString();
            String id = reader.readString();
            int size = reader.readInt();
            Map<String, String> extras = null;
            // A count of -1 leaves extras null, while 0 yields an empty map, so null and empty
            // stay distinct after reading.
            if (size >= 0) {
                extras = new HashMap<>(size);
                for (int i = 0; i < size; i++) {
                    extras.put(reader.readString(), reader.readNullableString());
                }
            }
            return new TicketId(providerId, agencyKey, id, extras);
        }
    };

    /** The same coder, under the names some callers use. */
    public static final VersionedSerializer<TicketId> codec = CODER;
    public static final VersionedSerializer<TicketId> SERIALIZER = CODER;

    @NonNull
    public final ServerId providerId;

    /** The same as {@link #providerId}, under the names some callers read it by. */
    @NonNull
    public final ServerId provider;
    @NonNull
    public final ServerId serverId;

    @NonNull
    public final String agencyKey;

    @NonNull
    public final String id;

    /** The same as {@link #id}, under the names some callers read it by. */
    @NonNull
    public final String ticketId;
    @NonNull
    public final String ticketNumber;

    @Nullable
    public final Map<String, String> extras;

    /** The same as {@link #extras}, under the name some callers read it by. */
    @Nullable
    public final Map<String, String> origin;

    public TicketId(@NonNull ServerId providerId, @NonNull String agencyKey, @NonNull String id) {
        this(providerId, agencyKey, id, null);
    }

    public TicketId(@NonNull ServerId providerId, @NonNull String agencyKey, @NonNull String id, @Nullable Map<String, String> extras) {
        // Each required part is checked here, so a null argument fails with a NullPointerException
        // whose message names that parameter.
        this.providerId = Objects.requireNonNull(providerId, "providerId");
        this.provider = providerId;
        this.serverId = providerId;
        this.agencyKey = Objects.requireNonNull(agencyKey, "agencyKey");
        this.id = Objects.requireNonNull(id, "id");
        this.ticketId = id;
        this.ticketNumber = id;
        // Extras are wrapped read-only, so holders of the id cannot change them through it; origin
        // refers to the same wrapped map.
        this.extras = extras != null ? Collections.unmodifiableMap(extras) : null;
        this.origin = this.extras;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TicketId)) return false;
        TicketId other = (TicketId) o;
        // Extras are left out: two ids with the same provider, agency key and id are equal even if
        // one carries extras and the other none.
        return providerId.equals(other.providerId) && agencyKey.equals(other.agencyKey) && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields that equals compares, so equal ids always give equal
        // hash codes.
        return Objects.hash(providerId, agencyKey, id);
    }

    @NonNull
    @Override
    public String toString() {
        return "TicketId{providerId=" + providerId + ", agencyKey=" + agencyKey + ", id=" + id + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout mirrors CODER's and must match createFromParcel's read order field for
        // field.
        dest.writeInt(providerId.id);
        dest.writeString(agencyKey);
        dest.writeString(id);
        dest.writeInt(extras == null ? -1 : extras.size());
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    public static final Parcelable.Creator<TicketId> CREATOR = new Parcelable.Creator<TicketId>() {
        @Override
        public TicketId createFromParcel(Parcel in) {
            ServerId providerId = new ServerId(in.readInt());
            String agencyKey = in.readString();
            String id = in.readString();
            int size = in.readInt();
            Map<String, String> extras = null;
            // The same -1 convention as readBody: a negative count means no extras map.
            if (size >= 0) {
                extras = new HashMap<>(size);
                for (int i = 0; i < size; i++) {
                    extras.put(in.readString(), in.readString());
                }
            }
            return new TicketId(providerId, agencyKey, id, extras);
        }

        @Override
        public TicketId[] newArray(int size) {
            return new TicketId[size];
        }
    };
}
