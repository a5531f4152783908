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
}
