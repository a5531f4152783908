/*
 * Turns a stored trip plan, looked up by an id from saved state, into the history screen's UI
 * state. A state holder supplies a flow of HistoryTripPlanState, and each value is mapped through
 * calculateUiState and passed through retryOnMetroRevisionMismatch with the GTFS bridge. The
 * result is exposed as a StateFlow that starts as Initializing and switches to Error on a failure
 * that is not caught earlier. Mapping resolves the itineraries, keeps the first intermediate stop,
 * formats the plan time and chooses the pay button state.
 */
package com.cytadex.feature.tripplan.history

import androidx.collection.mutableScatterMapOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.data.gtfs.utils.GtfsBridge
import com.cytadex.data.gtfs.utils.retryOnMetroRevisionMismatch
import com.cytadex.data.tripplan.model.TripPlanRouteSequenceLocationStep
import com.cytadex.domain.tripplan.TripPlanScheduleTimes
import com.cytadex.feature.tripplan.model.TripPlanContentUiState
import com.cytadex.feature.tripplan.model.resolveItineraries
import com.cytadex.feature.tripplan.model.resolvePayButtonUiState
import app.configuration.AppConfig
import measure.timed.FormatUseCases
import formatters.formatFullDateTime
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import logging.Logger

/**
 * View Model for the history trip plan feature.
 */
internal class HistoryTripPlanViewModel(
  savedStateHandle: SavedStateHandle,
  dispatcher: CoroutineDispatcher,
  private val appConfig: AppConfig,
  private val collectTripPlanTimesUseCase: TripPlanScheduleTimes,
  private val formatUseCases: FormatUseCases,
  historyTripPlanStateHolder: HistoryTripPlanStateHolder,
  gtfsBridge: GtfsBridge,
) : ViewModel() {

  /**
   * Starts as Initializing; the upstream work runs on the injected dispatcher and stays active for
   * 5000 ms after the last collector leaves.
   */
  val uiState: StateFlow<TripPlanHistoryState>

  init {
    // The id is read from the "historyTripPlanId" saved-state key and may be null; it is handed to
    // the holder unchanged.
    uiState = historyTripPlanStateHolder
      .createHistoryTripPlanStateFlow(savedStateHandle.get<String>("historyTripPlanId"))
      .map { calculateUiState(it) }
      .retryOnMetroRevisionMismatch(gtfsBridge)
      .catch { error ->
        Logger.i("HistoryTripPlanViewModel", error, "Failed to load history trip plan")
        // Failures from loading or from calculateUiState end in Error, and the flow then
        // completes; because catch comes after the retry step, only failures that step does not
        // absorb reach it.
        emit(TripPlanHistoryState.Error)
      }
      .flowOn(dispatcher)
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TripPlanHistoryState.Initializing)
  }

  // Calculates the UI state for the history trip plan screen.
  private suspend fun calculateUiState(
    state: HistoryTripPlanState,
  ): TripPlanHistoryState {
    // A state without a stored plan maps to Error instead of throwing.
    val tripPlan = state.fullHistoryTripPlan
      ?: return TripPlanHistoryState.Error

    val dataInput = state.dataInput

    // Built from the stored plan's sections and config, the data input's preferred-route check,
    // sort type and ad position, and the plan's own time; each call gets a new empty scatter map,
    // so nothing in it is shared between emissions.
    val fullTripPlanResults = resolveItineraries(
      tripPlan.id,
      appConfig,
      tripPlan.tripPlanConfig,
      tripPlan.resultsBySectionId,
      null,
      dataInput::hasPreferredRoute,
      dataInput.sortType,
      formatUseCases,
      null,
      state.adSource,
      dataInput.adPositionInsideLanleLinSection,
      collectTripPlanTimesUseCase,
      state.fullHistoryTripPlan.tripPlanParams.time,
      mutableScatterMapOf(),
    )

    val params = tripPlan.tripPlanParams

    // Only the first stop between origin and destination reaches the UI state; a route with none
    // yields a null intermediate.
    val intermediates = params.route.intermediateRoute.asSequence()
      .filter(LocationStepPredicate)
      .map { (it as TripPlanRouteSequenceLocationStep).location }
      .toImmutableList()

    // Results are always marked finished, timeText comes from params.time.millis through the
    // configured time formatter, and the pay button state depends only on the data input.
    return TripPlanHistoryState.Success(
      origin = params.route.origin,
      destination = params.route.destination,
      intermediate = intermediates.firstOrNull(),
      timeText = formatFullDateTime(
        formatUseCases.dateTime.timeFormatter,
        params.time.millis,
      ),
      tripPlanParams = tripPlan.tripPlanParams,
      tripPlanResults = TripPlanContentUiState.TripPlanResults(
        id = tripPlan.id,
        items = fullTripPlanResults,
        isRequestFinished = true,
      ),
      payButtonUiState = resolvePayButtonUiState(state.dataInput),
    )
  }
}
