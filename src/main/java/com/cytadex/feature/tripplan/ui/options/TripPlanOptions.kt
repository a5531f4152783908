/*
 * Draws the trip-planning header: a back button, the origin, optional intermediate stop and
 * destination fields, a swap button, the intermediate-stop and preferences controls, the time
 * selector and an optional time-interval section. In map mode it also shows a pulsing search
 * button. Every user interaction is reported upward as a TripPlanContentAction through the single
 * onUiEvent callback, and the visible state comes only from TripPlanOptionsUiState. Two remembered
 * shake states are shared between the location fields, which read their offsets, and the search
 * button's click check, which animates the field that is still empty.
 */
package com.cytadex.feature.tripplan.ui.options

import feature.tripplan.action.TripPlanContentAction
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode
import com.cytadex.feature.tripplan.model.TripPlanIntermediateLocationMode
import com.cytadex.feature.tripplan.model.TripPlanOptionsUiState
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesBar
import analytics.flow.LocalAnalyticsListener
import design.MoovitButton
import design.MoovitIconButton
import design.buttonColors
import design.buttonStyle
import design.iconButtonColors
import design.iconButtonSize
import design.secondaryButtonColors
import kotlinx.coroutines.launch
import app.compose.NavBadgeBox
import navigation.NavigationBackButton
import theme.LocalMoovitColors
import theme.actionButtonContainer
import theme.actionButtonContent

/**
 * Public entry point that wraps the private overload with a full-width surface background and top
 * app bar insets. When showPreferencesHeader is true it stacks TripPlanPreferencesBar below; in
 * that case the inner settings icon is hidden, because the inner overload receives the negated
 * flag.
 */
@Composable
fun TripPlanOptions(
    uiState: TripPlanOptionsUiState,
    onUiEvent: (TripPlanContentAction) -> Unit,
) {
    Column {
        TripPlanOptions(
            uiState = uiState,
            onUiEvent = onUiEvent,
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalMoovitColors.current.surface, RectangleShape)
                .windowInsetsPadding(TopAppBarDefaults.windowInsets),
        )
        if (uiState.showPreferencesHeader) {
            TripPlanPreferencesBar(null)
        }
    }
}

@Composable
private fun TripPlanOptions(
    uiState: TripPlanOptionsUiState,
    onUiEvent: (TripPlanContentAction) -> Unit,
    modifier: Modifier,
) {
    // Remembered once per composition and shared by two readers: the location fields read
    // shakeOffset through the producer lambdas, and isLocationsSet animates it when a field is
    // empty.
    val originState = remember { ShakeAnimationState() }
    val destinationState = remember { ShakeAnimationState() }
    Column(modifier = modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp)) {
        Row {
            val colors = LocalMoovitColors.current
            NavigationBackButton(
                colors = iconButtonColors(colors.primary, colors.primary.copy(alpha = 0.3f)),
                modifier = Modifier.padding(top = 12.dp),
            )
            val origin = uiState.origin
            val destination = uiState.destination
            val intermediate = uiState.intermediate
            val intermediateMode = uiState.intermediateMode
            val contentUiMode = uiState.contentUiMode
            // The offsets are passed as lambdas rather than as Float values, so the read happens
            // inside the callee each time it invokes the producer, not here when this Row is
            // composed.
            LocationInputs(
                origin = origin,
                destination = destination,
                intermediate = intermediate,
                intermediateMode = intermediateMode,
                contentUiMode = contentUiMode,
                onUiEvent = onUiEvent,
                originLocationOffsetProducer = { originState.shakeOffset.value },
                destinationLocationOffsetProducer = { destinationState.shakeOffset.value },
            )
            // showMorePreferences is the inverse of showPreferencesHeader, so the settings entry
            // shows either as this icon or as the bar below the header, not as both.
            IntermediateStopsSection(
                onUiEvent = onUiEvent,
                contentUiMode = uiState.contentUiMode,
                intermediateMode = uiState.intermediateMode,
                showMorePreferences = !uiState.showPreferencesHeader,
                preferencesChangedCount = uiState.preferencesChangedCount,
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            TripPlanTimeSelector(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentSize(Alignment.CenterStart),
                tripPlanTime = uiState.tripPlanTime,
                formattedTimeText = uiState.tripPlanTimeText,
                timeQuickActions = uiState.timeQuickActions,
                tripPlanDays = uiState.tripPlanDays,
                contentUiMode = uiState.contentUiMode,
                onUiEvent = onUiEvent,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The interval section is composed only for a positive interval; with zero or a
            // negative value it is left out and the time selector takes the row's remaining width.
            if (uiState.timeIntervalMinutes > 0) {
                TimeIntervalSection(
                    null,
                    tripPlanDays = uiState.tripPlanDays,
                    timeIntervalMinutes = uiState.timeIntervalMinutes,
                    timeIntervalMinutesText = uiState.timeIntervalMinutesText,
                    isTripTimeEarlierEnabled = uiState.isTripTimeEarlierEnabled,
                    isTripTimeLaterEnabled = uiState.isTripTimeLaterEnabled,
                    contentUiMode = uiState.contentUiMode,
                    onUiEvent = onUiEvent,
                )
            }
        }
        val scope = rememberCoroutineScope()
        // Shakes the missing location fields and reports whether both are set
        val isLocationsSet = remember(uiState, scope) {
            {
                val isOriginSet = uiState.origin != null
                val isDestinationSet = uiState.destination != null
                // The shake is launched in the composition scope so the animation runs in the
                // background and the lambda can return its Boolean at once. If both fields are
                // empty, both animations start together.
                if (!isOriginSet) {
                    scope.launch {
                        originState.shakeOffset.animateTo(0f, originState.shakeSpec)
                    }
                }
                if (!isDestinationSet) {
                    scope.launch {
                        destinationState.shakeOffset.animateTo(0f, destinationState.shakeSpec)
                    }
                }
                // True only when both origin and destination are non-null. PulsingActionButton
                // uses this result to decide whether to send its event.
                isOriginSet && isDestinationSet
            }
        }
        // The search button appears only in MAP mode. AnimatedVisibility animates its entry and
        // exit when the mode changes.
        AnimatedVisibility(visible = uiState.contentUiMode == TripPlanContentUiMode.MAP) {
            PulsingActionButton(
                onClick = isLocationsSet,
                onUiEvent = onUiEvent,
            )
        }
    }
}

@Composable
fun RowScope.LocationInputs(
    origin: TripPlanParamLocation?,
    destination: TripPlanParamLocation?,
    intermediate: TripPlanParamLocation?,
    intermediateMode: TripPlanIntermediateLocationMode,
    contentUiMode: TripPlanContentUiMode,
    onUiEvent: (TripPlanContentAction) -> Unit,
    originLocationOffsetProducer: () -> Float,
    destinationLocationOffsetProducer: () -> Float,
) {
    Box(
        Modifier
            .padding(horizontal = 8.dp, vertical = 12.dp)
            .weight(1f)
    ) {
        // Both location fields and the intermediate field get the same horizontal padding, which
        // is 40dp in MAP mode and 26dp in any other mode, so their text lines up.
        val sourceDestHorizontalPadding = if (contentUiMode == TripPlanContentUiMode.MAP) 40.dp else 26.dp
        Column {
            SourceField(
                arg = origin,
                contentUiMode = contentUiMode,
                onUiEvent = onUiEvent,
                horizontalPadding = sourceDestHorizontalPadding,
                manualShakeOffsetProducer = originLocationOffsetProducer,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The intermediate field is composed only while the mode is OPEN. In CLOSED or
            // DISABLED mode it animates out and the destination field sits directly below the
            // spacer.
            AnimatedVisibility(
                visible = intermediateMode == TripPlanIntermediateLocationMode.OPEN,
            ) {
                IntermediateStopField(
                    arg = intermediate,
                    contentUiMode = contentUiMode,
                    onUiEvent = onUiEvent,
                    horizontalPadding = sourceDestHorizontalPadding,
                )
            }
            DestinationField(
                arg = destination,
                contentUiMode = contentUiMode,
                onUiEvent = onUiEvent,
                horizontalPadding = sourceDestHorizontalPadding,
                manualShakeOffsetProducer = destinationLocationOffsetProducer,
            )
        }
        // Called inside the Box after the Column, so the button is drawn on top of the fields and
        // aligned to the Box's center end, between the origin and destination rows.
        SwapDirectionsButton(
            contentUiMode = contentUiMode,
            onUiEvent = onUiEvent,
        )
    }
}

@Composable
private fun BoxScope.SwapDirectionsButton(
    contentUiMode: TripPlanContentUiMode,
    onUiEvent: (TripPlanContentAction) -> Unit,
) {
    // Purely visual and local to this button: it is not derived from origin or destination. Each
    // tap flips it, so the icon turns a further half turn between 0 and 180 degrees whatever the
    // swap result is.
    var isSwapped by remember { mutableStateOf(false) }

    val swapRotation by animateFloatAsState(
        targetValue = if (isSwapped) 180f else 0f,
        label = "swapRotation",
    )
    val voiceOverLabel = stringResource(TripPlanStringResourceIds.voice_over_switch_directions)
    val buttonModifier = Modifier
        .align(Alignment.CenterEnd)
        .padding(end = 8.dp)
        .graphicsLayer { rotationZ = swapRotation }
        .semantics { contentDescription = voiceOverLabel }

    // The rotation is toggled before the event is sent. The action carries the current
    // contentUiMode so the receiver knows which screen mode issued the swap.
    MoovitButton(
        onClick = {
            isSwapped = !isSwapped
            onUiEvent(TripPlanContentAction.SwapDirections(contentUiMode))
        },
        modifier = buttonModifier,
        style = buttonStyle(
            kind = e3.g_2(1),
            contentPadding = PaddingValues(4.dp),
            minWidth = 32.dp,
            minHeight = 32.dp,
        ),
        colors = secondaryButtonColors(),
    ) {
        Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
    }
}

@Composable
private fun IntermediateStopsSection(
    onUiEvent: (TripPlanContentAction) -> Unit,
    contentUiMode: TripPlanContentUiMode,
    intermediateMode: TripPlanIntermediateLocationMode,
    showMorePreferences: Boolean,
    preferencesChangedCount: Int,
) {
    Box {
        // One 400 ms tween is shared by both vertical offsets below, so the settings icon and the
        // toggle move in step when the mode changes.
        val offsetAnimationSpec = tween<Int>(durationMillis = 400)
        if (showMorePreferences) {
            // Vertical offset of the settings icon in dp, converted to pixels in the offset
            // lambda: 14dp in MAP mode and 7dp in any other mode.
            val topOffset by animateIntAsState(
                targetValue = if (contentUiMode == TripPlanContentUiMode.MAP) 14 else 7,
                animationSpec = offsetAnimationSpec,
            )
            MorePreferencesButton(
                onUiEvent = onUiEvent,
                preferencesChangedCount = preferencesChangedCount,
                contentUiMode = contentUiMode,
                modifier = Modifier.offset { IntOffset(x = 0, y = topOffset.dp.roundToPx()) },
            )
        }
        if (intermediateMode != TripPlanIntermediateLocationMode.DISABLED) {
            // The toggle is placed under the settings icon when that icon is shown: 62dp in MAP
            // mode or 43dp otherwise. Without the settings icon it follows the fields instead:
            // 41dp when the intermediate field is OPEN and 24dp when it is CLOSED. In DISABLED
            // mode the toggle is not composed at all.
            val topOffset by animateIntAsState(
                targetValue = if (showMorePreferences) {
                    if (contentUiMode == TripPlanContentUiMode.MAP) 62 else 43
                } else {
                    if (intermediateMode == TripPlanIntermediateLocationMode.OPEN) 41 else 24
                },
                animationSpec = offsetAnimationSpec,
            )
            IntermediateStopToggle(
                onUiEvent = onUiEvent,
                intermediateMode = intermediateMode,
                modifier = Modifier.offset { IntOffset(x = 0, y = topOffset.dp.roundToPx()) },
            )
        }
    }
}

@Composable
fun IntermediateStopToggle(
    onUiEvent: (TripPlanContentAction) -> Unit,
    intermediateMode: TripPlanIntermediateLocationMode,
    modifier: Modifier,
) {
    // The event always requests the opposite state: OPEN becomes CLOSED, and any other mode
    // becomes OPEN.
    val targetIntermediateMode = if (intermediateMode == TripPlanIntermediateLocationMode.OPEN) {
        TripPlanIntermediateLocationMode.CLOSED
    } else {
        TripPlanIntermediateLocationMode.OPEN
    }

    // Rotating the plus icon by 135 degrees while OPEN gives it a crossed shape. The animation
    // returns it to 0 degrees when the mode leaves OPEN.
    val rotationAngle by animateFloatAsState(
        targetValue = if (intermediateMode == TripPlanIntermediateLocationMode.OPEN) 135f else 0f,
        label = "intermediateRotation",
    )

    // The accessibility label follows the same condition as the target mode: remove while OPEN,
    // add otherwise.
    val voiceOverLabel = if (intermediateMode == TripPlanIntermediateLocationMode.OPEN) {
        stringResource(TripPlanStringResourceIds.voiceover_remove_intermediate_stop)
    } else {
        stringResource(TripPlanStringResourceIds.voiceover_add_intermediate_stop)
    }

    val colors = LocalMoovitColors.current
    MoovitIconButton(
        onClick = {
            onUiEvent(TripPlanContentAction.ToggleIntermediate(targetIntermediateMode))
        },
        modifier = modifier.semantics { contentDescription = voiceOverLabel },
        size = iconButtonSize(),
        colors = iconButtonColors(colors.primary, colors.primary.copy(alpha = 0.3f)),
    ) {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.graphicsLayer { rotationZ = rotationAngle },
        )
    }
}

@Composable
fun MorePreferencesButton(
    onUiEvent: (TripPlanContentAction) -> Unit,
    preferencesChangedCount: Int,
    contentUiMode: TripPlanContentUiMode,
    modifier: Modifier,
) {
    val morePreferencesHint = stringResource(TripPlanStringResourceIds.voiceover_more_preferences_hint)
    // The changed-preferences count is handed to NavBadgeBox together with the caller's offset
    // modifier, so the count and the icon are positioned as one unit.
    NavBadgeBox(
        count = preferencesChangedCount,
        modifier = modifier,
    ) {
        Icon(
            imageVector = Icons.Default.Settings,
            contentDescription = null,
            modifier = Modifier.clickable(onClickLabel = morePreferencesHint) {
                onUiEvent(TripPlanContentAction.OpenPreferences(contentUiMode))
            },
        )
    }
}

@Composable
private fun PulsingActionButton(
    onClick: () -> Boolean,
    onUiEvent: (TripPlanContentAction) -> Unit,
) {
    val analyticsListener = LocalAnalyticsListener.current
    // Starts true, so the button pulses until its first tap. The flag is never set back to true
    // within this composable's composition.
    var isPulsing by remember { mutableStateOf(true) }
    // When pulsing stops, the infinite transition leaves composition, its animation stops, and
    // scale becomes null.
    val transition = if (isPulsing) {
        rememberInfiniteTransition()
    } else {
        null
    }
    val scale = if (transition != null) {
        // Scales between 1 and 1.05 over 1000 ms and reverses each cycle. StartOffset delays the
        // first cycle by 5000 ms after the transition is created.
        transition.animateFloat(
            initialValue = 1f,
            targetValue = 1.05f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000),
                repeatMode = RepeatMode.Reverse,
                initialStartOffset = StartOffset(5000),
            ),
        )
    } else {
        null
    }
    val colors = LocalMoovitColors.current
    val actionButtonColors = buttonColors(colors.actionButtonContainer, colors.actionButtonContent)
    MoovitButton(
        onClick = {
            isPulsing = false
            val shouldPulse = onClick()
            if (shouldPulse) {
                analyticsListener.onActionClicked()
                onUiEvent(TripPlanContentAction.Pulse)
            }
        },
        modifier = Modifier
            .graphicsLayer {
                // scale is read inside graphicsLayer, so each animation frame updates only the
                // layer and does not recompose the button. A null scale (after the first tap)
                // gives the normal size of 1.
                val currentScale = scale?.value ?: 1f
                scaleX = currentScale
                scaleY = currentScale
            }
            .fillMaxWidth()
            .padding(top = 12.dp),
        colors = actionButtonColors,
    ) {
        Icon(imageVector = Icons.Default.Search, contentDescription = null)
    }
}
