package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.itinerary.model.TurnInstruction;
import com.cytadex.database.DbEntityRef;
import com.cytadex.transit.BicycleStop;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import com.cytadex.util.time.Time;

import java.util.List;

/**
 * Riding a rented bicycle from a docking station near the origin to one near the destination; the
 * nearby stations at each end are the ones the rider may pick up from or return to.
 */
public final class BicycleRentalLeg extends JourneyLeg {

    /** The turn-by-turn directions along the path. */
    @NonNull
    public final List<TurnInstruction> instructions;

    @NonNull
    public final List<DbEntityRef<BicycleStop>> originNearbyStopRefs;

    @NonNull
    public final List<DbEntityRef<BicycleStop>> destNearbyStopRefs;

    public BicycleRentalLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull LocationDescriptor origin, @NonNull LocationDescriptor destination, @NonNull Polyline polyline, @Nullable TripPlannerIntermediateLocationType originType, @Nullable TripPlannerIntermediateLocationType destinationType, @NonNull List<TurnInstruction> instructions, @NonNull List<DbEntityRef<BicycleStop>> originNearbyStopRefs, @NonNull List<DbEntityRef<BicycleStop>> destNearbyStopRefs) {
        super(startTime, endTime, origin, destination, polyline, originType, destinationType);
        this.instructions = instructions;
        this.originNearbyStopRefs = originNearbyStopRefs;
        this.destNearbyStopRefs = destNearbyStopRefs;
    }

    @Override
    public int getType() {
        return 12;
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
