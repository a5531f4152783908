package com.cytadex.tripplanner;

import androidx.annotation.NonNull;

/** A transport type as the trip plan options list it. */
public final class TripPlannerTransportTypeInfo {

    @NonNull
    public final TripPlannerTransportType type;

    public TripPlannerTransportTypeInfo(@NonNull TripPlannerTransportType type) {
        this.type = type;
    }
}
