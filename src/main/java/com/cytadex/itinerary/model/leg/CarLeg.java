package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.Polyline;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import com.cytadex.util.time.Time;

import java.util.List;

/**
 * Driving one's own car from one location to another.
 */
public final class CarLeg extends JourneyLeg {

    public CarLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull LocationDescriptor origin, @NonNull LocationDescriptor destination, @NonNull Polyline polyline, @Nullable TripPlannerIntermediateLocationType originType, @Nullable TripPlannerIntermediateLocationType destinationType) {
        super(startTime, endTime, origin, destination, polyline, originType, destinationType);
    }

    @Override
    public int getType() {
        return 18;
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
