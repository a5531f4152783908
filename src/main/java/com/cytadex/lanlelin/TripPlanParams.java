/*
 * Holds the starting parameters of the trip planner screens in final fields. There are three ways
 * to make one: the three-argument constructor, the full constructor, or Builder, whose public
 * fields and chained setters feed the full constructor. Parcelling keeps origin, destination and
 * intermediate route only, so writeToParcel and CREATOR must agree on field order. A restored
 * instance has null time, route type, transport types and results.
 */
package com.cytadex.lanlelin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.cytadex.itinerary.TripPlanResult;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.tripplanner.TripPlannerRouteSequence;
import com.cytadex.tripplanner.TripPlannerRouteType;
import com.cytadex.tripplanner.TripPlannerTime;
import com.cytadex.tripplanner.TripPlannerTransportType;

import java.util.List;
import java.util.Set;

/**
 * What the trip planner screens start with: the trip's origin and destination, and the stops the
 * route keeps between them; any of them may be left out. A cached trip plan
 * (selveto.TripPlanCachedResponse) also gives its time, route type, transport types and results, which
 * are not parcelled.
 */
public final class TripPlanParams implements Parcelable {

    @Nullable
    public final LocationDescriptor origin;

    @Nullable
    public final LocationDescriptor destination;

    @Nullable
    public final TripPlannerRouteSequence intermediateRoute;

    @Nullable
    public final TripPlannerTime time;

    @Nullable
    public final TripPlannerRouteType routeType;

    @Nullable
    public final Set<TripPlannerTransportType> transportTypes;

    @Nullable
    public final List<TripPlanResult> results;

    public TripPlanParams(@Nullable LocationDescriptor origin, @Nullable LocationDescriptor destination,
                          @Nullable TripPlannerRouteSequence intermediateRoute) {
        // Passes null for the four cached-plan fields, the same state an instance read back from a
        // parcel has.
        this(origin, destination, intermediateRoute, null, null, null, null);
    }

    public TripPlanParams(@Nullable LocationDescriptor origin, @Nullable LocationDescriptor destination,
                          @Nullable TripPlannerRouteSequence intermediateRoute, @Nullable TripPlannerTime time,
                          @Nullable TripPlannerRouteType routeType, @Nullable Set<TripPlannerTransportType> transportTypes,
                          @Nullable List<TripPlanResult> results) {
        this.origin = origin;
        this.destination = destination;
        this.intermediateRoute = intermediateRoute;
        this.time = time;
        this.routeType = routeType;
        // The set and list are kept as the references given, so a caller that later changes them
        // changes what this instance holds.
        this.transportTypes = transportTypes;
        this.results = results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads in exactly this order; reordering either side would swap origin,
        // destination and route on restore.
        dest.writeParcelable(origin, flags);
        dest.writeParcelable(destination, flags);
        dest.writeParcelable(intermediateRoute, flags);
    }

    public static final Parcelable.Creator<TripPlanParams> CREATOR = new Parcelable.Creator<TripPlanParams>() {
        @Override
        public TripPlanParams createFromParcel(Parcel source) {
            // Reading with the app's class loader lets the parcel resolve the app's own Parcelable
            // classes.
            ClassLoader loader = TripPlanParams.class.getClassLoader();
            // Java evaluates arguments left to right, so the first, second and third reads fill
            // origin, destination and intermediateRoute, matching the write order.
            return new TripPlanParams(source.readParcelable(loader), source.readParcelable(loader), source.readParcelable(loader));
        }

        @Override
        public TripPlanParams[] newArray(int size) {
            return new TripPlanParams[size];
        }
    };

    /** Collects the parameters a caller sets and builds them. */
    public static final class Builder {

        @Nullable
        public LocationDescriptor origin;

        @Nullable
        public LocationDescriptor destination;

        @Nullable
        public TripPlannerRouteSequence intermediateRoute;

        @Nullable
        public TripPlannerTime time;

        @Nullable
        public TripPlannerRouteType routeType;

        @Nullable
        public Set<TripPlannerTransportType> transportTypes;

        @Nullable
        public List<TripPlanResult> results;

        /**
         * Each setter returns this so calls chain into build(); fields without a setter are
         * assigned directly.
         */
        public Builder setTransportTypes(@Nullable Set<TripPlannerTransportType> transportTypes) {
            this.transportTypes = transportTypes;
            return this;
        }

        public Builder setOrigin(@Nullable LocationDescriptor origin) {
            this.origin = origin;
            return this;
        }

        public Builder setDestination(@Nullable LocationDescriptor destination) {
            this.destination = destination;
            return this;
        }

        public TripPlanParams build() {
            // Copies the fields as they stand at this call; any field left unset is passed on as
            // null.
            return new TripPlanParams(origin, destination, intermediateRoute, time, routeType, transportTypes, results);
        }
    }
}
