package com.cytadex.feature.tripplan.nogroup

import analytics.flow.ActivityAnalyticsFlow
import analytics.flow.LocalAnalyticsListener
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import apperror.AppErrorLayout
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.passportparking.mobile.transit.jta.R as AppR

/**
 * The no-grouping itineraries' screen in its plainest form: the common origin and destination,
 * then each itinerary (its times, duration and rides, each ride's row ItineraryNoGroupingLineLeg, whose stop
 * count opens its stops in a dialog); a click on one expands its rides' stops (and collapses the one open
 * before), each change recorded as the screen's analytics tell.
 */
@Composable
internal fun ItinerariesNoGroupingContent(viewModel: ItinerariesNoGroupingViewModel) {
    ActivityAnalyticsFlow(AnalyticsFlowKey.ITINERARY_NO_GROUP_ACTIVITY) {
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        Scaffold { padding ->
            val modifier = Modifier.padding(padding)
            when (val current = state) {
                NoGroupingState.Initializing -> Text(stringResource(AppR.string.loading), modifier.padding(16.dp))
                NoGroupingState.Error -> AppErrorLayout(modifier)
                is NoGroupingState.Success -> {
                    val expandedIndex = rememberSaveable { mutableStateOf<Int?>(null) }
                    NoGroupingList(current, expandedIndex, modifier)
                    ItinerariesNoGroupingSuccessEffect(expandedIndex, LocalAnalyticsListener.current)
                }
            }
        }
    }
}

@Composable
internal fun NoGroupingList(state: NoGroupingState.Success, expandedIndex: MutableState<Int?>, modifier: Modifier) {
    LazyColumn(modifier) {
        item {
            Text(
                listOfNotNull(state.itineraryOrigin, state.itineraryDestination).joinToString(" - "),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(16.dp),
            )
        }
        itemsIndexed(state.itineraries, key = { _, it -> it.itineraryId.id }) { index, itinerary ->
            Column(
                Modifier.fillMaxWidth()
                    .clickable { expandedIndex.value = if (expandedIndex.value == index) null else index }
                    .padding(16.dp)
            ) {
                Text("${itinerary.startTimeFormat} - ${itinerary.endTimeFormat}", style = MaterialTheme.typography.bodyLarge)
                Text(itinerary.durationFormat)
                itinerary.lineLegs.forEach { leg ->
                    Text("${leg.startTimeFormat} ${leg.originStop} - ${leg.endTimeFormat} ${leg.destinationStop}")
                    // The ride's row: its line, where it leaves the line, and its stop count, which opens its stops' dialog.
                    ItineraryNoGroupingLineLeg(leg)
                    if (expandedIndex.value == index) {
                        leg.stopNames.forEach { Text(it, Modifier.padding(start = 16.dp)) }
                    }
                }
            }
            HorizontalDivider()
        }
    }
}
