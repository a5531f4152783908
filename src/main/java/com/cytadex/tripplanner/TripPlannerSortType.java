package com.cytadex.tripplanner;

/**
 * How a section of trip plan results is ordered; NO_CLIENT_SORTING keeps the server's order.
 */
public enum TripPlannerSortType {
    NO_CLIENT_SORTING,
    PRICE,
    DURATION,
    EMISSION,
    LEAST_WALKING,
    LEAST_TRANSFERS,
    EARLIEST_DEPARTURE,
    EARLIEST_ARRIVAL
}
