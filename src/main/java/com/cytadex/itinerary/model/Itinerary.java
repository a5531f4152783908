/*
 * Represents one trip plan result as a guid, planner metadata and an ordered list of legs, and
 * derives its start, end and overall map shape from those legs. Identity rests on the guid alone,
 * so equals and hashCode ignore metadata and legs. One VersionedSerializer at format 0, aliased
 * under four names, writes the guid, the metadata and a tagged leg list; the Parcelable methods
 * route through it, so a parcel holds exactly the stored form. Leg subclasses are told apart by
 * integer tags in a lazily built type coder.
 */
package com.cytadex.itinerary.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.itinerary.model.leg.BicycleLeg;
import com.cytadex.itinerary.model.leg.BicycleRentalLeg;
import com.cytadex.itinerary.model.leg.CarLeg;
import com.cytadex.itinerary.model.leg.CarpoolLeg;
import com.cytadex.itinerary.model.leg.DocklessBicycleLeg;
import com.cytadex.itinerary.model.leg.DocklessCarLeg;
import com.cytadex.itinerary.model.leg.DocklessMopedLeg;
import com.cytadex.itinerary.model.leg.DocklessScooterLeg;
import com.cytadex.itinerary.model.leg.EventLeg;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.PathwayWalkLeg;
import com.cytadex.itinerary.model.leg.TaxiLeg;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.itinerary.model.leg.WalkLeg;
import com.cytadex.util.time.Time;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.ImageTypeCoder;
import app.serialization.VersionedSerializer;

/**
 * A planned trip: its id (guid), what the planner says about it, and its legs in travel order
 *. Itineraries with the same guid are equal.
 */
public final class Itinerary implements Parcelable {

    @NonNull
    public final String guid;

    @NonNull
    public final ItineraryMetadata metadata;

    @NonNull
    public final List<Leg> legs;

    public Itinerary(@NonNull String guid, @NonNull ItineraryMetadata metadata, @NonNull List<? extends Leg> legs) {
        this.guid = guid;
        this.metadata = metadata;
        // Copies the caller's list into a new ArrayList, so later changes to the argument do not
        // reach this itinerary.
        this.legs = new ArrayList<>(legs);
    }

    @NonNull
    public String getId() {
        return guid;
    }

    @NonNull
    public ItineraryMetadata getMetadata() {
        return metadata;
    }

    @NonNull
    public List<Leg> getLegs() {
        // Returns a read-only view over the internal list; changes made through the public legs
        // field still show through it.
        return Collections.unmodifiableList(legs);
    }

    @NonNull
    public Leg getFirstLeg() {
        // Needs at least one leg: on an empty list get(0) throws IndexOutOfBoundsException, and so
        // do getStartTime and getEndTime, which go through this method and getLastLeg.
        return legs.get(0);
    }

    @NonNull
    public Leg getLastLeg() {
        return legs.get(legs.size() - 1);
    }

    @NonNull
    public Time getStartTime() {
        return getFirstLeg().getStartTime();
    }

    @NonNull
    public Time getEndTime() {
        return getLastLeg().getEndTime();
    }

    /**
     * The whole path: the legs' polylines one after another (legs without one add nothing), its
     * length their lengths' sum, or -1 when a leg's length is unknown.
     */
    @NonNull
    public Polyline getShape() {
        // Example: legs of lengths 100 and 250 give 350; if a third leg's length is -1 the total
        // becomes -1, and the length < 0 check keeps it -1 for every later leg even when their
        // lengths are known. With no legs, or none with a polyline, the result has no points and
        // length 0.
        List<LatLonE6> points = new ArrayList<>();
        float length = 0f;
        for (Leg leg : legs) {
            Polyline polyline = leg.getPolyline();
            if (polyline == null) {
                continue;
            }
            points.addAll(polyline.getPoints());
            length = length < 0f || polyline.getLength() < 0f ? -1f : length + polyline.getLength();
        }
        return new Polylon(points, length);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Itinerary && guid.equals(((Itinerary) o).guid);
    }

    @Override
    public int hashCode() {
        return guid.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "Itinerary[" + guid + ", " + legs.size() + " legs]";
    }

    /**
     * The legs with their type tags: the same numbers as ItineraryProtocol.LEG_TYPES, since the
     * tags are part of the stored itineraries. Built on first use, as its table is an Android one.
     */
    private static final class Legs {
        /**
         * These numbers tell the leg classes apart in stored data, so an existing number must stay
         * with its class and a new leg type needs a number not used here; 6 and 17 are not in the
         * table. EventLeg registers its one SERIALIZER object as both writer and reader.
         */
        @NonNull
        static final ImageTypeCoder<Leg> CODER = new ImageTypeCoder.ImageTypeCoderBuilder<Leg>()
                .add(1, WalkLeg.class, WalkLeg.WRITER, WalkLeg.READER)
                .add(2, TransitLineLeg.class, TransitLineLeg.WRITER, TransitLineLeg.READER)
                .add(3, WaitToTransitLineLeg.class, WaitToTransitLineLeg.WRITER, WaitToTransitLineLeg.READER)
                .add(4, TaxiLeg.class, TaxiLeg.WRITER, TaxiLeg.READER)
                .add(5, WaitToTaxiLeg.class, WaitToTaxiLeg.WRITER, WaitToTaxiLeg.READER)
                .add(7, MultiTransitLinesLeg.class, MultiTransitLinesLeg.WRITER, MultiTransitLinesLeg.READER)
                .add(8, PathwayWalkLeg.class, PathwayWalkLeg.WRITER, PathwayWalkLeg.READER)
                .add(9, WaitToMultiTransitLinesLeg.class, WaitToMultiTransitLinesLeg.WRITER, WaitToMultiTransitLinesLeg.READER)
                .add(10, BicycleLeg.class, BicycleLeg.WRITER, BicycleLeg.READER)
                .add(11, BicycleRentalLeg.class, BicycleRentalLeg.WRITER, BicycleRentalLeg.READER)
                .add(12, EventLeg.class, EventLeg.SERIALIZER, EventLeg.SERIALIZER)
                .add(13, DocklessCarLeg.class, DocklessCarLeg.WRITER, DocklessCarLeg.READER)
                .add(14, DocklessScooterLeg.class, DocklessScooterLeg.WRITER, DocklessScooterLeg.READER)
                .add(15, DocklessMopedLeg.class, DocklessMopedLeg.WRITER, DocklessMopedLeg.READER)
                .add(16, DocklessBicycleLeg.class, DocklessBicycleLeg.WRITER, DocklessBicycleLeg.READER)
                .add(18, CarpoolLeg.class, CarpoolLeg.WRITER, CarpoolLeg.READER)
                .add(19, CarLeg.class, CarLeg.WRITER, CarLeg.READER)
                .build();
    }

    /** Writes the guid, the metadata and the legs (format 0); stop and line references are read back unresolved. */
    public static final VersionedSerializer<Itinerary> WRITER = new VersionedSerializer<Itinerary>(0, Itinerary.class) {
        @Override
        public boolean isSupportedVersion(int requestedVersion) {
            return requestedVersion == 0;
        }

        @Override
        public void writeBody(@NonNull Itinerary itinerary, DataWriter writer) throws IOException {
            // Write order guid, metadata, legs must match readBody's constructor arguments, which
            // Java evaluates left to right.
            writer.writeString(itinerary.guid);
            ItineraryMetadata.CODER.write(itinerary.metadata, writer);
            // Each leg is coded through Legs.CODER; this first access to Legs is what builds its
            // table.
            writer.writeCollection(itinerary.legs, Legs.CODER);
        }

        @NonNull
        @Override
        public Itinerary readBody(DataReader reader, int version) throws IOException {
            return new Itinerary(reader.readString(), ItineraryMetadata.CODER.read(reader), reader.readList(Legs.CODER));
        }
    };
    /**
     * READER, writer and reader all point to the WRITER object, so every name reads and writes the
     * same format.
     */
    public static final VersionedSerializer<Itinerary> READER = WRITER;
    public static final VersionedSerializer<Itinerary> writer = WRITER;
    public static final VersionedSerializer<Itinerary> reader = WRITER;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Parcels the stored form ({@link #WRITER}): stop and line references come back unresolved. */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Parcel and CREATOR share the one serializer, so a change to its format changes both.
        ParcelCodecWriter.writeToParcel(dest, this, WRITER);
    }

    public static final Parcelable.Creator<Itinerary> CREATOR = new Parcelable.Creator<Itinerary>() {
        @Override
        public Itinerary createFromParcel(Parcel in) {
            return ParcelCodecReader.readFromParcel(in, READER);
        }

        @Override
        public Itinerary[] newArray(int size) {
            return new Itinerary[size];
        }
    };
}
