package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.FullTripPlan
import com.cytadex.data.tripplan.model.TripPlanParams as TripPlanParams2
import com.cytadex.data.tripplan.realtime.ItinerariesRealTimeInfo
import kotlinx.coroutines.flow.SharedFlow

/**
 * Nullable fields stay null until that piece is available. activeSearch is null when no search is
 * running.
 */
data class TripPlanState(
    val metroId: String,
    val isSupported: Boolean,
    val dataInput: DataInput?,
    val uiInput: UiInput?,
    val optionsUiState: TripPlanOptionsUiState?,
    val mapUiState: TripPlanMapUiState?,
    val searchParams: TripPlanParams2?,
    val activeSearch: SharedFlow<Result<Pair<FullTripPlan, ItinerariesRealTimeInfo?>>>?,
)
