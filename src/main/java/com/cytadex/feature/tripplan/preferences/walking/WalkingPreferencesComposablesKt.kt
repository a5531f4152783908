/*
 * Renders the walking preferences screen from a view model's state flow and reports user choices
 * upward as WalkingPreferencesUiEvent values; it never changes state itself. The screen collects
 * the state, the scaffold adds a top bar, and the content shows a slow walking toggle and a max
 * walking time row, each only when its state field is non-null. The max time row opens a
 * pager-based dialog whose options are the offered minute values plus a final no-limit entry. Its
 * confirm and no-limit buttons both emit SetMaxWalkingMinutes before closing.
 */
package com.cytadex.feature.tripplan.preferences.walking

import analytics.flow.TrackAnalyticsEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.DirectionsWalk
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import components.BackFromStackIconButton
import components.OutlinedCard
import components.SimpleCard
import dialogs.Dialog
import kotlinx.collections.immutable.ImmutableList
import logging.Log2
import modifiers.clickableModifier
import modifiers.toggleableModifier
import theme.LocalMoovitColors

@Composable
internal fun WalkingPreferencesScreen(
  viewModel: TripPlanWalkingPreferencesViewModel,
  onUiEvent: (WalkingPreferencesUiEvent) -> Unit,
) {
  // Collection is lifecycle-aware, so states are only gathered while the lifecycle is at least
  // started, and each new state recomposes the screen.
  val uiState: TripPlanWalkingPreferencesUiState
    by viewModel.preferencesState.collectAsStateWithLifecycle()

  // Logs the whole state on every recomposition of this function.
  Log2.debug("TripPlanWalkingPreferencesScreen", "uiState=$uiState")

  WalkingPreferencesScaffold(
    uiState = uiState,
    onUiEvent = onUiEvent,
  )
}

@Composable
internal fun WalkingPreferencesScaffold(
  uiState: TripPlanWalkingPreferencesUiState,
  onUiEvent: (WalkingPreferencesUiEvent) -> Unit,
) {
  // The scaffold's content padding is forwarded so the column is laid out clear of the top bar.
  Scaffold(
    topBar = { TopBar(onUiEvent = onUiEvent) },
  ) { contentPadding: PaddingValues ->
    WalkingPreferencesContent(
      uiState = uiState,
      onUiEvent = onUiEvent,
      contentPadding = contentPadding,
    )
  }
}

@Composable
internal fun WalkingPreferencesContent(
  uiState: TripPlanWalkingPreferencesUiState,
  onUiEvent: (WalkingPreferencesUiEvent) -> Unit,
  contentPadding: PaddingValues,
) {
  Column(
    modifier = Modifier.padding(paddingValues = contentPadding),
    verticalArrangement = Arrangement.Top,
  ) {
    // A null field hides its row entirely, so the view model can leave a preference off the screen
    // by not filling it.
    if (uiState.isSlowWalkingOn != null) {
      // The event carries the negation of the current state rather than a value from the switch,
      // so a tap while on sends false and a tap while off sends true.
      SlowWalkingSwitch(
        itemState = uiState.isSlowWalkingOn,
        onChange = {
          onUiEvent(WalkingPreferencesUiEvent.SetSlowWalking(isSlowWalking = !uiState.isSlowWalkingOn))
        },
      )
    }

    // Only a null whole state hides this row; a null selected value inside it still shows the row.
    if (uiState.maxWalkingTime != null) {
      MaxWalkingTimeSelector(
        itemState = uiState.maxWalkingTime,
        onChange = { onUiEvent(WalkingPreferencesUiEvent.SetMaxWalkingMinutes(maxWalkingMinutes = it)) },
      )
    }
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TopBar(
  onUiEvent: (WalkingPreferencesUiEvent) -> Unit,
) {
  val cytadexColors = LocalMoovitColors.current
  // The top bar colors are built once and cached on the theme colors.
  val topAppBarColors: TopAppBarColors = cytadexColors.defaultTopAppBarColorsCached
    ?: TopAppBarDefaults.topAppBarColors(
      containerColor = cytadexColors.surface,
      navigationIconContentColor = cytadexColors.onSurface,
      titleContentColor = cytadexColors.onSurface,
      actionIconContentColor = cytadexColors.onSurface,
    ).also { cytadexColors.defaultTopAppBarColorsCached = it }

  TopAppBar(
    title = { Text(text = stringResource(TripPlanStringResourceIds.tripplan_prefernces_walk_options_title)) },
    navigationIcon = { BackFromStackIconButton() },
    colors = topAppBarColors,
  )
}

@Composable
internal fun SlowWalkingSwitch(
  itemState: Boolean,
  onChange: () -> Unit,
) {
  // The icon card and the outlined card are emitted as siblings, so they stack in the caller's
  // Column.
  SimpleCard(
    content = { Icon(imageVector = Icons.AutoMirrored.Filled.DirectionsWalk, contentDescription = null) },
  )

  // The whole card is the toggle target. The Switch gets a null onCheckedChange so it only
  // displays the state, and the modifier's new value is ignored in favour of onChange.
  OutlinedCard(
    modifier = toggleableModifier(
      value = itemState,
      onValueChange = { onChange() },
    ),
    title = { Text(text = stringResource(TripPlanStringResourceIds.walk_options_slow_title)) },
    description = { Text(text = stringResource(TripPlanStringResourceIds.walk_options_slow_subtitle)) },
    content = { Switch(checked = itemState, onCheckedChange = null) },
  )
}

@Composable
private fun MaxWalkingTimeSelector(
  itemState: MaxWalkingTimeUiState,
  onChange: (Int?) -> Unit,
) {
  SimpleCard(
    content = { Icon(imageVector = Icons.Filled.Schedule, contentDescription = null) },
  )

  // Dialog visibility survives recomposition but not leaving the composition; clicking the card
  // sets it, and the dialog's dismiss clears it.
  val showDialogRemember: MutableState<Boolean> = remember {
    mutableStateOf(value = false)
  }

  // When no minutes are selected the content slot gets null, so the card shows no value text.
  OutlinedCard(
    modifier = clickableModifier(onClick = { showDialogRemember.value = true }),
    title = { Text(text = stringResource(TripPlanStringResourceIds.walk_options_max_time_title)) },
    description = { Text(text = stringResource(TripPlanStringResourceIds.walk_options_max_time_subtitle)) },
    content = itemState.selectedMaxWalkingMinutes
      ?.let { minutes -> @Composable { Text(text = stringResource(TripPlanStringResourceIds.units_min, minutes)) } },
  )

  if (showDialogRemember.value) {
    MaxWalkingTimeDialog(
      onDismiss = { showDialogRemember.value = false },
      onMaxWalkingMinutesChanged = onChange,
      availableMaxWalkingMinutes = itemState.availableMaxWalkingMinutes,
      selectedMaxWalkingMinutes = itemState.selectedMaxWalkingMinutes,
    )
  }
}

@Composable
internal fun MaxWalkingTimeDialog(
  onDismiss: () -> Unit,
  onMaxWalkingMinutesChanged: (Int?) -> Unit,
  availableMaxWalkingMinutes: ImmutableList<Int>,
  selectedMaxWalkingMinutes: Int?,
) {
  // The trailing null entry stands for "no limit".
  val maxWalkingMinutesOptions: List<Int?> = availableMaxWalkingMinutes + listOf(null)
  // indexOf returns -1 when the selection is not among the options, and maxOf clamps that to the
  // first page. With options [10, 20, 30, null], a selection of 20 starts on page 1, null starts
  // on page 3 (no limit), and 25 falls back to page 0.
  val initialSelectedIndex: Int = maxOf(
    a = 0,
    b = maxWalkingMinutesOptions.indexOf(selectedMaxWalkingMinutes),
  )
  // Labels keep the order of the options, so pager page i shows the label for
  // maxWalkingMinutesOptions[i], which is what the confirm button reads back.
  val availableMinutesStrings: List<String> = maxWalkingMinutesOptions
    .map { availableMinutes: Int? ->
      when (val mins = availableMinutes) {
        null -> stringResource(TripPlanStringResourceIds.walk_options_no_limit)
        else -> stringResource(
          TripPlanStringResourceIds.units_min,
          mins,
        )
      }
    }
  // initialPage is only used when the pager state is first remembered, so later selection changes
  // do not move an open pager.
  val pagerStateRemember: PagerState = rememberPagerState(
    initialPage = initialSelectedIndex,
    pageCount = { availableMinutesStrings.size },
  )

  val builtContentShownEvent: AnalyticsEvent = AnalyticsEvent
    .AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
    .apply { put(AnalyticsAttributeKey.TYPE, "max_walking_time_dialog_content_shown") }
    .build()
  // Keeps the same event instance while its key and attributes stay unchanged.
  val contentShownEvent: AnalyticsEvent = remember(
    builtContentShownEvent.eventKey.ordinal,
    builtContentShownEvent.attributes,
  ) { builtContentShownEvent }
  TrackAnalyticsEvent(event = contentShownEvent)

  // The same string is the dialog title and is passed into the picker content.
  val title: String = stringResource(TripPlanStringResourceIds.walk_options_max_time_picker)

  // Dismissing the dialog without a button only calls onDismiss, leaving the selection unchanged;
  // confirm sends the option under the pager's current page, then closes.
  Dialog(
    onDismiss = onDismiss,
    title = { Text(text = title) },
    content = {
      WalkingPickerDialogContent(
        availableMinutesStrings = availableMinutesStrings,
        pagerState = pagerStateRemember,
        title = title,
      )
    },
    confirmButton = {
      TextButton(
        onClick = {
          onMaxWalkingMinutesChanged(maxWalkingMinutesOptions[pagerStateRemember.currentPage])
          onDismiss()
        },
      ) {
        // Uses the platform's built-in OK label.
        Text(text = stringResource(android.R.string.ok))
      }
    },
    dismissButton = {
      TextButton(
        onClick = {
          onMaxWalkingMinutesChanged(null)
          onDismiss()
        },
      ) {
        // This button doubles as a no-limit choice: it sends null, the same value as the trailing
        // option, before closing.
        Text(text = stringResource(TripPlanStringResourceIds.walk_options_no_limit))
      }
    },
  )
}
