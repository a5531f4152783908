package com.cytadex.tripplanner;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.EnumValueCoder;
import app.serialization.VersionedSerializer;

import java.io.IOException;

/**
 * When a planned trip leaves or arrives. A departure without a time ({@link #now()}) leaves now;
 * the last departure of the day has no time either.
 */
public final class TripPlannerTime {

    public enum Type {
        DEPART,
        ARRIVE,
        LAST;

        public static final EnumValueCoder<Type> CODER = new EnumValueCoder<>(Type.class, values());
    }

    /** The time of a trip that has none: now, or the last departure. */
    public static final long NO_TIME = -1L;

    public static final VersionedSerializer<TripPlannerTime> READER = new VersionedSerializer<TripPlannerTime>(0, TripPlannerTime.class) {
        @Override
        public TripPlannerTime readBody(DataReader reader, int version) throws IOException {
            Type type = Type.CODER.decode(reader.readShort());
            return new TripPlannerTime(type, reader.readLong());
        }

        @Override
        public void writeBody(@NonNull TripPlannerTime time, DataWriter writer) throws IOException {
            writer.writeShort(Type.CODER.encode(time.type));
            writer.writeLong(time.time);
        }

        @Override
        public boolean isSupportedVersion(int requestedVersion) {
            return requestedVersion == 0;
        }
    };

    public static final VersionedSerializer<TripPlannerTime> WRITER = READER;

    public static final VersionedSerializer<TripPlannerTime> reader = READER;

    public static final VersionedSerializer<TripPlannerTime> writer = READER;

    @NonNull
    public final Type type;

    /** Epoch millis, or {@link #NO_TIME}. */
    public final long time;

    public TripPlannerTime(@NonNull Type type, long time) {
        this.type = type;
        this.time = time;
    }

    @NonNull
    public static TripPlannerTime now() {
        return new TripPlannerTime(Type.DEPART, NO_TIME);
    }

    @NonNull
    public static TripPlannerTime defaultTime() {
        return now();
    }

    public boolean isNow() {
        return type == Type.DEPART && time == NO_TIME;
    }

    public boolean isLast() {
        return type == Type.LAST;
    }

    public boolean isLastDeparture() {
        return isLast();
    }

    /** A departure or arrival without a time of its own, such as {@link #now()}. */
    public boolean isInvalid() {
        return type != Type.LAST && time < 0;
    }

    /** The chosen time, or the current time when the trip has none. */
    public long getTimeMillis() {
        return time < 0 ? System.currentTimeMillis() : time;
    }

    public long getMillis() {
        return getTimeMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TripPlannerTime)) return false;
        TripPlannerTime other = (TripPlannerTime) o;
        return type == other.type && time == other.time;
    }

    @Override
    public int hashCode() {
        return 31 * type.hashCode() + Long.hashCode(time);
    }

    @NonNull
    @Override
    public String toString() {
        return "TripPlannerTime(" + type + ", " + time + ")";
    }
}
