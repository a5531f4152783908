/*
 * Holds one snapshot of the trip plan screen. Everything past metroId and isSupported starts as
 * null until set. The activeSearch flow's value is null until a search gives a result, and then
 * holds a success or a failure.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.FullTripPlan
import com.cytadex.data.tripplan.model.TripPlanParams as TripPlanParams2
import com.cytadex.data.tripplan.realtime.ItinerariesRealTimeInfo
import kotlinx.coroutines.flow.StateFlow

data class TripPlanState(
    val metroId: String,
    val isSupported: Boolean,
    val dataInput: DataInput? = null,
    val uiInput: UiInput? = null,
    val optionsUiState: TripPlanOptionsUiState? = null,
    val mapUiState: TripPlanMapUiState? = null,
    val searchParams: TripPlanParams2? = null,
    val activeSearch: StateFlow<Result<Pair<FullTripPlan, ItinerariesRealTimeInfo?>>?>? = null,
)
