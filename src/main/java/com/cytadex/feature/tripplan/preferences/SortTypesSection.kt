package com.cytadex.feature.tripplan.preferences

import com.cytadex.data.tripplan.full.TripPlanSection

/**
 * The selected sort type is not checked against the available list here.
 */
internal data class SortTypesSection(
    val availableSortTypes: jg0.b_2<TripPlanSection.SortType>,
    val selectedSortType: TripPlanSection.SortType,
    val isModified: Boolean
)
