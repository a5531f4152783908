package com.cytadex.tripplanner;

/**
 * What the rider wants the planned routes to make least of.
 */
public enum TripPlannerRouteType {
    FASTEST,
    LEAST_TRANSFERS,
    LEAST_WALKING
}
