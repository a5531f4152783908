package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.Polyline;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import com.cytadex.util.time.Time;

/**
 * A leg that travels along a path from one location to another (walking, riding a bicycle, a
 * car, a taxi ...). The origin and destination types tell whether the rider chose the point
 * (EXPLICIT) or the planner added it (IMPLICIT); null when not given.
 */
public abstract class JourneyLeg implements Leg {

    @NonNull
    public final Time startTime;

    @NonNull
    public final Time endTime;

    @NonNull
    public final LocationDescriptor origin;

    @NonNull
    public final LocationDescriptor destination;

    @NonNull
    public final Polyline polyline;

    @Nullable
    public final TripPlannerIntermediateLocationType originType;

    @Nullable
    public final TripPlannerIntermediateLocationType destinationType;

    protected JourneyLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull LocationDescriptor origin,
                         @NonNull LocationDescriptor destination, @NonNull Polyline polyline,
                         @Nullable TripPlannerIntermediateLocationType originType,
                         @Nullable TripPlannerIntermediateLocationType destinationType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.origin = origin;
        this.destination = destination;
        this.polyline = polyline;
        this.originType = originType;
        this.destinationType = destinationType;
    }

    /**
     * The trip planner's type of the leg's end, the point an intermediate view after the leg shows
     * (the destination's type).
     */
    @Nullable
    public final TripPlannerIntermediateLocationType getIntermediateType() {
        return destinationType;
    }

    @NonNull
    @Override
    public final Time getStartTime() {
        return startTime;
    }

    @NonNull
    @Override
    public final Time getEndTime() {
        return endTime;
    }

    @NonNull
    @Override
    public final LocationDescriptor getOrigin() {
        return origin;
    }

    @NonNull
    @Override
    public final LocationDescriptor getDestination() {
        return destination;
    }

    @NonNull
    @Override
    public final Polyline getPolyline() {
        return polyline;
    }
}
