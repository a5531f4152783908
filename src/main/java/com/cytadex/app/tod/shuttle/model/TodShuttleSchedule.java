/*
 * Wraps an array of long times and moves it across a Parcel by delegating to a versioned
 * serializer. writeToParcel hands the object to ParcelCodecWriter with the static serializer, and
 * CREATOR reads it back through ParcelCodecReader with that same serializer, casting the result.
 * The serializer body is just the array, written and read as one long array.
 */
package com.cytadex.app.tod.shuttle.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;

import java.io.IOException;
import java.util.Arrays;

/**
 * Represents a shuttle schedule.
 */
public class TodShuttleSchedule implements Parcelable {

    @NonNull
    public final long[] times;

    public TodShuttleSchedule(@NonNull long[] times) {
        // The array is kept as passed, without a copy, so later changes made by the caller to that
        // array show through here.
        this.times = times;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, serializer);
    }

    @NonNull
    @Override
    public final String toString() {
        return "TodShuttleSchedule{" +
                "times=" + Arrays.toString(times) +
                '}';
    }

    public static final Parcelable.Creator<TodShuttleSchedule> CREATOR = new Parcelable.Creator<TodShuttleSchedule>() {
        @Override
        public TodShuttleSchedule createFromParcel(Parcel source) {
            return (TodShuttleSchedule) ParcelCodecReader.read(source, serializer);
        }

        @Override
        public TodShuttleSchedule[] newArray(int size) {
            return new TodShuttleSchedule[size];
        }
    };

    /**
     * Built with version 0, the only version isSupportedVersion accepts, so data tagged with any
     * other version is refused by it.
     */
    public static final Serializer serializer = new Serializer(0, TodShuttleSchedule.class);

    /**
     * A serializer for {@link TodShuttleSchedule}.
     */
    public static final class Serializer extends VersionedSerializer {
        public Serializer(int version, Class<?> cls) {
            super(version, cls);
        }

        @Override
        public final boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @NonNull
        @Override
        public final Object readBody(DataReader reader, int version) throws IOException {
            // Reads the same single long array that writeBody writes; the schedule has no other
            // fields to read.
            long[] times = reader.readLongs();
            return new TodShuttleSchedule(times);
        }

        @Override
        public final void writeBody(@NonNull Object value, DataWriter writer) throws IOException {
            TodShuttleSchedule data = (TodShuttleSchedule) value;

            // write data
            writer.writeLongs(data.times);
        }
    }
}
