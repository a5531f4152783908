package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.network.model.ServerId;

import java.util.Map;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import com.cytadex.util.time.Time;

import java.util.List;

/**
 * Riding a taxi of a provider from one location to another.
 */
public final class TaxiLeg extends JourneyLeg {

    @NonNull
    public final ServerId taxiProviderId;

    public final int passengerCount;

    /** Extra parameters the provider takes when the ride is ordered, or null. */
    @Nullable
    public final Map<String, String> customParameters;

    public TaxiLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull LocationDescriptor origin, @NonNull LocationDescriptor destination, @NonNull Polyline polyline, @Nullable TripPlannerIntermediateLocationType originType, @Nullable TripPlannerIntermediateLocationType destinationType, @NonNull ServerId taxiProviderId, int passengerCount, @Nullable Map<String, String> customParameters) {
        super(startTime, endTime, origin, destination, polyline, originType, destinationType);
        this.taxiProviderId = taxiProviderId;
        this.passengerCount = passengerCount;
        this.customParameters = customParameters;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
