/*
 * Base for trip-planner request parameters: an origin, a destination and a route sequence, set
 * once in the constructor and then fixed. The nested Builder's fields all start null, and its type
 * parameters tie each builder to its params type P and to its own type B.
 */
package com.cytadex.tripplanner;

import android.os.Parcelable;

import com.cytadex.transit.LocationDescriptor;

/**
 * Parameters of a trip planner request.
 */
public abstract class TripPlannerParams implements Parcelable {

    public final LocationDescriptor origin;
    public final LocationDescriptor destination;
    public final TripPlannerRouteSequence routeSequence;

    public TripPlannerParams(LocationDescriptor origin, LocationDescriptor destination,
                                TripPlannerRouteSequence routeSequence) {
        this.origin = origin;
        this.destination = destination;
        this.routeSequence = routeSequence;
    }

    public static abstract class Builder<P extends TripPlannerParams, B extends Builder<P, B>> {

        public LocationDescriptor origin = null;
        public LocationDescriptor destination = null;
        public TripPlannerRouteSequence routeSequence = null;
    }
}
