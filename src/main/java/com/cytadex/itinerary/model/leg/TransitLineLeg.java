package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.Polyline;
import com.cytadex.database.DbEntityRef;
import com.cytadex.network.model.LongServerId;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import com.cytadex.util.CurrencyAmount;
import com.cytadex.util.time.Time;

import java.util.List;
import com.cytadex.commons.geo.Polylon;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import app.serialization.DataReader;
import java.io.IOException;

/**
 * Riding a transit line from the first of its stops to the last. The fare is null when unknown and
 * has a negative amount when the leg is not paid on its own.
 */
public final class TransitLineLeg implements Leg {

    @NonNull
    public final Time startTime;

    @NonNull
    public final Time endTime;

    @NonNull
    public final DbEntityRef<TransitLine> lineRef;

    /** The stops the leg calls at, boarding stop first and alighting stop last. */
    @NonNull
    public final List<DbEntityRef<TransitStop>> stops;

    @NonNull
    public final Polyline polyline;

    @Nullable
    public final CurrencyAmount fare;

    @Nullable
    public final LongServerId tripId;

    @Nullable
    public final TripPlannerIntermediateLocationType originType;

    @Nullable
    public final TripPlannerIntermediateLocationType destinationType;

    /** The platform to get off at, or null. */
    @Nullable
    public final String dropOffPlatformName;

    private LocationDescriptor origin;

    private LocationDescriptor destination;

    public TransitLineLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull DbEntityRef<TransitLine> lineRef,
                          @NonNull List<DbEntityRef<TransitStop>> stops, @NonNull Polyline polyline, @Nullable CurrencyAmount fare,
                          @Nullable LongServerId tripId, @Nullable TripPlannerIntermediateLocationType originType,
                          @Nullable TripPlannerIntermediateLocationType destinationType, @Nullable String dropOffPlatformName) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.lineRef = lineRef;
        this.stops = stops;
        this.polyline = polyline;
        this.fare = fare;
        this.tripId = tripId;
        this.originType = originType;
        this.destinationType = destinationType;
        this.dropOffPlatformName = dropOffPlatformName;
    }

    @NonNull
    public DbEntityRef<TransitStop> getFirstStop() {
        return stops.get(0);
    }

    @NonNull
    public DbEntityRef<TransitStop> getLastStop() {
        return stops.get(stops.size() - 1);
    }

    @Override
    public int getType() {
        return 2;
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

    /** The boarding stop as a place; its stop reference must be resolved. */
    @NonNull
    @Override
    public LocationDescriptor getOrigin() {
        if (origin == null) {
            origin = LocationDescriptor.fromTransitStop(getFirstStop().get());
        }
        return origin;
    }

    /**
     * The trip planner's type of the leg's end, the point an intermediate view after the leg shows
     * (the destination's type).
     */
    @Nullable
    public final TripPlannerIntermediateLocationType getIntermediateType() {
        return destinationType;
    }

    /** The alighting stop as a place; its stop reference must be resolved. */
    @NonNull
    @Override
    public LocationDescriptor getDestination() {
        if (destination == null) {
            destination = LocationDescriptor.fromTransitStop(getLastStop().get());
        }
        return destination;
    }

    @NonNull
    @Override
    public Polyline getPolyline() {
        return polyline;
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
    /** Writes and reads the leg (format 0); the itinerary's leg coder writes its type tag before it. */
    public static final VersionedSerializer<TransitLineLeg> WRITER = new LegSerialization.LegCoder<TransitLineLeg>(TransitLineLeg.class) {
        @Override
        public void writeBody(@NonNull TransitLineLeg leg, DataWriter writer) throws IOException {
            Time.CODER.write(leg.startTime, writer);
            Time.CODER.write(leg.endTime, writer);
            DbEntityRef.<TransitLine>coder().write(leg.lineRef, writer);
            writer.writeCollection(leg.stops, DbEntityRef.<TransitStop>coder());
            Polylon.CODER.write(leg.polyline, writer);
            writer.writeNullable(leg.fare, CurrencyAmount.CODER);
            writer.writeBoolean(leg.tripId != null);
            if (leg.tripId != null) {
                writer.writeLong(leg.tripId.id);
            }
            writer.writeNullable(leg.originType, TripPlannerIntermediateLocationType.CODER);
            writer.writeNullable(leg.destinationType, TripPlannerIntermediateLocationType.CODER);
            writer.writeNullableString(leg.dropOffPlatformName);
        }

        @NonNull
        @Override
        public TransitLineLeg readBody(DataReader reader, int version) throws IOException {
            return new TransitLineLeg(Time.CODER.read(reader), Time.CODER.read(reader), DbEntityRef.<TransitLine>coder().read(reader),
                    reader.readList(DbEntityRef.<TransitStop>coder()), Polylon.CODER.read(reader),
                    reader.readNullable(CurrencyAmount.CODER), reader.readBoolean() ? new LongServerId(reader.readLong()) : null,
                    reader.readNullable(TripPlannerIntermediateLocationType.CODER),
                    reader.readNullable(TripPlannerIntermediateLocationType.CODER), reader.readNullableString());
        }
    };

    public static final VersionedSerializer<TransitLineLeg> READER = WRITER;
}
