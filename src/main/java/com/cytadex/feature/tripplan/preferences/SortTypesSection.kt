/*
 * Sort picker state holding the offered sort types, one selected sort type and an isModified flag.
 */
package com.cytadex.feature.tripplan.preferences

import com.cytadex.data.tripplan.full.TripPlanSection
import kotlinx.collections.immutable.ImmutableList

internal data class SortTypesSection(
    val availableSortTypes: ImmutableList<TripPlanSection.SortType>,
    val selectedSortType: TripPlanSection.SortType,
    val isModified: Boolean
)
