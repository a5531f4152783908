/*
 * Maps trip plan enums to plain values: sort types to string resource keys, and collections of
 * transport types to an integer bit mask.
 */
package com.cytadex.feature.tripplan

import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.preferences.TripPlanTransportType

fun TripPlanSection.SortType?.getSortTypeResourceKey() = when (this) {
    // A missing sort type shares the key of NO_CLIENT_SORTING, so callers need no separate null
    // handling.
    null,
    TripPlanSection.SortType.NO_CLIENT_SORTING,
    -> "trip_planner_sort_type_no_client_sorting"

    TripPlanSection.SortType.PRICE -> "trip_planner_sort_type_price"
    TripPlanSection.SortType.DURATION -> "trip_planner_sort_type_duration"
    TripPlanSection.SortType.EMISSION -> "trip_planner_sort_type_emission"
    TripPlanSection.SortType.LEAST_WALKING -> "trip_planner_sort_type_least_walking"
    TripPlanSection.SortType.LEAST_TRANSFERS -> "trip_planner_sort_type_least_transfers"
    TripPlanSection.SortType.EARLIEST_DEPARTURE -> "trip_planner_sort_type_earliest_departure"
    TripPlanSection.SortType.EARLIEST_ARRIVAL -> "trip_planner_sort_type_earliest_arrival"
}

fun Iterable<TripPlanTransportType>.getTransportTypesMask(): Int {
    // Each type sets its own bit, and OR-ing is idempotent, so duplicates leave the result
    // unchanged; for example TRAM, BUS, BUS gives 1 or 8 = 9, and an empty iterable gives 0.
    var mask = 0
    for (type in this) {
        mask = mask or when (type) {
            TripPlanTransportType.TRAM -> 1
            TripPlanTransportType.SUBWAY -> 2
            TripPlanTransportType.TRAIN -> 4
            TripPlanTransportType.BUS -> 8
            TripPlanTransportType.FERRY -> 16
            TripPlanTransportType.CABLE -> 32
            TripPlanTransportType.GONDOLA -> 64
            TripPlanTransportType.FUNICULAR -> 128
            TripPlanTransportType.BICYCLE -> 256
            TripPlanTransportType.SCOOTER -> 512
            TripPlanTransportType.MOPED -> 1024
            TripPlanTransportType.CAR -> 2048
            // Personal car adds no bit to the mask
            TripPlanTransportType.PERSONAL_CAR -> 0
        }
    }
    // A collection holding only PERSONAL_CAR therefore yields 0, the same as an empty one.
    return mask
}
