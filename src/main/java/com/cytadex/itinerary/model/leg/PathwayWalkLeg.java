/*
 * Models a walk inside one station, between two of its pathways, where a null pathway id means the
 * station itself. Only the times, the stop reference and the two pathway ids are stored and
 * serialized. Origin and destination are built on first access from the resolved stop and then
 * cached, and the path is rebuilt on each call as a straight two-point line between their
 * locations. The stop reference must therefore resolve before getOrigin, getDestination or
 * getPolyline is called.
 */
package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.database.DbEntityRef;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.TransitStop;
import com.cytadex.transit.TransitStopPathway;
import com.cytadex.util.time.Time;

import java.util.Arrays;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import app.serialization.DataReader;
import java.io.IOException;

/**
 * Walking through a station, from one of its pathways (an entrance, a platform) to another. A
 * missing pathway id stands for the station itself.
 */
public final class PathwayWalkLeg implements Leg {

    @NonNull
    public final Time startTime;

    @NonNull
    public final Time endTime;

    /**
     * Only the reference is serialized; stopRef.get() is what supplies the stop when the places
     * are built.
     */
    @NonNull
    public final DbEntityRef<TransitStop> stopRef;

    @Nullable
    public final ServerId originPathwayId;

    @Nullable
    public final ServerId destinationPathwayId;

    /**
     * Lazily filled by getOrigin and never serialized, so a read-back leg rebuilds it on first
     * use.
     */
    private LocationDescriptor origin;

    private LocationDescriptor destination;

    public PathwayWalkLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull DbEntityRef<TransitStop> stopRef,
                          @Nullable ServerId originPathwayId, @Nullable ServerId destinationPathwayId) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.stopRef = stopRef;
        this.originPathwayId = originPathwayId;
        this.destinationPathwayId = destinationPathwayId;
    }

    @Override
    public int getType() {
        return 8;
    }

    @NonNull
    @Override
    public Time getStartTime() {
        return startTime;
    }

    @NonNull
    @Override
    public Time getEndTime() {
        return endTime;
    }

    /** The station, at the origin pathway when known; the stop reference must be resolved. */
    @NonNull
    @Override
    public LocationDescriptor getOrigin() {
        // The result is built once and reused; a later change to the stop is not reflected.
        if (origin == null) {
            origin = placeAt(originPathwayId);
        }
        return origin;
    }

    /** The station, at the destination pathway when known; the stop reference must be resolved. */
    @NonNull
    @Override
    public LocationDescriptor getDestination() {
        if (destination == null) {
            destination = placeAt(destinationPathwayId);
        }
        return destination;
    }

    @NonNull
    private LocationDescriptor placeAt(@Nullable ServerId pathwayId) {
        // Both origin and destination call this method, so each call resolves the same stop
        // reference.
        TransitStop stop = stopRef.get();
        LocationDescriptor station = LocationDescriptor.fromTransitStop(stop);
        // With no id, or when getPathway gives null, the plain station descriptor is returned.
        TransitStopPathway pathway = pathwayId != null ? stop.getPathway(pathwayId) : null;
        if (pathway == null) {
            return station;
        }
        // Keeps the station's type, source type, id and image, but takes its name and location
        // from the pathway, so two pathways of one station give two points.
        return new LocationDescriptor(station.type, station.sourceType, station.id, null, pathway.name, null,
                pathway.location, null, station.image, null);
    }

    /** The straight path from the origin pathway to the destination pathway. */
    @NonNull
    @Override
    public Polyline getPolyline() {
        // Calling these getters fills the cached origin and destination if they are still empty.
        LatLonE6 from = getOrigin().location;
        LatLonE6 to = getDestination().location;
        // A new two-point line is made on each call; if both pathways resolve to the same place,
        // the line has zero length.
        return new Polylon(Arrays.asList(from, to), true);
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
    /** Writes and reads the leg (format 0); the itinerary's leg coder writes its type tag before it. */
    public static final VersionedSerializer<PathwayWalkLeg> WRITER = new LegSerialization.LegCoder<PathwayWalkLeg>(PathwayWalkLeg.class) {
        @Override
        public void writeBody(@NonNull PathwayWalkLeg leg, DataWriter writer) throws IOException {
            Time.CODER.write(leg.startTime, writer);
            Time.CODER.write(leg.endTime, writer);
            // Writes the reference itself, not the stop's data.
            DbEntityRef.<TransitStop>coder().write(leg.stopRef, writer);
            writer.writeNullable(leg.originPathwayId, ServerId.WRITER);
            writer.writeNullable(leg.destinationPathwayId, ServerId.WRITER);
        }

        @NonNull
        @Override
        public PathwayWalkLeg readBody(DataReader reader, int version) throws IOException {
            // The reads are in write order: start, end, stop reference, origin pathway,
            // destination pathway.
            return new PathwayWalkLeg(Time.CODER.read(reader), Time.CODER.read(reader), DbEntityRef.<TransitStop>coder().read(reader),
                    reader.readNullable(ServerId.READER), reader.readNullable(ServerId.READER));
        }
    };

    public static final VersionedSerializer<PathwayWalkLeg> READER = WRITER;
}
