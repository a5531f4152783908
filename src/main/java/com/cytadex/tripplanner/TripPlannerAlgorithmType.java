package com.cytadex.tripplanner;

/**
 * How the trip planner applies the rider's transport choices: as a filter of the results, or as
 * preferences that rank them.
 */
public enum TripPlannerAlgorithmType {
    FILTER,
    PREFERRED
}
