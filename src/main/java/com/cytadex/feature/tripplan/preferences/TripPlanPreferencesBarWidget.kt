/*
 * Draws a horizontally scrolling bar of trip-preference chips and a modal bottom sheet that opens
 * for whichever chip was tapped, and reports analytics for both. TripPlanPreferencesBar owns the
 * selected section. A tap in PreferencesContent sets it, PreferencesBottomSheet shows while it is
 * non-null, and dismissing sets it back to null. Sheet actions go to the view model together with
 * the current Android context. Views and clicks are reported as CONTENT_SHOWN and BUTTON_CLICK
 * events through the analytics listener that the composition provides.
 */
package com.cytadex.feature.tripplan.preferences

import app.analytics2.EventListener2 as AnalyticsListener
import analytics.flow.LocalAnalyticsListener
import analytics.flow.TrackAnalyticsEvent
import analyticscompose.rememberAnalyticsEvent
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import badge.CountBadgeBox
import bottomsheet.AppModalBottomSheet
import chip.SelectableChip
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.feature.tripplan.R
import com.cytadex.feature.tripplan.asKey
import com.cytadex.feature.tripplan.sortTypeKey
import com.cytadex.feature.tripplan.getTransportTypesMask
import divider.AppHorizontalDivider
import divider.AppVerticalDivider
import kotlinx.coroutines.launch
import theme.LocalAppColors
import theme.backgroundDark

/**
 * Displays the preferences bar and its bottom sheet.
 */
@Composable
internal fun TripPlanPreferencesBar(
    model: TripPlanPreferencesViewModel = viewModel(),
) {
    // Collects the view model's state in a lifecycle-aware way, so both the bar and the sheet
    // redraw from the same snapshot.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Null means no sheet is open, and a non-null value is the section the sheet shows. It is
    // plain remember, so it survives recomposition only, not recreation of the screen.
    var showPreferences by remember { mutableStateOf<TripPlanPreferencesSection?>(null) }
    PreferencesContent(
        onSectionChange = { showPreferences = it },
        uiState = uiState)
    // The section is passed as a lambda, so only the sheet reads the section state. The bar is not
    // recomposed when it opens or closes.
    PreferencesBottomSheet(
        sectionProvider = { showPreferences },
        onAction = { model.onAction(context, it) },
        onDismiss = { showPreferences = null },
        uiState = uiState)

}

/**
 * Create a modal bottom sheet with dynamic content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PreferencesBottomSheet(
    sectionProvider: () -> TripPlanPreferencesSection?,
    onAction: (TripPlanPreferencesAction) -> Unit,
    onDismiss: () -> Unit,
    uiState: TripPlanPreferencesUiState,
) {

    // When no section is selected, the composable returns before anything else is remembered. The
    // sheet state and scope below therefore leave the composition, and each new opening starts
    // with a fresh sheet state.
    val section = sectionProvider() ?: return
    val scope = rememberCoroutineScope()
    // Skipping the partial state makes the sheet go straight to full height, so hide() animates
    // from expanded to hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The lambda is rebuilt only when the scope or sheet state changes. It runs the hide animation
    // first and calls onDismiss only after hide() returns. Clearing the section earlier would hit
    // the early return and remove the sheet without animating it.
    val hideSheet: () -> Unit = remember(key1 = scope, key2 = sheetState, calculation = {
        {
            scope.launch {
                sheetState.hide()
                onDismiss()
            }
        }
    })
    // The sheet's analytics fire only while a section is selected, because of the early return
    // above.
    TrackBottomSheetShown(uiState = uiState)
    // Dismissals from the sheet itself go straight to onDismiss, while the content closes the
    // sheet through the animated hideSheet.
    AppModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.windowInsetsPadding(BottomSheetDefaults.windowInsets),
        sheetState = sheetState,
        content = {
            TripPlanPreferencesBottomSheetContent(
                onHide = hideSheet,
                section = section,
                uiState = uiState,
                onAction = onAction
            )
        },
    )
}

/**
 *  Handle the displayed content.
 */
@Composable
private fun PreferencesContent(
    onSectionChange: (TripPlanPreferencesSection) -> Unit,
    uiState: TripPlanPreferencesUiState
) {
    val sortTypesSection = uiState.sortTypesSection
    val routeTypesSection = uiState.routeTypesSection
    val transportTypesSection = uiState.transportTypesSection
    val personalSection = uiState.personalSection

    // If all four sections are null, nothing is drawn, and the header analytics below are not sent
    // either.
    if (listOf(
            sortTypesSection,
            routeTypesSection,
            transportTypesSection,
            personalSection
        ).all { it == null }
    ) return

    // The listener is read here, during composition, because the click lambdas below are not
    // composable and cannot read a composition local themselves.
    val analyticsListener = LocalAnalyticsListener.current

    // Starts true and is set false once, just after the first composition, so the bar animates
    // from its wide spacing to its compact spacing when it first appears.
    val headerAnimation = remember { mutableStateOf(true) }
    // Despite its name, this value is the row's start padding. It animates from 32 dp to 16 dp
    // over 300 ms.
    val buttonHeight by animateDpAsState(
        targetValue = if (headerAnimation.value) 32.dp else 16.dp,
        animationSpec = tween(
            durationMillis = 300,
            easing = CubicBezierEasing(0.4f, 0.4f, 0.2f, 1f)
        )
    )
    // This is the gap between chips. It animates from 16 dp to 8 dp over 600 ms with the same
    // easing, so it settles after the start padding has finished.
    val padding by animateDpAsState(
        targetValue = if (headerAnimation.value) 16.dp else 8.dp,
        animationSpec = tween(
            durationMillis = 600,
            easing = CubicBezierEasing(0.4f, 0.4f, 0.2f, 1f)
        )
    )

    // Shrink the spacing once the header is first shown
    LaunchedEffect(Unit) {
        // Runs once per entry into the composition. If every section was null in the meantime, the
        // remembered flag was dropped, and the animation plays again when the bar returns.
        headerAnimation.value = false
    }

    TrackHeaderShown(uiState = uiState)
    Column(
        modifier = Modifier
            .background(LocalAppColors.current.backgroundDark)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(start = buttonHeight),
            horizontalArrangement = Arrangement.spacedBy(padding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge shows how many preferences were modified. Tapping the button opens the
            // HeaderCollapsed section, not a single preference.
            MorePreferencesButton(
                badgeCount = uiState.modifiedPreferencesCount,
                onClick = {
                    trackButtonClick(
                        analyticsListener = analyticsListener,
                        type = PREFERENCES_HEADER_SHOW_MORE_TEST_TAG
                    )
                    onSectionChange(TripPlanPreferencesSection.HeaderCollapsed)
                }
            )
            AppVerticalDivider(modifier = Modifier.height(28.dp))
            // Each chip appears only when its section exists. Its modified flag is passed as
            // enabled, which gives the chip its check icon.
            if (sortTypesSection != null) {
                // Here the title string is also used as the spoken description.
                PreferenceItem(
                    onClick = {
                        trackButtonClick(
                            analyticsListener = analyticsListener,
                            type = PREFERENCES_HEADER_SORT_FILTER_TEST_TAG
                        )
                        onSectionChange(TripPlanPreferencesSection.SortFilter)
                    },
                    title = stringResource(sortTypeTitleRes(sortTypesSection.selectedSortType)),
                    enabled = sortTypesSection.modified,
                    contentDescription = stringResource(sortTypeTitleRes(sortTypesSection.selectedSortType)),
                )
            }
            // The title is the selected route type, while the spoken description is a fixed hint.
            if (routeTypesSection != null) {
                PreferenceItem(
                    onClick = {
                        trackButtonClick(
                            analyticsListener = analyticsListener,
                            type = PREFERENCES_HEADER_ROUTE_TYPE_TEST_TAG
                        )
                        onSectionChange(TripPlanPreferencesSection.RouteType)
                    },
                    title = stringResource(routeTypeTitleRes(routeTypesSection.selectedRouteType)),
                    enabled = routeTypesSection.modified,
                    contentDescription = stringResource(R.string.voiceover_more_trip_preferences_hint),
                )
            }
            // The title is fixed and does not reflect which transport types are selected. The
            // modified flag alone marks the chip.
            if (transportTypesSection != null) {
                PreferenceItem(
                    onClick = {
                        trackButtonClick(
                            analyticsListener = analyticsListener,
                            type = PREFERENCES_HEADER_TRANSPORT_TYPE_TEST_TAG
                        )
                        onSectionChange(TripPlanPreferencesSection.TransportType)
                    },
                    title = stringResource(R.string.filters_transit_types),
                    enabled = transportTypesSection.modified,
                    contentDescription = stringResource(R.string.voice_over_tripplan_transit_options_hint),
                )
            }
            if (personalSection != null) {
                PreferenceItem(
                    onClick = {
                        trackButtonClick(
                            analyticsListener = analyticsListener,
                            type = PREFERENCES_HEADER_PERSONAL_TEST_TAG
                        )
                        onSectionChange(TripPlanPreferencesSection.Personal)
                    },
                    title = stringResource(R.string.filters_personal),
                    enabled = personalSection.modified,
                    contentDescription = stringResource(R.string.voiceover_more_accessibility_hint),
                )
            }
        }
        AppHorizontalDivider()
    }
}

/** Based on the UI state, track is shown when the view becomes visible or changed. */
@Composable
private fun TrackHeaderShown(uiState: TripPlanPreferencesUiState) {
    TrackAnalyticsEvent(
        rememberAnalyticsEvent(key = AnalyticsEventKey.CONTENT_SHOWN) {
            putString(AnalyticsAttributeKey.TYPE, "trip_plan_preferences_header")
            putOrNull(
                AnalyticsAttributeKey.SORT_TYPE,
                sortTypeKey(uiState.sortTypesSection?.selectedSortType)
            )
            putOrNull(
                AnalyticsAttributeKey.ROUTE_TYPE,
                uiState.routeTypesSection?.selectedRouteType?.asKey()
            )
            // Transit and personal are reported only as whether their sections exist, not as their
            // values.
            putBoolean(AnalyticsAttributeKey.TRANSIT_TYPE, uiState.transportTypesSection != null)
            putBoolean(AnalyticsAttributeKey.PERSONAL, uiState.personalSection != null)
        }
    )
}

/** Based on the UI state, track is shown when the view becomes visible or changed. */
@Composable
private fun TrackBottomSheetShown(uiState: TripPlanPreferencesUiState) {
    // With no transport section, this falls back to an empty list, and the selected types fall
    // back to an empty set. Both masks are then computed from empty collections.
    val availableTransportTypes = uiState.transportTypesSection?.availableTransportTypeInfos?.map {
        it.type
    } ?: emptyList()
    val selectedTransportTypes = uiState.transportTypesSection?.selectedTransportTypes ?: emptySet()
    TrackAnalyticsEvent(
        rememberAnalyticsEvent(key = AnalyticsEventKey.CONTENT_SHOWN) {
            putString(AnalyticsAttributeKey.TYPE, "trip_plan_bottom_sheet")
            putOrNull(
                AnalyticsAttributeKey.SORT_TYPE,
                sortTypeKey(uiState.sortTypesSection?.selectedSortType)
            )
            putOrNull(
                AnalyticsAttributeKey.ROUTE_TYPE,
                uiState.routeTypesSection?.selectedRouteType?.asKey()
            )
            // The available types and the selected types each become one Long mask, so the event
            // records both the offered options and the chosen ones.
            putLong(
                AnalyticsAttributeKey.AVAILABLE_SETTINGS_MASK,
                availableTransportTypes.getTransportTypesMask()
            )
            putLong(
                AnalyticsAttributeKey.SET_SETTINGS_MASK,
                selectedTransportTypes.getTransportTypesMask()
            )
        }
    )
}

/**
 * A chip with a single-line ellipsized title and a trailing drop-down arrow. The check icon is
 * passed only when enabled is true. Both icons have null descriptions, so the spoken description
 * comes only from the semantics below.
 */
@Composable
private fun PreferenceItem(
    onClick: () -> Unit,
    title: String,
    enabled: Boolean,
    contentDescription: String,
) {
    SelectableChip(
        enabled,
        onClick,
        {
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.labelMedium.copy(
                    fontWeight = FontWeight.Normal,
                ),
                minLines = 1,
            )
        },
        Modifier.semantics(mergeDescendants = false) {
            // Because mergeDescendants is false, this description is set on the chip's own node
            // and does not absorb its children's semantics.
            this.contentDescription = contentDescription
        },
        false,
        if (enabled) {
            { Icon(imageVector = Icons.Filled.Check, contentDescription = null) }
        } else null,
        { Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null) },
        null,
        null,
        null,
    )
}

/**
 * A settings icon button inside a count badge. The icon has no description of its own, and the
 * button exposes the button role with a spoken hint instead.
 */
@Composable
fun MorePreferencesButton(
    badgeCount: Int,
    onClick: () -> Unit,
) {
    val moreText = stringResource(id = R.string.voiceover_more_preferences_hint)
    CountBadgeBox(badgeCount) {
        IconButton(
            modifier = Modifier.semantics {
                role = Role.Button
                contentDescription = moreText
            },
            onClick = onClick,
            content = {
                Icon(
                    imageVector = Icons.Filled.Settings,
                    contentDescription = null
                )
            },
        )
    }
}

/**
 * Builds a BUTTON_CLICK event whose TYPE is the given tag and hands it straight to the listener.
 * It is a plain function, so it can run inside click callbacks.
 */
private fun trackButtonClick(analyticsListener: AnalyticsListener, type: String) {
    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
    builder.putString(AnalyticsAttributeKey.TYPE, type)
    analyticsListener.onEvent(builder.build())
}
