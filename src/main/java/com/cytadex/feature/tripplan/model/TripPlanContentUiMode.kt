package com.cytadex.feature.tripplan.model

/**
 * What the trip plan screen shows under its options: the map, or the trip plan results (opened
 * directly, or from the map, where going back returns to the map).
 */
enum class TripPlanContentUiMode {
    MAP,
    TRIP_PLAN,
    TRIP_PLAN_AFTER_MAP,
}
