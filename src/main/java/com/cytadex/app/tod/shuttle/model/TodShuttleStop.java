/*
 * Holds a shuttle stop as a server id, a coordinate and a name, and passes it through a Parcel
 * using a version 0 serializer shared by writeToParcel and CREATOR. Identity rests on the server
 * id alone, since equals and hashCode both ignore location and name. The serializer writes the id
 * as an int, then the location through the LatLonE6 writer, then the name, and readBody consumes
 * them in that same order.
 */
package com.cytadex.app.tod.shuttle.model;

import app.ui.misc.HashUtils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;

import app.util.Preconditions2;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.network.model.ServerId;

import java.io.IOException;

/**
 * Represents a shuttle stop.
 */
public class TodShuttleStop implements Parcelable {

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final LatLonE6 location;

    @NonNull
    public final String name;

    public TodShuttleStop(@NonNull ServerId id,
                          @NonNull LatLonE6 location,
                          @NonNull String name) {
        // Only location and name go through Preconditions2.checkNotNull here; the id is stored as
        // given.
        this.serverId = id;
        Preconditions2.checkNotNull(location, "location");
        this.location = location;
        Preconditions2.checkNotNull(name, "name");
        this.name = name;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, serializer);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TodShuttleStop)) {
            return false;
        }

        TodShuttleStop other = (TodShuttleStop) o;
        // Two stops with the same id but different names or locations compare equal.
        return serverId.equals(other.serverId);
    }

    @Override
    public final int hashCode() {
        // Hashes the same single field that equals compares, so equal stops share a hash code and
        // hash-based collections treat them as one entry.
        return HashUtils.hash(serverId);
    }

    @NonNull
    @Override
    public final String toString() {
        return "TodShuttleStop{" +
                "id=" + serverId +
                ", location=" + location +
                ", name='" + name + '\'' +
                '}';
    }

    public static final Parcelable.Creator<TodShuttleStop> CREATOR = new Parcelable.Creator<TodShuttleStop>() {
        @Override
        public TodShuttleStop createFromParcel(Parcel source) {
            return (TodShuttleStop) ParcelCodecReader.read(source, serializer);
        }

        @Override
        public TodShuttleStop[] newArray(int size) {
            return new TodShuttleStop[size];
        }
    };

    public static final Serializer serializer = new Serializer(0, TodShuttleStop.class);

    /**
     * A serializer for {@link TodShuttleStop}.
     */
    public static final class Serializer extends VersionedSerializer {
        public Serializer(int version, Class<?> cls) {
            super(version, cls);
        }

        @Override
        public final boolean isSupportedVersion(int version) {
            // Version 0 is the only accepted version, matching the version the static serializer
            // is built with.
            return version == 0;
        }

        @NonNull
        @Override
        public final Object readBody(DataReader reader, int version) throws IOException {
            // The id is rebuilt from the raw int that writeBody takes from serverId.id; changing
            // the order or type on either side breaks reading of data written by the other side.
            ServerId serverId = new ServerId(reader.readInt());
            LatLonE6 location = LatLonE6.READER.read(reader);
            String name = reader.readString();
            return new TodShuttleStop(serverId, location, name);
        }

        @Override
        public final void writeBody(@NonNull Object value, DataWriter writer) throws IOException {
            TodShuttleStop stop = (TodShuttleStop) value;

            // write stop
            writer.writeInt(stop.serverId.id);
            LatLonE6.WRITER.write(stop.location, writer);
            writer.writeString(stop.name);
        }
    }
}
