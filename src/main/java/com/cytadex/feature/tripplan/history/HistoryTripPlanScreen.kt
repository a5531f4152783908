package com.cytadex.feature.tripplan.history

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.passportparking.mobile.transit.jta.R as AppR
import com.cytadex.feature.tripplan.TripPlanResults

/**
 * The kept trip plan's screen in its plainest form: its summary (TripPlanHistorySummary: the time it
 * was planned at in the search-again header, then its places) and the plan's section headers and
 * itineraries (a click opens the itinerary); a plan that cannot be read shows an OK button that
 * closes the screen.
 */
@Composable
internal fun HistoryTripPlanContent(screenState: TripPlanHistoryState, onUiEvent: (UiEvent) -> Unit) {
    Scaffold { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            when (screenState) {
                TripPlanHistoryState.Initializing -> Text(stringResource(AppR.string.loading), Modifier.padding(16.dp))
                TripPlanHistoryState.Error -> Button(onClick = { onUiEvent(UiEvent.EmptyStateOkClicked) }, modifier = Modifier.padding(16.dp)) {
                    Text(stringResource(android.R.string.ok))
                }
                is TripPlanHistoryState.Success -> {
                    TripPlanHistorySummary(
                        onUiEvent = onUiEvent,
                        origin = screenState.origin,
                        intermediate = screenState.intermediate,
                        destination = screenState.destination,
                        timeText = screenState.timeText,
                        tripPlanParams = screenState.tripPlanParams,
                    )
                    TripPlanResults(screenState.tripPlanResults) { onUiEvent(UiEvent.ContentUiEvent(it)) }
                }
            }
        }
    }
}
