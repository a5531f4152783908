/*
 * Route-type picker state: the offered types, the selected one and an isModified flag.
 */
package com.cytadex.feature.tripplan.preferences

import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import kotlinx.collections.immutable.ImmutableList

internal data class RouteTypesSection(
    val availableRouteTypes: ImmutableList<TripPlanRouteType>,
    val selectedRouteType: TripPlanRouteType,
    val isModified: Boolean
)
