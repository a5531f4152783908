package com.cytadex.app.taxi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.transit.LocationDescriptor;

/**
 * A taxi ride asked of a provider's app: where in the app it is asked from, its pick-up, its
 * drop-off (null: none given) and the trip plan's ride details (null: none).
 */
public final class TaxiOrder {

    /** Where in the app the ride is asked from. */
    public enum Source {
        NEAR_ME, DASHBOARD, TRIP_PLAN, SUGGESTION_CARD
    }

    @NonNull
    public final Source source;

    @NonNull
    public final LocationDescriptor origin;

    @Nullable
    public final LocationDescriptor destination;

    @Nullable
    public final Object rideInfo;

    public TaxiOrder(@NonNull Source source, @NonNull LocationDescriptor origin, @Nullable LocationDescriptor destination, @Nullable Object rideInfo) {
        this.source = source;
        this.origin = origin;
        this.destination = destination;
        this.rideInfo = rideInfo;
    }
}
