/*
 * Trip plan UI state: NotSupported, or Success combining content mode with options, map, content
 * and pay button states.
 */
package com.cytadex.feature.tripplan.model

sealed interface TripPlanUiState {

    data object NotSupported : TripPlanUiState

    data class Success(
        val contentUiMode: TripPlanContentUiMode,
        val optionsUiState: TripPlanOptionsUiState,
        val mapUiState: TripPlanMapUiState,
        val contentUiState: TripPlanContentUiState,
        val payButtonUiState: TripPlanPayButtonUiState,
    ) : TripPlanUiState
}
