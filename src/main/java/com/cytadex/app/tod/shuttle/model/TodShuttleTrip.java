/*
 * Models a shuttle trip that ties an id to a pattern and a schedule, plus a lock time and a flag
 * for inaccurate times, and moves it through a Parcel via a version 1 serializer. Equality and
 * hashing use the trip id only. The serializer reads both version 0 and version 1 bodies. The
 * version 0 layout ends after the schedule, so the two trailing fields fall back to defaults,
 * while writeBody always produces the version 1 layout. Pattern and schedule are nested through
 * their own static serializers.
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

import java.io.IOException;

/**
 * Represents a shuttle trip.
 */
public class TodShuttleTrip implements Parcelable {

    @NonNull
    public final String tripId;

    /**
     * The pattern of the trip.
     */
    @NonNull
    public final TodShuttlePattern pattern;

    /**
     * The schedule of the trip.
     */
    @NonNull
    public final TodShuttleSchedule schedule;

    /**
     * The lock time of the trip, -1 when read from the first serialization version.
     */
    public final long lockTime;

    /**
     * Whether the times of the trip are inaccurate.
     */
    public final boolean inaccurateTimes;

    /**
     * Creates a new shuttle trip.
     *
     * @param tripId          the id of this trip.
     * @param pattern         the pattern of the trip.
     * @param schedule        the times of the trip.
     * @param lockTime        the lock time of the trip.
     * @param inaccurateTimes whether the times in the schedule are inaccurate.
     */
    public TodShuttleTrip(@NonNull String tripId,
                          @NonNull TodShuttlePattern pattern,
                          @NonNull TodShuttleSchedule schedule,
                          long lockTime,
                          boolean inaccurateTimes) {
        // The id, pattern and schedule must be non-null, while lockTime and inaccurateTimes take
        // any value, including the -1 that readBody supplies for version 0 data.
        Preconditions2.checkNotNull(tripId, "id");
        this.tripId = tripId;
        Preconditions2.checkNotNull(pattern, "pattern");
        this.pattern = pattern;
        Preconditions2.checkNotNull(schedule, "schedule");
        this.schedule = schedule;
        this.lockTime = lockTime;
        this.inaccurateTimes = inaccurateTimes;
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
        if (!(o instanceof TodShuttleTrip)) {
            return false;
        }

        TodShuttleTrip trip = (TodShuttleTrip) o;
        // Trips with the same id compare equal even when their pattern, schedule or lock time
        // differ.
        return tripId.equals(trip.tripId);
    }

    @Override
    public final int hashCode() {
        // Hashes only tripId, which keeps hash codes consistent with equals.
        return HashUtils.hash(tripId);
    }

    @NonNull
    @Override
    public final String toString() {
        return "TodShuttleTrip{" +
                "id='" + tripId + '\'' +
                ", pattern=" + pattern +
                ", schedule=" + schedule +
                ", lockTime=" + lockTime +
                ", inaccurateTimes=" + inaccurateTimes +
                '}';
    }

    public static final Parcelable.Creator<TodShuttleTrip> CREATOR = new Parcelable.Creator<TodShuttleTrip>() {
        @Override
        public TodShuttleTrip createFromParcel(Parcel source) {
            return (TodShuttleTrip) ParcelCodecReader.read(source, serializer);
        }

        @Override
        public TodShuttleTrip[] newArray(int size) {
            return new TodShuttleTrip[size];
        }
    };

    /**
     * Version 1 matches the layout writeBody emits, so this number must stay in step with
     * writeBody and with the range isSupportedVersion allows.
     */
    public static final Serializer serializer = new Serializer(1, TodShuttleTrip.class);

    /**
     * A serializer for {@link TodShuttleTrip}.
     */
    public static final class Serializer extends VersionedSerializer {
        public Serializer(int version, Class<?> cls) {
            super(version, cls);
        }

        @Override
        public final boolean isSupportedVersion(int version) {
            // Accepts exactly 0 and 1; any other version, including a higher one, is refused.
            return version >= 0 && version <= 1;
        }

        @NonNull
        @Override
        public final Object readBody(DataReader reader, int version) throws IOException {
            String tripId = reader.readString();
            // Pattern and schedule are read in the same order writeBody writes them; swapping
            // these reads would misread the stream.
            TodShuttlePattern pattern = (TodShuttlePattern) TodShuttlePattern.serializer.read(reader);
            TodShuttleSchedule schedule = (TodShuttleSchedule) TodShuttleSchedule.serializer.read(reader);
            // For version 0 nothing is read here and lockTime becomes -1. For example, a version 0
            // body of id, pattern and schedule yields lockTime -1 and inaccurateTimes false.
            long lockTime = version >= 1 ? reader.readLong() : -1L;
            // The && short-circuits, so readBoolean is only called for version 1; reading it on
            // version 0 data would consume data that is not part of this trip.
            boolean inaccurateTimes = version >= 1 && reader.readBoolean();

            return new TodShuttleTrip(tripId, pattern, schedule, lockTime, inaccurateTimes);
        }

        @Override
        public final void writeBody(@NonNull Object value, DataWriter writer) throws IOException {
            TodShuttleTrip trip = (TodShuttleTrip) value;

            // write trip, nested objects as their serializer version followed by their body
            writer.writeString(trip.tripId);
            VersionedSerializer patternSerializer = TodShuttlePattern.serializer;
            writer.writeInt(patternSerializer.version);
            patternSerializer.writeBody(trip.pattern, writer);
            VersionedSerializer scheduleSerializer = TodShuttleSchedule.serializer;
            writer.writeInt(scheduleSerializer.version);
            scheduleSerializer.writeBody(trip.schedule, writer);
            // The two trailing fields are written unconditionally, so every body written here is
            // in the version 1 layout, which readBody reads back through its version 1 path.
            writer.writeLong(trip.lockTime);
            writer.writeBoolean(trip.inaccurateTimes);
        }
    }
}
