/*
 * Transport picker state. Unlike the route and sort sections, it holds several selected types in
 * an ImmutableSet, so each type appears at most once, and it also carries the planner's
 * algorithmType.
 */
package com.cytadex.feature.tripplan.preferences

import com.cytadex.data.core.configuration.TripPlanAlgorithmType
import com.cytadex.data.tripplan.config.TripPlanTransportTypeInfo
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet

internal data class TransportTypesSection(
    val algorithmType: TripPlanAlgorithmType,
    val availableTransportTypeInfos: ImmutableList<TripPlanTransportTypeInfo>,
    val selectedTransportTypes: ImmutableSet<TripPlanTransportType>,
    val isModified: Boolean
)
