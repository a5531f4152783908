/*
 * Turns trip-plan preference values into text for the preferences screen. The walking subtitle is
 * built here as a finished string inside composition. The sort and route mappers return string
 * resource ids, which callers resolve themselves.
 */
package com.cytadex.feature.tripplan.preferences

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.domain.tripplan.TripPlanWalkingPrefs
import com.cytadex.feature.tripplan.TripPlanStringResourceIds

@Composable
internal fun TripPlanWalkingPrefs.walkingOptionsSubtitle(): String = if (isSlowWalking || maxWalkingMinutes != null) {
    buildString {
        if (isSlowWalking) {
            append(
                stringResource(TripPlanStringResourceIds.tripplan_prefernces_walk_options_slow_set_subtitle),
            )
        }

        // The delimiter is added only when the slow text is already in the builder and the maximum
        // part follows, so the result never starts or ends with a delimiter.
        if (isNotEmpty() && maxWalkingMinutes != null) {
            append(
                stringResource(TripPlanStringResourceIds.string_list_delimiter_dot),
            )
        }

        maxWalkingMinutes?.let {
            append(
                stringResource(
                    id = TripPlanStringResourceIds.tripplan_prefernces_walk_options_max_set_subtitle,
                    it,
                ),
            )
        }
    }
} else {
    stringResource(TripPlanStringResourceIds.tripplan_prefernces_walk_options_subtitle)
}

/**
 * This returns an id rather than text, so it can be called outside composition. Because the when
 * is an expression over an enum, it must cover every entry, and adding a sort type fails to
 * compile until a label is mapped here.
 */
internal fun TripPlanSection.SortType.sortTypeLabel(): Int = when (this) {
    TripPlanSection.SortType.NO_CLIENT_SORTING -> TripPlanStringResourceIds.tripplan_sort_recommended
    TripPlanSection.SortType.PRICE -> TripPlanStringResourceIds.tripplan_sort_cheapest
    TripPlanSection.SortType.DURATION -> TripPlanStringResourceIds.tripplan_sort_duration
    TripPlanSection.SortType.EMISSION -> TripPlanStringResourceIds.tripplan_sort_lowest_co2
    TripPlanSection.SortType.LEAST_WALKING -> TripPlanStringResourceIds.tripplan_sort_least_walking
    TripPlanSection.SortType.LEAST_TRANSFERS -> TripPlanStringResourceIds.tripplan_sort_least_trasnfers
    TripPlanSection.SortType.EARLIEST_DEPARTURE -> TripPlanStringResourceIds.tripplan_sort_earliest_departure
    TripPlanSection.SortType.EARLIEST_ARRIVAL -> TripPlanStringResourceIds.tripplan_sort_earliest_arrival
}

/**
 * Like the sort mapping, this must cover every route type to compile.
 */
internal fun TripPlanRouteType.routeTypeLabel(): Int = when (this) {
    TripPlanRouteType.LEAST_WALKING -> TripPlanStringResourceIds.least_walking
    TripPlanRouteType.FASTEST -> TripPlanStringResourceIds.fastest
    TripPlanRouteType.LEAST_TRANSFERS -> TripPlanStringResourceIds.least_transfers
}
