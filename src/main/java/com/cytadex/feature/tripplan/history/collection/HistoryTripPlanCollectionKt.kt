package com.cytadex.feature.tripplan.history.collection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.History
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.passportparking.mobile.transit.jta.R.string as CoreStringId
import components.ListHeader as SectionHeader
import androidx.compose.material3.ListItem as SlotLayout
import app.ui.components.ThemedSurface

/**
 * Composable that renders the list of history trip plans.
 *
 * Renders nothing when there are no history trip plans. Clicking an item or its remove button
 * reports the matching [HistoryTripPlanEvent] through [onUiEvent].
 *
 * @param uiState The current UI state containing the list of history trip plans
 * @param onUiEvent Callback invoked with the user events of the items.
 */
@Composable
fun HistoryTripPlanCollectionContent(
    uiState: HistoryTripPlanCollectionUiState,
    onUiEvent: (HistoryTripPlanEvent) -> Unit,
) {
    // The list is an ImmutableList, so Compose can treat the state as stable and skip
    // recomposition when the same list instance comes back.
    val historyTripPlans = uiState.historyTripPlans
    // An empty list emits no header and no column at all, so the section takes no space instead of
    // showing a bare title.
    if (historyTripPlans.isNotEmpty()) {
        Column(Modifier) {
            SectionHeader(
                title = { Text(text = stringResource(CoreStringId.tripplan_history_title)) }
            )

            // Items are emitted in list order; the id carried by each event is the item's own id,
            // not its index, so reordering the list never misroutes a click.
            historyTripPlans.forEachIndexed { index, item ->
                HistoryTripPlanItem(
                    item = item,
                    onUiEvent = onUiEvent,
                )

                // Divider between items, none after the last one
                val lastIndex = historyTripPlans.lastIndex
                // For a single item lastIndex is 0, so no divider is drawn; for three items
                // dividers follow indices 0 and 1 only.
                if (index < lastIndex) {
                    ThemedSurface()
                }
            }
        }
    }
}

/**
 * Stateful version of [HistoryTripPlanCollectionContent].
 *
 * Observes the UI state of the given [HistoryTripPlanCollectionViewModel] in a lifecycle-aware way
 * and updates the UI when history trip plans change.
 *
 * @param viewModel The view model providing the UI state.
 * @param onUiEvent Callback invoked with the user events of the items.
 */
@Composable
internal fun HistoryTripPlanCollection(
    viewModel: HistoryTripPlanCollectionViewModel,
    onUiEvent: (HistoryTripPlanEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED, so updates made in the background
    // appear only once the screen is visible again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // ─── Stateless content Call ─────────────────────────────────────────────────────
    HistoryTripPlanCollectionContent(
        uiState = uiState,
        onUiEvent = onUiEvent,
    )
}

/**
 * Composable that renders a single history trip plan item with click handling and accessibility support.
 *
 * @param item The history trip plan item data to display (contains all necessary information)
 * @param onUiEvent Callback invoked with [HistoryTripPlanEvent.ItemClick] when the item is clicked and with
 * [HistoryTripPlanEvent.ItemRemoveClick] when the remove button is clicked
 */
@Composable
fun HistoryTripPlanItem(
    item: HistoryTripPlanItemUiState,
    onUiEvent: (HistoryTripPlanEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both strings are joined with no separator, so any spacing between the "from" and "to" parts
    // must come from the string resources themselves.
    val voiceOverContentDescription = stringResource(
        CoreStringId.voice_over_tripplan_from,
        item.origin.description.orEmpty()
    ) + stringResource(
        CoreStringId.voice_over_tripplan_to,
        item.destination.description.orEmpty()
    )

    SlotLayout(
        modifier = Modifier
            .clickable { onUiEvent(HistoryTripPlanEvent.ItemClick(item.id)) }
            .semantics(mergeDescendants = false) {
                // This single description is read for the whole row; the icons pass null so they
                // add nothing to it.
                contentDescription = voiceOverContentDescription
            },
        leadingContent = { Icon(imageVector = Icons.Outlined.History, contentDescription = null) },
        headlineContent = { Text(text = item.origin.description.orEmpty()) },
        supportingContent = { Text(text = item.destination.description.orEmpty()) },
        trailingContent = {
            IconButton(onClick = { onUiEvent(HistoryTripPlanEvent.ItemRemoveClick(item.id)) }) {
                // With a null description the remove button is announced without a label of its
                // own.
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        },
    )
}
