/*
 * Trip-planner request parameters for offline mode. They carry the origin, destination and route
 * sequence held by the superclass, plus a time that may be null. A versioned writer writes the
 * four fields as nullable entries at version 1. The reader accepts versions 0 and 1, and for
 * version 0 it reads no route sequence. CREATOR and writeToParcel route Parcel traffic through
 * this reader and writer. The Builder leaves the time null.
 */
package com.cytadex.app.offline.tripplanner;

import android.os.Parcel;
import android.os.Parcelable;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedReader;
import app.serialization.VersionedWriter;

import com.cytadex.transit.LocationDescriptor;
import com.cytadex.tripplanner.TripPlannerParams;
import com.cytadex.tripplanner.TripPlannerRouteSequence;
import com.cytadex.tripplanner.TripPlannerTime;

import java.io.IOException;

public class OfflineTripPlannerParams extends TripPlannerParams {
    public static final Parcelable.Creator<OfflineTripPlannerParams> CREATOR = new Parcelable.Creator<OfflineTripPlannerParams>() {
        @Override
        public final OfflineTripPlannerParams createFromParcel(Parcel parcel) {
            return (OfflineTripPlannerParams) ParcelCodecReader.read(parcel, READER);
        }

        @Override
        public final OfflineTripPlannerParams[] newArray(int size) {
            return new OfflineTripPlannerParams[size];
        }
    };
    public static final ParamsWriter WRITER = new ParamsWriter();
    public static final VersionedReader READER = new VersionedReader<OfflineTripPlannerParams>(OfflineTripPlannerParams.class) {
        @Override
        public final boolean isSupportedVersion(int version) {
            // Accepts versions 0 and 1 only, where 1 is the version the writer stamps.
            return version >= 0 && version <= 1;
        }

        @Override
        public final OfflineTripPlannerParams readBody(DataReader in, int version) throws IOException {
            // Reads fields in the same order ParamsWriter writes them: origin, destination, time,
            // then route sequence. Changing either order alone would misread the data.
            LocationDescriptor origin = in.readNullable(LocationDescriptor.READER);
            LocationDescriptor destination = in.readNullable(LocationDescriptor.READER);
            TripPlannerTime time = in.readNullable(TripPlannerTime.READER);
            // Version 0 data ends after the time, so the route sequence is left null. Version 1
            // data has a fourth nullable entry, which is read here.
            TripPlannerRouteSequence routeSequence = version >= 1 ? in.readNullable(TripPlannerRouteSequence.CODER) : null;
            return new OfflineTripPlannerParams(origin, destination, routeSequence, time);
        }
    };
    /**
     * May be null, for example in Builder output or in stored data that held no time.
     * OfflineTripPlannerActivity replaces a null time with the default time.
     */
    public final TripPlannerTime time;

    public static final class Builder extends com.cytadex.tripplanner.TripPlannerParams.Builder<OfflineTripPlannerParams, Builder> {
        /** The params of the places set; no time, so the planner takes the default time. */
        public OfflineTripPlannerParams build() {
            return new OfflineTripPlannerParams(origin, destination, routeSequence, null);
        }
    }

    public static final class ParamsWriter extends VersionedWriter<OfflineTripPlannerParams> {
        public ParamsWriter() {
            // Stamps version 1, the newest version the reader accepts, which includes the route
            // sequence field.
            super(1);
        }

        @Override
        public final void writeBody(OfflineTripPlannerParams value, DataWriter out) throws IOException {
            out.writeNullable(value.origin, LocationDescriptor.WRITER);
            out.writeNullable(value.destination, LocationDescriptor.WRITER);
            out.writeNullable(value.time, TripPlannerTime.WRITER);
            // The route sequence is written last, so version-0 readers that stop after the time
            // still line up with the earlier fields.
            out.writeNullable(value.routeSequence, TripPlannerRouteSequence.CODER);
        }
    }

    public OfflineTripPlannerParams(LocationDescriptor origin, LocationDescriptor destination, TripPlannerRouteSequence routeSequence, TripPlannerTime time) {
        // The superclass keeps origin, destination and route sequence, and ParamsWriter reads them
        // back from those fields.
        super(origin, destination, routeSequence);
        this.time = time;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Encodes through WRITER; CREATOR decodes the result with READER.
        ParcelCodecWriter.write(dest, this, WRITER);
    }
}
