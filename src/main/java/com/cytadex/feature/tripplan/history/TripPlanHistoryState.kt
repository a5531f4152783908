/*
 * Screen model with three states: Initializing, Error, and Success. Success bundles the locations,
 * time text and TripPlanParams that TripPlanHistorySummary renders, plus the results content and
 * pay-button state.
 */
package com.cytadex.feature.tripplan.history

import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanParams
import com.cytadex.feature.tripplan.model.TripPlanPayButtonUiState
import com.cytadex.feature.tripplan.model.TripPlanContentUiState

internal sealed interface TripPlanHistoryState {
    data object Initializing : TripPlanHistoryState
    /**
     * A null intermediate makes the summary omit the middle row.
     */
    data class Success(
        val origin: TripPlanLocation,
        val destination: TripPlanLocation,
        val intermediate: TripPlanLocation?,
        val timeText: String,
        val tripPlanParams: TripPlanParams,
        val tripPlanResults: TripPlanContentUiState.TripPlanResults,
        val payButtonUiState: TripPlanPayButtonUiState
    ) : TripPlanHistoryState
    data object Error : TripPlanHistoryState
}
