package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.itinerary.model.TurnInstruction;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import com.cytadex.util.time.Time;

import java.util.List;

/**
 * Riding one's own bicycle from one location to another.
 */
public final class BicycleLeg extends JourneyLeg {

    /** The turn-by-turn directions along the path. */
    @NonNull
    public final List<TurnInstruction> instructions;

    public BicycleLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull LocationDescriptor origin, @NonNull LocationDescriptor destination, @NonNull Polyline polyline, @Nullable TripPlannerIntermediateLocationType originType, @Nullable TripPlannerIntermediateLocationType destinationType, @NonNull List<TurnInstruction> instructions) {
        super(startTime, endTime, origin, destination, polyline, originType, destinationType);
        this.instructions = instructions;
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
