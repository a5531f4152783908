package com.cytadex.tripplanner;

/**
 * The rider's walking preferences that a trip plan request carries.
 */
public final class TripPlannerPersonalPrefs {

    public final boolean isSlowWalking;

    /** The longest walk the rider accepts, in minutes; -1 for no limit. */
    public final short maxWalkingMinutes;

    public TripPlannerPersonalPrefs(boolean isSlowWalking, short maxWalkingMinutes) {
        this.isSlowWalking = isSlowWalking;
        this.maxWalkingMinutes = maxWalkingMinutes;
    }
}
