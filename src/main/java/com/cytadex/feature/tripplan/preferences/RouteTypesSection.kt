package com.cytadex.feature.tripplan.preferences

import com.cytadex.data.tripplan.preferences.TripPlanRouteType

/**
 * The selected route type is not checked against the available list here.
 */
internal data class RouteTypesSection(
    val availableRouteTypes: jg0.b_2<TripPlanRouteType>,
    val selectedRouteType: TripPlanRouteType,
    val isModified: Boolean
)
