package com.cytadex.feature.tripplan.history

import androidx.collection.k0_2
import androidx.compose.animation.core.g2_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.data.gtfs.utils.GtfsBridge
import com.cytadex.data.gtfs.utils.retryWithGtfsBridge
import com.cytadex.domain.tripplan.TripPlanScheduleTimes
import com.cytadex.feature.tripplan.model.TripPlanResultsUiState
import com.cytadex.feature.tripplan.model.calculatePayButtonUiState
import com.cytadex.feature.tripplan.model.createTripPlanResultsModel
import config.AppConfig
import measure.timed.FormatUseCases
import formatting.formatDateTime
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
class HistoryTripPlanViewModel(
  savedStateHandle: SavedStateHandle,
  dispatcher: CoroutineDispatcher,
  private val appConfig: AppConfig,
  private val collectTripPlanTimesUseCase: TripPlanScheduleTimes,
  private val formatUseCases: FormatUseCases,
  historyTripPlanStateHolder: HistoryTripPlanStateHolder,
  gtfsBridge: GtfsBridge,
) : ViewModel() {

  /**
   * Starts as InitializingState and keeps upstream alive for 5000 ms after the last subscriber
   * leaves, so a brief unsubscribe such as a configuration change does not reload.
   */
  val uiState: StateFlow<TripPlanHistoryState>

  /**
   * Retries through the GTFS bridge run before catch, so only failures that survive the retry
   * become ErrorState; the flow ends after emitting it.
   */
  init {
    uiState = historyTripPlanStateHolder
      .createHistoryTripPlanStateFlow(savedStateHandle.get<String>("historyTripPlanId"))
      .map { calculateUiState(it) }
      .retryWithGtfsBridge(gtfsBridge)
      .catch { error ->
        Logger.i("HistoryTripPlanViewModel", error, "Failed to load history trip plan")
        // Logged at info level and replaced with ErrorState, so a load failure never reaches
        // collectors as an exception.
        emit(TripPlanHistoryState.ErrorState)
      }
      .flowOn(dispatcher)
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TripPlanHistoryState.InitializingState)
  }

  // Calculates the UI state for the history trip plan screen.
  private suspend fun calculateUiState(
    state: HistoryTripPlanState,
  ): TripPlanHistoryState {
    // A missing trip plan, for example when no "historyTripPlanId" was saved or it is unknown,
    // shows the error screen rather than partial results.
    val tripPlan = state.fullHistoryTripPlan
      ?: return TripPlanHistoryState.ErrorState

    val dataInput = state.dataInput

    val fullTripPlanResults = createTripPlanResultsModel(
      tripPlan.id,
      appConfig.tripPlanAccessibility,
      tripPlan.tripPlanConfig,
      tripPlan.resultsBySectionId,
      null,
      dataInput::isFavoriteItinerary,
      dataInput.sortType,
      formatUseCases,
      null,
      state.adSource,
      dataInput.adPositionInsideLanleLinSection,
      collectTripPlanTimesUseCase,
      state.fullHistoryTripPlan.tripPlanParams.time,
      k0_2.b(),
    )

    val params = tripPlan.tripPlanParams

    // Only the first matching option reaches the UI state; an empty sequence yields null
    // filterOptions.
    val filterOptions = params.request.options.asSequence()
      .filter(FilterOptionPredicate)
      .map(g2_2(24))
      .toImmutableList()

    // The creation time text is the trip plan's request time formatted with the user's date-time
    // formatter.
    return TripPlanHistoryState.SuccessState(
      origin = params.request.origin,
      destination = params.request.destination,
      filterOptions = filterOptions.firstOrNull(),
      creationTimeText = formatDateTime(
        formatUseCases.dateTime.formatter,
        params.time.getDateTime(),
      ),
      tripPlanParams = tripPlan.tripPlanParams,
      tripPlanResults = TripPlanResultsUiState.TripPlanResults(
        tripPlanId = tripPlan.id,
        itineraries = fullTripPlanResults,
      ),
      payButtonUiState = state.dataInput.calculatePayButtonUiState(),
    )
  }
}
