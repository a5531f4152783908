/*
 * Holds the origin, destination and route sequence of a trip and carries them across Android
 * parcels through a versioned codec. writeToParcel hands the object to ParcelCodecWriter with the
 * version-1 writer, and CREATOR rebuilds it through ParcelCodecReader with the reader, which
 * accepts versions 0 and 1. Any of the three fields may be null.
 */
package com.cytadex.tripplanner;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedReader;
import app.serialization.VersionedWriter;

import com.cytadex.transit.LocationDescriptor;

import java.io.IOException;

/**
 * Represent the source and destination locations for planning a trip.
 */
public class TripPlannerLocations implements Parcelable {
    public final LocationDescriptor origin;
    public final LocationDescriptor destination;
    public final TripPlannerRouteSequence routeSequence;

    public TripPlannerLocations(LocationDescriptor origin, LocationDescriptor destination, TripPlannerRouteSequence trSequence) {
        this.origin = origin;
        this.destination = destination;
        routeSequence = trSequence;
    }

    /**
     * Only origin and destination are checked, so a null routeSequence still returns true.
     */
    public final boolean hasBothLocations() {
        return origin != null && destination != null;
    }

    public static final Parcelable.Creator<TripPlannerLocations> CREATOR = new Parcelable.Creator<TripPlannerLocations>() {
        @Override
        public TripPlannerLocations createFromParcel(Parcel parcel) { return ParcelCodecReader.read(parcel, reader); }
        @Override
        public TripPlannerLocations[] newArray(int size) {
            return new TripPlannerLocations[size];
        }
    };

    @Override
    public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) { ParcelCodecWriter.write(dest, this, writer); }

    /**
     * Version 1 writes all three fields as nullable values in this order, and readBody must read
     * them back in the same order.
     */
    public static final VersionedWriter<TripPlannerLocations> writer = new VersionedWriter<TripPlannerLocations>(1) {
        @Override
        public void writeBody(TripPlannerLocations object, DataWriter out) throws IOException {
            out.writeNullable(object.origin, LocationDescriptor.WRITER);
            out.writeNullable(object.destination, LocationDescriptor.WRITER);
            out.writeNullable(object.routeSequence, TripPlannerRouteSequence.CODER);
        }
    };

    public static final VersionedReader<TripPlannerLocations> reader = new VersionedReader<TripPlannerLocations>(TripPlannerLocations.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            // Only versions 0 and 1 are accepted.
            return 0 <= version && version <= 1;
        }

        @Override
        public TripPlannerLocations readBody(DataReader in, int version) throws IOException {
            LocationDescriptor origin = in.readNullable(LocationDescriptor.READER);
            LocationDescriptor destination = in.readNullable(LocationDescriptor.READER);
            // Version 0 data has no route sequence after the destination, so it is not read and
            // becomes null.
            TripPlannerRouteSequence trpRouteSeq = version >= 1 ? in.readNullable(TripPlannerRouteSequence.CODER) : null;
            return new TripPlannerLocations(origin, destination, trpRouteSeq);
        }
    };
}
