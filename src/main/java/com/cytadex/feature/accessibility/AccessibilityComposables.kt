/*
 * Builds the accessibility preferences screen in Compose. The screen entry collects UI state from
 * the view model and hands every UI event, along with the current context and analytics listener,
 * back to `model.onUiEvent`. The scaffold and the composables below it only read state and emit
 * events. A section appears only when at least one of its nullable state fields is set, and each
 * row appears only when its own value is set. Toggle rows never change state themselves: a click
 * sends the negated current value, and the switch moves only after the model publishes a new
 * state.
 */
package com.cytadex.feature.accessibility

import analytics.flow.LocalAnalyticsListener
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cytadex.data.accessibility.AccessibilityBridge
import components.ListHeader
import app.ui.card.ListItemTextScope
import components.SimpleCard
import log.Logger2.logDebug
import modifiers.clickableModifier
import modifiers.painterModifier
import modifiers.toggleableModifier
import app.ui.components.ThemedSurface
import theme.LocalMoovitColors
import com.passportparking.mobile.transit.jta.R

// region Screen

@Composable
fun AccessibilityPreferencesScreen(model: AccessibilityPreferencesViewModel = viewModel()) {
    // Both locals are read during composition, so the event lambda hands the model the context and
    // analytics listener current at that composition.
    val context = LocalContext.current
    val analyticsListener = LocalAnalyticsListener.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state recomposes this screen.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Runs on every recomposition of this function, so the same state can be logged more than
    // once.
    logDebug("AccessibilityPreferencesScreen", "uiState=$uiState")
    // The scaffold gets plain state plus an event lambda instead of the view model, so it can be
    // driven by any state and handler.
    AccessibilityPreferencesScaffold(
        uiState,
        { event -> model.onUiEvent(event, context, analyticsListener) }
    )
}

@Composable
fun AccessibilityPreferencesScaffold(
    uiState: AccessibilityPreferencesUiState,
    onUiEvent: (AccessibilityUiEvent) -> Unit
) {
    // Scaffold passes its inner padding to the content, which applies it so rows stay clear of the
    // top bar.
    Scaffold(
        topBar = { AccessibilityTopBar() },
        content = { padding -> AccessibilityContent(uiState, onUiEvent, padding) }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccessibilityTopBar() {
    val colors = LocalMoovitColors.current
    // The back button asks the composition's back dispatcher to handle the press. With no
    // dispatcher owner, the click does nothing.
    TopAppBar(
        title = { Text(text = stringResource(R.string.settings_accessibility_title)) },
        navigationIcon = {
            val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            IconButton(onClick = { dispatcher?.onBackPressed() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        // The colors are built once and kept on the theme colors
        colors = colors.cachedTopAppBarColors ?: TopAppBarDefaults.topAppBarColors(
            containerColor = colors.topBarContainer,
            navigationIconContentColor = colors.topBarContent,
            titleContentColor = colors.topBarContent,
            actionIconContentColor = colors.topBarContent
        ).also { colors.cachedTopAppBarColors = it }
    )
}

// endregion

// region State composables

@Composable
fun AccessibilityContent(
    state: AccessibilityPreferencesUiState,
    onUiEvent: (AccessibilityUiEvent) -> Unit,
    outerPadding: PaddingValues
) {
    // outerPadding is the padding Scaffold supplies in its content lambda.
    Column(modifier = Modifier.padding(outerPadding)) {
        when {
            // This single-branch when works as an if. The whole section, header included, is
            // skipped when both flags are null. For example, routes = true with FenteTix = null
            // gives the header and the wheelchair row only.
            state.isTripPlanAccessibleRouteOn != null || state.isHideFenteTixOn != null ->
                ToggleSection(
                    state.isTripPlanAccessibleRouteOn,
                    state.isHideFenteTixOn,
                    onUiEvent
                )
        }

        when {
            // The services section follows the same rule: it is skipped only when both service
            // states are null.
            state.trainAssistanceState != null || state.notifyDriverState != null ->
                ServicesSection(
                    state.trainAssistanceState,
                    state.notifyDriverState,
                    onUiEvent
                )
        }
    }
}

// endregion

// region Screen helper composables

@Composable
fun ToggleSection(
    isWheelchairRoutesOn: Boolean?,
    isFenteTixOn: Boolean?,
    onUiEvent: (AccessibilityUiEvent) -> Unit
) {
    // Once the section is entered, its header is always drawn, even if only one row follows.
    ListHeader(title = { Text(text = stringResource(R.string.voiceover_settings_accessibility_section_title_toggles)) })

    if (isWheelchairRoutesOn != null) {
        WheelchairRoutesOption(isWheelchairRoutesOn, onUiEvent)
    }

    // The ThemedSurface separator goes between the two rows only when both are present, so a
    // single row gets none.
    if (isWheelchairRoutesOn != null && isFenteTixOn != null) {
        ThemedSurface()
    }

    if (isFenteTixOn != null) {
        FentetixOption(isFenteTixOn, onUiEvent)
    }
}

@Composable
fun ServicesSection(
    trainAssistance: TrainAssistanceUiState?,
    notifyDriver: NotifyDriverUiState?,
    onUiEvent: (AccessibilityUiEvent) -> Unit
) {
    ListHeader(title = { Text(text = stringResource(R.string.voiceover_settings_accessibility_section_title_service)) })

    if (trainAssistance != null) {
        // Only the isOn flag of the train assistance state reaches the row.
        TrainAssistanceOption(trainAssistance.isOn, onUiEvent)
    }

    if (trainAssistance != null && notifyDriver != null) {
        ThemedSurface()
    }

    if (notifyDriver != null) {
        // The payment context is passed in as the url, and it reaches JoinNotifyDriver
        // together with the status, which may be null.
        PaymentAccountItem(
            notifyDriver.status,
            notifyDriver.paymentContext,
            onUiEvent
        )
    }
}

@Composable
fun TrainAssistanceOption(isOn: Boolean, onUiEvent: (AccessibilityUiEvent) -> Unit) {
    // The click sends the opposite of the shown value. If isOn is true, it emits
    // SetTrainAssistance(false).
    AccessibilityOption(
        isOn = isOn,
        iconResId = R.drawable.ic_user_assistance_24,
        titleResId = R.string.settings_accessibility_train_assistance_title,
        subtitleResId = R.string.settings_accessibility_train_assistance_subtitle,
        onClick = { onUiEvent(SetTrainAssistance(!isOn)) }
    )
}

@Composable
fun WheelchairRoutesOption(isOn: Boolean, onUiEvent: (AccessibilityUiEvent) -> Unit) {
    val context = LocalContext.current
    // Clicking emits SetTripPlanAccessibleRoute with the negated flag. The row flips only when new
    // state arrives.
    AccessibilityOption(
        isOn = isOn,
        iconResId = R.drawable.ic_wheelchair_accessible_24,
        titleResId = R.string.settings_accessibility_routes_title,
        subtitleResId = R.string.settings_accessibility_routes_subtitle,
        onClick = { onUiEvent(SetTripPlanAccessibleRoute(!isOn)) }
    )
}

@Composable
fun FentetixOption(isOn: Boolean, onUiEvent: (AccessibilityUiEvent) -> Unit) {
    val context = LocalContext.current
    // Clicking emits SetHideFenteTix with the negated flag, in the same way as the other toggles.
    AccessibilityOption(
        isOn = isOn,
        iconResId = R.drawable.ic_fentetix_24,
        titleResId = R.string.settings_accessibility_mm_title,
        subtitleResId = R.string.settings_accessibility_mm_subtitle,
        onClick = { onUiEvent(SetHideFenteTix(!isOn)) }
    )
}

@Composable
fun PaymentAccountItem(
    status: AccessibilityBridge.PaymentAccountStatus?,
    url: String,
    onUiEvent: (AccessibilityUiEvent) -> Unit,
) {
    // Status picks one of three rows. Only the join row is clickable, and it is the only one that
    // sets a content description.
    when (status) {
        // A connected account shows just a title, with no icon, click action or trailing content.
        AccessibilityBridge.PaymentAccountStatus.CONNECTED -> AccessibilityListItem(
            titleResId = R.string.payment_my_account_services_connected
        )
        // A blacklisted account shows an alert icon and cannot be clicked.
        AccessibilityBridge.PaymentAccountStatus.BLACKLIST -> AccessibilityListItem(
            titleResId = R.string.payment_my_account_services_blacklist_not_tappable,
            icon = R.drawable.img_alert_ring_16
        )
        // A missing, disconnected or incomplete account offers to join
        AccessibilityBridge.PaymentAccountStatus.DISCONNECTED,
        AccessibilityBridge.PaymentAccountStatus.INCOMPLETE,
        null -> AccessibilityListItem(
            titleResId = R.string.payment_my_account_services_join,
            contentDescription = stringResource(R.string.voiceover_settings_accessibility_notify_driver_title),
            onClick = { onUiEvent(JoinNotifyDriver(url, status)) },
            trailingContent = {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        )
    }
}

// endregion

// region Composables and configurations

@Composable
fun AccessibilityOption(
    isOn: Boolean,
    iconResId: Int,
    titleResId: Int,
    subtitleResId: Int,
    onClick: () -> Unit
) {
    // The card's toggleable modifier and the Switch both call the same onClick. A tap on either
    // sends one flip event based on the isOn value this card was composed with.
    SimpleCard(
        toggleableModifier(isOn, { onClick() }),
        { Icon(painter = painterResource(iconResId), contentDescription = null) },
        { Text(text = stringResource(titleResId)) },
        { Text(text = stringResource(subtitleResId)) },
        { Switch(checked = isOn, onCheckedChange = { onClick() }) }
    )
}

/**
 * Shared list row. An optional click action, icon, trailing slot and content description are each
 * turned into a modifier or slot, or left as empty defaults.
 */
@Composable
fun AccessibilityListItem(
    onClick: (() -> Unit)? = null,
    titleResId: Int,
    icon: Int? = null,
    trailingContent: (@Composable ListItemTextScope.() -> Unit)? = null,
    contentDescription: String? = null
) {
    // The semantics modifier overrides what accessibility services read for the row, and it is
    // built only when a description is given.
    val semantics = if (contentDescription != null) {
        Modifier.semantics {
            this.contentDescription = contentDescription
        }
    } else {
        Modifier
    }

    // Without a click action the item keeps no modifier at all, the semantics included
    val contentModifier = onClick?.let {
        // The clickable modifier is applied first and the semantics modifier is chained after it.
        clickableModifier(it).then(semantics)
    } ?: Modifier
    // The icon is drawn by a painter modifier on an otherwise empty Box. Without an icon, the Box
    // gets a bare Modifier.
    val iconModifier = icon?.let {
        painterModifier(painterResource(it))
    } ?: Modifier

    // The modifiers and slots are passed to SimpleCard by position. trailingContent may be null,
    // as it is for the connected and blacklist rows.
    SimpleCard(
        contentModifier,
        { Box(modifier = iconModifier) },
        {},
        { Text(text = stringResource(titleResId)) },
        trailingContent
    )
}

// endregion
