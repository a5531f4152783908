package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.model.PreferredTripPlanRoute
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.cytadex.domain.tripplan.TripPlanWalkingPrefs
import com.cytadex.app.lanlelin.TimeQuickAction as TripPlanTimeQuickAction
import itinerary2.Itinerary2 as Itinerary
import kotlinx.collections.immutable.ImmutableList as b_2

/**
 * This data class represents the input data that is required for Trip Plan screen.
 */
data class DataInput(
    val metroId: String,
    val routeType: TripPlanRouteType?,
    val sortType: TripPlanSection.SortType?,
    val transportTypes: Set<TripPlanTransportType>,
    val walkingPrefs: TripPlanWalkingPrefs,
    val isAccessibleRoute: Boolean,
    val preferredRoutes: ArrayList<PreferredTripPlanRoute>,
    val skipTaxiSearch: Boolean?,
    val compareOnMapFeatureGate: Any?,
    val isIntermediateStopSupported: Boolean,

    // date/time
    val timeQuickActions: b_2<TripPlanTimeQuickAction>,
    val timeIntervalMinutes: Int,
    val searchMaxFutureDays: Int,
    // ads
    val adPositionInsideLanleLinSection: Int,
    val preferencesChangedCount: Int,
    val isPayButtonSupported: Boolean,
    val isPayAnimationSupported: Boolean,
    val isPreferencesBarSupported: Boolean,
) {

    /** Returns true if [itinerary] matches any of the user's preferred routes. */
    fun hasPreferredRoute(itinerary: Itinerary): Boolean {
        // A route matches when its id equals either the itinerary's id or its metadata preferred
        // id; an empty list always yields false.
        return preferredRoutes.isNotEmpty() && preferredRoutes.any { it.id == itinerary.itineraryId.id || it.id == itinerary.metadata.preferredId }
    }
}
