/*
 * Builds the history screen's content as a lambda that receives scaffold padding, reads the trip
 * plan results from the success state and hands them to HistoryTripPlanScreen, along with 96 dp
 * when a pay button is shown and Dp.Unspecified otherwise.
 */
package com.cytadex.feature.tripplan.history

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cytadex.feature.tripplan.model.TripPlanAction
import com.cytadex.feature.tripplan.model.TripPlanPayButtonUiState
import com.cytadex.feature.tripplan.model.ItinerariesUiMapper

/**
 * Callers must pass only a SuccessState: the cast inside the returned lambda throws
 * ClassCastException for any other state, and it does so when the lambda runs, not when this
 * function is called.
 */
internal fun HistoryTripPlanContent(
  uiState: TripPlanHistoryState,
  configuration: TripPlanAction.Configuration,
  listState: ItinerariesUiMapper,
  onActionClick: (TripPlanAction) -> Unit,
): @Composable (PaddingValues) -> Unit = { contentPadding ->
  val a1 = uiState as TripPlanHistoryState.SuccessState
  val f = a1.tripPlanResults
  HistoryTripPlanScreen(
    f,
    configuration,
    listState,
    onActionClick,
    Modifier.padding(contentPadding),
    // Leave room for the pay button when it is shown
    if (a1.payButtonUiState != TripPlanPayButtonUiState.NONE) 96.dp else Dp.Unspecified,
  )
}
