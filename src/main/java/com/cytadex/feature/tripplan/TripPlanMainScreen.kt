/*
 * Renders the trip plan screen from the view model's state and reports every user action as a
 * content action through one callback. The main composable collects the state: a not-supported
 * state fires one action, and a success state shows two location fields, an options button, a
 * search button and the results. The results composable is internal and is also used by the
 * history screen. It maps each result item type to a row and wraps clicks in item actions, which
 * the main screen wraps again as content UI events. The current content mode travels with the
 * origin, destination and preferences actions.
 */
package com.cytadex.feature.tripplan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.passportparking.mobile.transit.jta.R as AppR
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose2.resolve
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import com.cytadex.feature.tripplan.model.TripPlanResultItem
import com.cytadex.feature.tripplan.model.TripPlanContentUiState
import com.cytadex.feature.tripplan.model.TripPlanUiState
import feature.tripplan.action.TripPlanContentAction
import feature.tripplan.action.TripPlanItemAction

/**
 * The trip plan screen's content in its plainest form: the origin and destination fields (each
 * opens the location search), the preferences button, the search button, and the
 * plan's results (section headers and itineraries; a click on an itinerary opens it, one on a
 * section's show-more row lists all of the section's itineraries, one on its no-grouping row lists
 * those line by line).
 */
@Composable
fun TripPlanMainScreen(viewModel: TripPlanViewModel, onUiEvent: (TripPlanContentAction) -> Unit) {
    val uiState by viewModel.tripPlanUiState.collectAsStateWithLifecycle()
    when (val state = uiState) {
        // LaunchedEffect keyed on Unit runs the action once each time this state enters the
        // composition, not on every recomposition, and nothing is drawn.
        TripPlanUiState.NotSupported -> LaunchedEffect(Unit) { onUiEvent(TripPlanContentAction.NotSupported) }
        is TripPlanUiState.Success -> Scaffold { padding ->
            Column(Modifier.padding(padding).fillMaxSize()) {
                val options = state.optionsUiState
                val mode = state.contentUiMode
                // Each field shows the location's description, or the short hint when the location
                // is null; a tap asks to change that end and passes the current mode and location.
                LocationField(options.origin, TripPlanStringResourceIds.trip_plan_source_hint_short) {
                    onUiEvent(TripPlanContentAction.ChangeOrigin(mode, options.origin))
                }
                LocationField(options.destination, TripPlanStringResourceIds.trip_plan_destination_hint_short) {
                    onUiEvent(TripPlanContentAction.ChangeDestination(mode, options.destination))
                }
                Row {
                    TextButton(onClick = { onUiEvent(TripPlanContentAction.ChangePreferences(mode)) }) {
                        Text(stringResource(TripPlanStringResourceIds.trip_plan_options))
                    }
                }
                // The search button only sets the content mode to TRIP_PLAN; what follows is up to
                // whoever handles the action.
                Button(
                    onClick = { onUiEvent(TripPlanContentAction.SetContentUiMode(TripPlanContentUiMode.TRIP_PLAN)) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                ) {
                    Text(stringResource(TripPlanStringResourceIds.trip_plan_search_routes))
                }
                HorizontalDivider(Modifier.padding(top = 8.dp))
                // Item actions from the results are wrapped in ContentUiEvent, so the callback
                // receives a single action type.
                TripPlanResults(state.contentUiState) { onUiEvent(TripPlanContentAction.ContentUiEvent(it)) }
            }
        }
    }
}

@Composable
private fun LocationField(location: TripPlanParamLocation?, hintResId: Int, onClick: () -> Unit) {
    // The field is plain text made clickable; padding applied after clickable places the 16dp
    // inside the touch area.
    Text(
        text = location?.description ?: stringResource(hintResId),
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
    )
}

/** A plan's results: its section headers, on-demand ride offers and itineraries, a click on one handed on as its item action. */
@Composable
internal fun TripPlanResults(content: TripPlanContentUiState, onItemAction: (TripPlanItemAction) -> Unit) {
    // Loading shows a text, an error its optional title and subtitle, results a lazy list; any
    // other content state draws nothing.
    when (content) {
        is TripPlanContentUiState.Loading -> Text(stringResource(AppR.string.loading), Modifier.padding(16.dp))
        is TripPlanContentUiState.Error -> Column(Modifier.padding(16.dp)) {
            content.title?.let { Text(it.resolve(), style = MaterialTheme.typography.titleMedium) }
            content.subtitle?.let { Text(it.resolve()) }
        }
        is TripPlanContentUiState.TripPlanResults -> LazyColumn {
            // Items are keyed by itemId, which must be unique across the whole list whatever the
            // item type.
            items(content.items, key = { it.itemId }) { item ->
                when (item) {
                    is TripPlanResultItem.TripPlanSectionHeaderResultItem -> Row(verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) lets the title fill the remaining width, which keeps any
                        // button at the row's end.
                        Text(item.title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f).padding(16.dp))
                        // A section whose itineraries can be compared (the gate allows it) offers the compare-on-map screen.
                        val gate = item.compareOnMapFeatureGate
                        val itineraries = item.oldItineraryList
                        // The button needs both a gate and a non-empty itinerary list; a null gate
                        // or a null or empty list leaves only the title.
                        if (gate != null && !itineraries.isNullOrEmpty()) {
                            TextButton(onClick = { onItemAction(TripPlanItemAction.CompareOnMapClicked(item.sectionId, gate, itineraries)) }) {
                                Text(stringResource(AppR.string.compare_on_map_button))
                            }
                        }
                    }

                    is TripPlanResultItem.TripPlanItineraryResultItem -> Text(
                        text = "${item.startTimeText} - ${item.endTimeText}",
                        modifier = Modifier.fillMaxWidth()
                            .clickable {
                                // Itinerary, no-grouping, ride banner and show-more rows all send
                                // the same clicked action with their own action data, so the data
                                // alone decides what opens. Any other item type draws nothing.
                                onItemAction(TripPlanItemAction.TripPlanItemClicked(item.actionData))
                            }
                            .padding(16.dp),
                    )

                    is TripPlanResultItem.TripPlanNoGroupingResultItem -> Text(
                        text = item.contentDescription.text,
                        modifier = Modifier.fillMaxWidth()
                            .clickable { onItemAction(TripPlanItemAction.TripPlanItemClicked(item.actionData)) }
                            .padding(16.dp),
                    )

                    is TripPlanResultItem.TripPlanTodBannerResultItem -> Text(
                        text = stringResource(TripPlanStringResourceIds.tod_suggested_routes_find_ride) + ": " + item.approximatePickupTimeText,
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.fillMaxWidth()
                            .clickable { onItemAction(TripPlanItemAction.TripPlanItemClicked(item.actionData)) }
                            .padding(16.dp),
                    )

                    is TripPlanResultItem.TripPlanShowMoreResultItem -> Text(
                        text = item.text.resolve(),
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.fillMaxWidth()
                            .clickable { onItemAction(TripPlanItemAction.TripPlanItemClicked(item.actionData)) }
                            .padding(16.dp),
                    )

                    else -> Unit
                }
            }
        }

        else -> Unit
    }
}
