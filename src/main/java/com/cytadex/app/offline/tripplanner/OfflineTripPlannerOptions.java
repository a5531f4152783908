/*
 * Trip-planner options for offline mode, which hold only a required TripPlannerTime. The object
 * crosses Parcels through a versioned writer and reader pair: writeToParcel hands itself to
 * WRITER, and CREATOR reads it back through READER. The writer declares version 0, and the reader
 * accepts only version 0. Equality and hashing depend only on the time.
 */
package com.cytadex.app.offline.tripplanner;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedReader;
import app.serialization.VersionedWriter;
import app.hashing.HashUtils;
import app.util.Preconditions2;

import com.cytadex.tripplanner.TripPlannerOptions;
import com.cytadex.tripplanner.TripPlannerTime;

import java.io.IOException;

public class OfflineTripPlannerOptions implements TripPlannerOptions {
    /**
     * createFromParcel decodes through READER and casts the result. newArray just allocates the
     * typed array that Parcelable needs.
     */
    public static final Parcelable.Creator<OfflineTripPlannerOptions> CREATOR = new Parcelable.Creator<OfflineTripPlannerOptions>() {
        @Override
        public final OfflineTripPlannerOptions createFromParcel(Parcel parcel) {
            return (OfflineTripPlannerOptions) ParcelCodecReader.read(parcel, READER);
        }

        @Override
        public final OfflineTripPlannerOptions[] newArray(int size) {
            return new OfflineTripPlannerOptions[size];
        }
    };
    public static final OptionsWriter WRITER = new OptionsWriter();
    public static final OptionsReader READER = new OptionsReader(OfflineTripPlannerOptions.class);
    @NonNull
    public final TripPlannerTime time;

    public static final class OptionsReader extends VersionedReader {
        @Override
        public final boolean isSupportedVersion(int version) {
            // Only version 0 is read, matching the writer's super(0). Data tagged with any other
            // version is not accepted by this reader.
            return version == 0;
        }

        public OptionsReader(Class<OfflineTripPlannerOptions> cls) {
            super(cls);
        }

        @Override
        public final OfflineTripPlannerOptions readBody(DataReader in, int version) throws IOException {
            // The body is made up of a single TripPlannerTime, which goes straight into the
            // constructor.
            return new OfflineTripPlannerOptions(TripPlannerTime.READER.read(in));
        }
    }

    public static final class OptionsWriter extends VersionedWriter<OfflineTripPlannerOptions> {
        public OptionsWriter() {
            super(0);
        }

        @Override
        public final void writeBody(OfflineTripPlannerOptions value, DataWriter out) throws IOException {
            out.writeInt(0);
            TripPlannerTime.WRITER.writeBody(value.time, out);
        }
    }

    public OfflineTripPlannerOptions(@NonNull TripPlannerTime tripPlannerTime) {
        // A null time is rejected here, so getTime, equals and hashCode can use the field without
        // null checks.
        Preconditions2.checkNotNull(tripPlannerTime, "time");
        this.time = tripPlannerTime;
    }

    @Override
    @NonNull
    public final TripPlannerTime getTime() {
        return this.time;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without throwing.
        if (!(obj instanceof OfflineTripPlannerOptions)) {
            return false;
        }
        // Two options are equal exactly when their times are equal, and no other state exists.
        return this.time.equals(((OfflineTripPlannerOptions) obj).time);
    }

    @Override
    public final int hashCode() {
        // The hash is taken from the same single field that equals compares, which keeps equal
        // objects hashing alike.
        return HashUtils.safeHashCode(this.time);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, WRITER);
    }
}
