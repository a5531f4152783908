package com.cytadex.feature.tripplan.history.collection

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * UI state for the history trip plan collection composables.
 *
 * Contains the list of history trip plan items to be displayed in the UI.
 *
 * @param historyTripPlans List of history trip plan items to display. Defaults to empty list.
 */
data class HistoryTripPlanCollectionUiState(
    val historyTripPlans: ImmutableList<HistoryTripPlanItemUiState> = persistentListOf()
)
