/*
 * Holds the trip-plan choices offered for one metro together with the values preselected among
 * them. The repository fills the sort and route defaults from the offered lists and preselects
 * every transport type.
 */
package com.cytadex.data.tripplan.config

import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.cytadex.data.tripplan.preferences.TripPlanWalkingType

data class TripPlanConfiguration(
    val availableSortTypes: List<TripPlanSection.SortType>,
    val defaultSortType: TripPlanSection.SortType,
    val availableRouteTypes: List<TripPlanRouteType>,
    val defaultRouteType: TripPlanRouteType,
    val availableTransportTypeInfos: List<TripPlanTransportTypeInfo>,
    val defaultTransportTypes: Set<TripPlanTransportType>,
    val availableWalkingTypes: List<TripPlanWalkingType>,
    val availableMaxWalkingMinutes: List<Int>
)
