/*
 * Renders the itineraries screen from a view model's state. ItinerariesScreen collects the uiState
 * stream and hands each value to ItinerariesScaffold, which shows the title bar, an optional pay
 * button and the content. ItinerariesContent chooses by content state: nothing while initializing,
 * the result list on success, an error layout on error. Every user action, whether from the result
 * list, the pay button or the taxi and carpool popups, is wrapped in an ItinerariesUiEvent and
 * sent up through the single onUiEvent callback. The taxi and carpool popups are driven by the
 * mapState and tripState arguments, not by the view model's state.
 */
package com.cytadex.feature.tripplan.itineraries

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import apperror.AppErrorLayout
import com.cytadex.feature.tripplan.TripPlanResults
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import com.cytadex.feature.tripplan.model.TripPlanAction
import com.cytadex.feature.tripplan.model.TripPlanPayButtonUiState
import com.cytadex.feature.tripplan.model.TripPlanContentUiState
import logging.Logger
import feature.tripplan.action.TripPlanItemAction
import taxi.launcher.TaxiLauncherParams
import taxi.popup.TaxiPopupDialog
import carpool.ui.CarpoolPreviewPopup

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ItinerariesScaffold(
    uiState: ItinerariesUiState,
    tripState: TripPlanAction.CarpoolActionData?,
    mapState: TaxiLauncherParams?,
    onUiEvent: (ItinerariesUiEvent) -> Unit
) {
    // Scaffold hands its inner padding to content as it; the content applies that padding first,
    // so the results start below the top bar instead of under it.
    Scaffold(Modifier,
        topBar = {
            TopAppBar(title = { Text(uiState.title) },)
        },
        floatingActionButton = {
            if (uiState.payButtonUiState != TripPlanPayButtonUiState.NONE) {
                // The button appears for every pay state except NONE, and each of those states
                // sends the same PayButtonClicked event.
                ExtendedFloatingActionButton(onClick = { onUiEvent(ItinerariesUiEvent.PayButtonClicked) }) {
                    Text(stringResource(TripPlanStringResourceIds.fab_pay))
                }
            }
        },
        content = {
            ItinerariesContent(
                state = uiState.contentUiState,
                tripState = tripState,
                mapState = mapState,
                onUiEvent = onUiEvent,
                modifier = Modifier.padding(it).fillMaxSize(),
                elevation = 0f
            )
        }
    )
}

@Composable
fun ItinerariesContent(
    state: ItinerariesContentUiState,
    tripState: TripPlanAction.CarpoolActionData?,
    mapState: TaxiLauncherParams?,
    onUiEvent: (ItinerariesUiEvent) -> Unit,
    modifier: Modifier,
    elevation: Float
) {
    when (state) {
        ItinerariesContentUiState.Initializing -> Unit
        is ItinerariesContentUiState.Success -> {
            ItinerariesResultsContent(
                results = state.tripPlanResults,
                tripState = tripState,
                mapState = mapState,
                onUiEvent = onUiEvent,
                modifier = modifier,
                elevation = elevation
            )
        }
        // The error layout gets the same padded, full-size modifier as the results, so it fills
        // the same area.
        ItinerariesContentUiState.Error -> ItinerariesPlaceholder(modifier = modifier)
    }
}

@Composable
fun ItinerariesResultsContent(
    results: TripPlanContentUiState.TripPlanResults,
    tripState: TripPlanAction.CarpoolActionData?,
    mapState: TaxiLauncherParams?,
    onUiEvent: (ItinerariesUiEvent) -> Unit,
    modifier: Modifier,
    elevation: Float
) {
    Column(modifier) {
        // Each TripPlanItemAction from the list is wrapped in ContentUiEvent, so the parent
        // handles a single event type.
        TripPlanResults(results) {
            onUiEvent(ItinerariesUiEvent.ContentUiEvent(it))
        }
    }
    // A taxi whose app could not be launched: its configured popup offers the app's download.
    val popupConfig = mapState?.popupConfig
    // The dialog stays composed as long as the caller keeps passing a mapState with a popupConfig;
    // its dismiss and download callbacks only send events, so hiding it is up to whoever supplies
    // mapState.
    if (popupConfig != null) {
        TaxiPopupDialog(
            onDismiss = { onUiEvent(ItinerariesUiEvent.ContentUiEvent(TripPlanItemAction.DownloadTaxiAppDialogDismissed)) },
            onDownloadClick = { onUiEvent(ItinerariesUiEvent.ContentUiEvent(TripPlanItemAction.DownloadTaxiAppClick(mapState))) },
            taxiPopupConfig = popupConfig,
        )
    }
    // A carpool whose app is not installed: its popup offers the app's download.
    if (tripState != null) {
        // When installDeepLink is null, uri is null and the download click also carries null. Like
        // the taxi dialog, the popup stays shown until the caller stops passing tripState.
        CarpoolPreviewPopup(
            provider = tripState.provider,
            uri = tripState.installDeepLink?.deepLink,
            onActionClick = { onUiEvent(ItinerariesUiEvent.ContentUiEvent(TripPlanItemAction.DownloadCarpoolClick(tripState.installDeepLink))) },
            onDismiss = { onUiEvent(ItinerariesUiEvent.ContentUiEvent(TripPlanItemAction.DownloadCarpoolDialogDismissed)) },
        )
    }
}

@Composable
fun ItinerariesPlaceholder(
    modifier: Modifier
) {
    AppErrorLayout(modifier = modifier)
}

@Composable
fun ItinerariesScreen(
        viewModel: ItinerariesViewModel,
        tripState: TripPlanAction.CarpoolActionData?,
        mapState: TaxiLauncherParams?,
        onUiEvent: (ItinerariesUiEvent) -> Unit,
        modifier: Modifier
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // state is gathered while the screen is in the background.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Runs on every recomposition and writes the whole state's string form to the log.
    Logger.d("ItinerariesScreen", "ItinerariesScreen uiState: ${uiState.value}")

    ItinerariesScaffold(
        uiState = uiState.value,
        tripState = tripState,
        mapState = mapState,
        onUiEvent = onUiEvent
    )
}
