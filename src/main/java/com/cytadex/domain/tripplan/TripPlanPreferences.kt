/*
 * Immutable snapshot of trip-planning choices. For sort order, route type, transport modes and
 * walking, it pairs the options on offer with the chosen value. Sort and route also carry a
 * default, alongside an accessibility flag and a modification count.
 */
package com.cytadex.domain.tripplan

import com.cytadex.data.tripplan.config.TripPlanTransportTypeInfo
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.cytadex.data.tripplan.preferences.TripPlanWalkingType

/**
 * As a data class, equality and copy() cover every field, so two snapshots that differ only in
 * modificationCount are not equal.
 */
data class TripPlanPreferences(
    // Sort types
    val availableSortTypes: List<TripPlanSection.SortType>,
    val defaultSortType: TripPlanSection.SortType,
    val selectedSortType: TripPlanSection.SortType,
    // Route types
    val availableRouteTypes: List<TripPlanRouteType>,
    val defaultRouteType: TripPlanRouteType,
    val selectedRouteType: TripPlanRouteType,
    // Transport Types
    val availableTransportTypeInfos: List<TripPlanTransportTypeInfo>,
    val selectedTransportTypes: Set<TripPlanTransportType>,
    // Walking
    val availableWalkingTypes: List<TripPlanWalkingType>,
    val availableMaxWalkingMinutes: List<Int>,
    val selectedWalkingPrefs: TripPlanWalkingPrefs,
    // Accessibility
    val isAccessibleRoute: Boolean,
    // Change Count
    val modificationCount: Int,
)
