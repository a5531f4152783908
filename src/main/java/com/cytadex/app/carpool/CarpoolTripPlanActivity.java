package com.cytadex.app.carpool;

import com.cytadex.app.lanlelin.SuggestRoutesActivity;
import com.cytadex.itinerary.model.leg.Leg;

import app.collections3.Predicate;

/**
 * The carpool trip's suggested routes (analytics flow CARPOOL_ITINERARIES_ACTIVITY): the legacy
 * planner's suggested routes for the trip it is started with (TripPlannerActivity.createStartIntent).
 */
public final class CarpoolTripPlanActivity extends SuggestRoutesActivity {

    /**
     * The legs that a carpool trip shows: transit lines and their waits, and carpool rides (the
     * compiler-merged converters.MultiConverter's kind 12 is this filter).
     */
    public static final Predicate<Leg> LEG_FILTER = leg -> {
        switch (leg.getType()) {
            case 2:
            case 3:
            case 7:
            case 9:
            case 10:
                return true;
            default:
                return false;
        }
    };
}
