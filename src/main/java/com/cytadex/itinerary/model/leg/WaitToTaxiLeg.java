package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.Polylon;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.util.time.Time;

import java.util.Collections;
import java.util.Map;

/**
 * Waiting at the pickup location for a taxi of a provider.
 */
public final class WaitToTaxiLeg implements Leg {

    @NonNull
    public final Time startTime;

    @NonNull
    public final Time endTime;

    @NonNull
    public final LocationDescriptor pickupLocation;

    @NonNull
    public final ServerId taxiProviderId;

    public final int passengerCount;

    /** Extra parameters the provider takes when the ride is ordered, or null. */
    @Nullable
    public final Map<String, String> customParameters;

    public WaitToTaxiLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull LocationDescriptor pickupLocation,
                         @NonNull ServerId taxiProviderId, int passengerCount, @Nullable Map<String, String> customParameters) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.pickupLocation = pickupLocation;
        this.taxiProviderId = taxiProviderId;
        this.passengerCount = passengerCount;
        this.customParameters = customParameters;
    }

    @Override
    public int getType() {
        return 6;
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

    @NonNull
    @Override
    public LocationDescriptor getOrigin() {
        return pickupLocation;
    }

    @NonNull
    @Override
    public LocationDescriptor getDestination() {
        return pickupLocation;
    }

    /** The single point of the pickup location, or null when it has no coordinates. */
    @Nullable
    @Override
    public Polyline getPolyline() {
        return pickupLocation.location != null ? new Polylon(Collections.singletonList(pickupLocation.location), 0f) : null;
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
