/*
 * Draws the trip-plan preferences screen from a view model's UI state and turns taps into
 * TripPlanPreferenceAction values. The state is collected at the top and passed through Content
 * and the Scaffold into Body. Body lays out up to four optional sections (sort, route type,
 * transport types, personal), with thick dividers only between the sections that are present.
 * Every interactive row records a BUTTON_CLICK analytics event through LocalAnalyticsListener
 * before passing its action to onUiEvent, which the entry point routes to handleUiEvent. A
 * CONTENT_SHOWN event is recorded once, when at least one section is present, and carries the
 * selected route and sort types and two transport-type masks.
 */
package com.cytadex.feature.tripplan.preferences

import android.text.TextUtils
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.flow.ActivityAnalyticsFlow as AnalyticsFlowProvider
import analytics.flow.LocalAnalyticsListener
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.core.model.color.ColorRef
import com.cytadex.data.core.configuration.TripPlanAlgorithmType
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.cytadex.domain.tripplan.TripPlanWalkingPrefs
import com.cytadex.feature.tripplan.R
import com.cytadex.feature.tripplan.getTransportTypesMask
import app.compose2.ImageResource as ImageResourceIcon
import components.ListHeader as SectionHeader
import components.SimpleCard as SectionCard
import imageresource.ImageResource
import app.ui.components.ThemedSurface as ListDivider
import log.Logger2
import modifiers.clickableModifier
import modifiers.toggleableModifier
import theme.LocalMoovitColors

/**
 * Entry point of the screen. By default the view model comes from viewModel(), scoped to the
 * nearest ViewModelStoreOwner, so tests or previews can pass their own instance instead.
 */
@Composable
internal fun TripPlanPreferencesScreen(
    titleResId: Int,
    viewModel: TripPlanPreferencesViewModel = viewModel(),
) {
    // Collection follows the lifecycle, so no new states arrive while the screen is below STARTED.
    // Reading the state through a delegate makes this function recompose on each new emission.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Runs on every recomposition of this function, so one line is logged per received state.
    Logger2.log("TripPlanPreferencesScreen", "uiState=$uiState")

    // The context is read here, in composable scope, because handleUiEvent is called later from
    // plain click lambdas where composition locals cannot be read.
    val context = LocalContext.current
    // Wraps the whole content in an analytics flow keyed by TRIP_PLAN_OPTIONS_ACTIVITY. The
    // closeConfigure lambda hands back whatever uiState holds at the moment it is called.
    AnalyticsFlowProvider(AnalyticsFlowKey.TRIP_PLAN_OPTIONS_ACTIVITY, closeConfigure = {
        uiState
    }) {
        // Every action raised anywhere in the content ends up in handleUiEvent, together with the
        // captured context and the view model.
        Content(titleResId, { uiEvent ->
            handleUiEvent(context, viewModel, uiEvent)
        }, uiState)
    }
}


/**
 * Builds the scaffold with the top bar and the scrollable body, passing each section from uiState
 * unchanged so Body decides what to show.
 */
@Composable
private fun Content(
    titleResId: Int,
    onUiEvent: (TripPlanPreferenceAction) -> Unit,
    uiState: TripPlanPreferencesUiState,
) {
    // Called on every recomposition, but its effect is keyed so the CONTENT_SHOWN event is
    // launched once while any section stays present.
    AddContentShownEventIfNeeded(uiState)

    // The Scaffold's content padding is applied to Body, so the first section starts below the top
    // bar instead of under it.
    Scaffold(
        topBar = {
            TopBar(titleResId)
        },
        content = { contentPadding ->
            Body(
                sortTypesSection = uiState.sortTypesSection,
                routeTypesSection = uiState.routeTypesSection,
                transportTypesSection = uiState.transportTypesSection,
                personalSection = uiState.personalSection,
                onUiEvent = onUiEvent,
                modifier = Modifier.padding(contentPadding),
            )
        }
    )
}


/**
 * Top app bar with the screen title and a close icon that acts as back navigation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBar(titleResId: Int) {
    val colors = LocalMoovitColors.current
    // The app bar colors are built once and cached on the theme colors.
    val topAppBarColors = colors.defaultTopAppBarColorsCached ?: TopAppBarDefaults.topAppBarColors(
        containerColor = colors.surface,
        navigationIconContentColor = colors.onSurface,
        titleContentColor = colors.onSurface,
        actionIconContentColor = colors.onSurface,
    ).also { colors.defaultTopAppBarColorsCached = it }
    // When no OnBackPressedDispatcherOwner is provided, the dispatcher is null and tapping the
    // close icon does nothing.
    TopAppBar(
        title = {
            Text(text = stringResource(titleResId))
        },
        navigationIcon = {
            val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            IconButton(onClick = { dispatcher?.onBackPressed() }) {
                // The close icon is tinted ON_SURFACE to match the other icon colors in the bar.
                ImageResourceIcon(ImageResource.ResourceImage(R.drawable.ic_close_24, ColorRef.ON_SURFACE))
            }
        },
        colors = topAppBarColors,
    )
}

/**
 * Lays out the sections in a fixed order (sort, route, transport, personal). A null section is
 * left out completely. The scroll state is a parameter, so a caller can hoist it and control or
 * observe the scroll position.
 */
@Composable
internal fun Body(
    sortTypesSection: SortTypesSection?,
    routeTypesSection: RouteTypesSection?,
    transportTypesSection: TransportTypesSection?,
    personalSection: PersonalSection?,
    onUiEvent: (TripPlanPreferenceAction) -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
) {
    Column(modifier = modifier.verticalScroll(scrollState)) {
        // Tracks whether any section has already been drawn, so that a divider goes only between
        // two sections and never before the first one. For example, with sort null and route and
        // personal present, the order is route, divider, personal.
        var hasPreviousSection = false
        if (sortTypesSection != null) {
            SortTypesSectionContent(sortTypesSection, onUiEvent)
            hasPreviousSection = true
        }
        if (routeTypesSection != null) {
            if (hasPreviousSection) {
                SectionDivider()
            }
            RouteTypesSectionContent(routeTypesSection, onUiEvent)
            hasPreviousSection = true
        }
        if (transportTypesSection != null) {
            if (hasPreviousSection) {
                SectionDivider()
            }
            TransportTypesSectionContent(transportTypesSection, onUiEvent)
            hasPreviousSection = true
        }
        if (personalSection != null) {
            if (hasPreviousSection) {
                SectionDivider()
            }
            // The flag is not updated after the personal section because no section follows it.
            PersonalSectionContent(personalSection, onUiEvent)
        }
    }
}

/**
 * Thick 4dp separator between whole sections, colored surfaceVariant from the Material theme. Rows
 * inside a section use ListDivider instead.
 */
@Composable
private fun SectionDivider() {
    HorizontalDivider(thickness = 4.dp, color = MaterialTheme.colorScheme.surfaceVariant)
}

/**
 * Single-choice list of sort types. A row is checked when its type equals selectedSortType, so at
 * most one row shows as checked.
 */
@Composable
internal fun SortTypesSectionContent(
    sortTypesSection: SortTypesSection,
    onUiEvent: (TripPlanPreferenceAction) -> Unit,
) {
    Column(
        modifier = Modifier.semantics {
            // Marks the header and its rows as one traversal group, so accessibility services move
            // through them together.
            isTraversalGroup = true
        },
    ) {
        SectionHeader(
            title = { Text(stringResource(R.string.trip_plan_preference_sort_by)) },
            subtitle = { Text(stringResource(R.string.trip_plan_preference_sort_by_subtitle)) },
        )
        // The listener is read once in composable scope because the onChecked lambdas run outside
        // composition.
        val li = LocalAnalyticsListener.current
        // A ListDivider comes before every row except the first, so n rows get n minus 1 dividers.
        for ((i, sortType) in sortTypesSection.availableSortTypes.withIndex()) {
            if (i > 0) {
                ListDivider()
            }
            // The icon is picked by an exhaustive when expression over the sort types. A new sort
            // type needs a branch here and another in the analytics mapping in
            // AddContentShownEventIfNeeded.
            CheckableItem(
                text = stringResource(sortType.sortTypeLabel()),
                item = when (sortType) {
                    TripPlanSection.SortType.NO_CLIENT_SORTING ->
                        ImageResource.ResourceImage(R.drawable.ic_trophy_24, ColorRef.ON_SURFACE)

                    TripPlanSection.SortType.PRICE ->
                        ImageResource.ResourceImage(R.drawable.ic_ticket_full_24, ColorRef.ON_SURFACE)

                    TripPlanSection.SortType.DURATION ->
                        ImageResource.ResourceImage(R.drawable.ic_lightning_24, ColorRef.ON_SURFACE)

                    TripPlanSection.SortType.EMISSION ->
                        ImageResource.ResourceImage(R.drawable.ic_leaf_24, ColorRef.ON_SURFACE)

                    TripPlanSection.SortType.LEAST_WALKING ->
                        ImageResource.ResourceImage(R.drawable.ic_walk_24, ColorRef.ON_SURFACE)

                    TripPlanSection.SortType.LEAST_TRANSFERS ->
                        ImageResource.ResourceImage(R.drawable.ic_transfer_24, ColorRef.ON_SURFACE)

                    TripPlanSection.SortType.EARLIEST_DEPARTURE ->
                        ImageResource.ResourceImage(R.drawable.ic_departure_time_24, ColorRef.ON_SURFACE)

                    TripPlanSection.SortType.EARLIEST_ARRIVAL ->
                        ImageResource.ResourceImage(R.drawable.ic_arrival_time_24, ColorRef.ON_SURFACE)
                },
                checked = sortType == sortTypesSection.selectedSortType,
                onChecked = {
                    li.record(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).build())
                    onUiEvent(TripPlanPreferenceAction.SetSortType(sortType))
                },
            )
        }
    }
}

/**
 * Single-choice list of route types. It follows the same pattern as the sort section: a traversal
 * group, dividers between rows, and a check on the one type that equals selectedRouteType.
 */
@Composable
internal fun RouteTypesSectionContent(
    routeTypesSection: RouteTypesSection,
    onUiEvent: (TripPlanPreferenceAction) -> Unit,
) {
    Column(
        modifier = Modifier.semantics {
            isTraversalGroup = true
        },
    ) {
        SectionHeader(
            title = { Text(stringResource(R.string.trip_plan_preference_route_type)) },
        )
        val li = LocalAnalyticsListener.current
        // Only the types in availableRouteTypes are shown, in their list order. The when below
        // still has to cover every route type.
        for ((index, routeType) in routeTypesSection.availableRouteTypes.withIndex()) {
            if (index > 0) {
                ListDivider()
            }
            CheckableItem(
                text = stringResource(routeType.routeTypeLabel()),
                item = when (routeType) {
                    TripPlanRouteType.LEAST_WALKING ->
                        ImageResource.ResourceImage(R.drawable.ic_walk_24, ColorRef.ON_SURFACE)

                    TripPlanRouteType.FASTEST ->
                        ImageResource.ResourceImage(R.drawable.ic_trophy_24, ColorRef.ON_SURFACE)

                    TripPlanRouteType.LEAST_TRANSFERS ->
                        ImageResource.ResourceImage(R.drawable.ic_transfer_24, ColorRef.ON_SURFACE)
                },
                checked = routeType == routeTypesSection.selectedRouteType,
                onChecked = {
                    li.record(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).build())
                    onUiEvent(TripPlanPreferenceAction.SetRouteType(routeType))
                },
            )
        }
    }
}

/**
 * Multi-choice list of transport types. Unlike the sort and route sections, it is not wrapped in a
 * traversal group, so its header and rows are emitted directly into Body's column.
 */
@Composable
internal fun TransportTypesSectionContent(
    transportTypesSection: TransportTypesSection,
    onUiEvent: (TripPlanPreferenceAction) -> Unit,
) {
    val algorithmType = transportTypesSection.algorithmType
    val transportTypeInfos = transportTypesSection.availableTransportTypeInfos
    // Only PREFERRED gets the preferred-transport header and subtitle. Every other algorithm type
    // gets the avoided-transport wording, while the rows and toggling stay the same.
    if (algorithmType == TripPlanAlgorithmType.PREFERRED) {
        SectionHeader(
            title = { Text(stringResource(R.string.trip_plan_preference_preferred_transport)) },
            subtitle = { Text(stringResource(R.string.trip_plan_preference_preferred_transport_subtitle)) },
        )
    } else {
        SectionHeader(
            title = { Text(stringResource(R.string.trip_plan_preference_avoided_transport)) },
            subtitle = { Text(stringResource(R.string.trip_plan_preference_avoided_transport_subtitle)) },
        )
    }
    val li = LocalAnalyticsListener.current
    val size = transportTypeInfos.size
    // Accessibility position text, filled with the 1-based index and the total. For example, the
    // third of five rows is formatted with 3 and 5.
    val positionFormat = stringResource(R.string.voiceover_one_outof_another)
    transportTypeInfos.forEachIndexed { i, transportTypeInfo ->
        if (i > 0) {
            ListDivider()
        }
        val type = transportTypeInfo.type
        // A name supplied with the transport info wins over the default label for its type. An
        // empty but non-null name is kept, so the visible title is blank and the name is then
        // dropped from the description.
        val name = transportTypeInfo.name ?: stringResource(
            when (type) {
                TripPlanTransportType.BUS -> R.string.transit_type_default_bus
                TripPlanTransportType.TRAIN -> R.string.transit_type_default_rail
                TripPlanTransportType.SUBWAY -> R.string.transit_type_default_subway
                TripPlanTransportType.FERRY -> R.string.transit_type_default_ferry
                TripPlanTransportType.TRAM -> R.string.transit_type_default_tram
                TripPlanTransportType.CABLE -> R.string.transit_type_default_cable
                TripPlanTransportType.GONDOLA -> R.string.transit_type_default_gondola
                TripPlanTransportType.FUNICULAR -> R.string.transit_type_default_funicular
                TripPlanTransportType.BICYCLE -> R.string.trip_plan_preference_bike
                TripPlanTransportType.SCOOTER -> R.string.trip_plan_preference_scooter
                TripPlanTransportType.MOPED -> R.string.trip_plan_preference_moped
                TripPlanTransportType.CAR -> R.string.trip_plan_preference_car
                TripPlanTransportType.PERSONAL_CAR -> R.string.trip_plan_preference_personal_car
            }
        )
        // An icon supplied with the info wins. Otherwise only the bicycle, scooter, moped and car
        // types get a bundled drawable. Moped shares the scooter drawable, and personal car shares
        // the car drawable.
        val item: ImageResource? = transportTypeInfo.icon?.let {
            ImageResource.ImageResourceItem(it)
        } ?: when (type) {
            // The transit types have no fallback icon, so Icon returns null for them and the row
            // gets no leading slot.
            TripPlanTransportType.BUS -> null
            TripPlanTransportType.SUBWAY -> null
            TripPlanTransportType.TRAIN -> null
            TripPlanTransportType.FERRY -> null
            TripPlanTransportType.TRAM -> null
            TripPlanTransportType.CABLE -> null
            TripPlanTransportType.GONDOLA -> null
            TripPlanTransportType.FUNICULAR -> null
            TripPlanTransportType.BICYCLE -> ImageResource.ResourceImage(R.drawable.ic_bicycle_24, ColorRef.ON_SURFACE)
            TripPlanTransportType.SCOOTER -> ImageResource.ResourceImage(
                R.drawable.ic_scooter_24,
                ColorRef.ON_SURFACE
            )

            TripPlanTransportType.MOPED -> ImageResource.ResourceImage(R.drawable.ic_scooter_24, ColorRef.ON_SURFACE)
            TripPlanTransportType.CAR -> ImageResource.ResourceImage(R.drawable.ic_car_24, ColorRef.ON_SURFACE)
            TripPlanTransportType.PERSONAL_CAR -> ImageResource.ResourceImage(R.drawable.ic_car_24, ColorRef.ON_SURFACE)
        }
        // Empty parts are skipped when joining the accessibility description.
        val description = listOf(
            name,
            String.format(positionFormat, i + 1, size),
        ).filterNot { TextUtils.isEmpty(it) }.joinToString(",")
        // The row is checked when its type is in the selected set. The click sends the opposite of
        // the checked value read at composition, so each tap asks to flip that one type.
        val checked = type in transportTypesSection.selectedTransportTypes
        CheckableTransportItem(
            text = name,
            item = item,
            checked = checked,
            description = description,
            onClick = {
                li.record(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).build())
                onUiEvent(TripPlanPreferenceAction.SetTransportType(transportTypeInfo.type, !checked))
            },
        )
    }
}

/**
 * Personal section. The walking-preferences card appears when walkingPreferences is non-null. The
 * accessibility card appears when showAccessibilityPreferences is true. A ListDivider separates
 * them only when both are shown.
 */
@Composable
internal fun PersonalSectionContent(
    personalSection: PersonalSection,
    onUiEvent: (TripPlanPreferenceAction) -> Unit,
) {
    SectionHeader(
        title = { Text(stringResource(R.string.trip_plan_preference_personal)) },
        subtitle = { Text(stringResource(R.string.trip_plan_preference_personal_subtitle)) },
    )
    val disclaimerState = personalSection.walkingPreferences
    val isShowApplyButton = personalSection.showAccessibilityPreferences

    if (disclaimerState != null) {
        Disclaimer(disclaimerState, onUiEvent)
    }
    if (disclaimerState != null && isShowApplyButton) {
        ListDivider()
    }
    if (isShowApplyButton) {
        ApplyButton(onUiEvent)
    }
}

/**
 * Clickable card that opens the walking preferences by sending
 * OnPersonalWalkingPreferencesClicked.
 */
@Composable
private fun Disclaimer(
    walkingPrefs: TripPlanWalkingPrefs,
    onUiEvent: (TripPlanPreferenceAction) -> Unit,
) {
    val li = LocalAnalyticsListener.current
    // The listener is captured above, so the click lambda records the event without reading a
    // composition local.
    val modifier = clickableModifier {
        li.record(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).build())
        onUiEvent(TripPlanPreferenceAction.OnPersonalWalkingPreferencesClicked)
    }
    // The subtitle text is evaluated again inside the lambda; an empty result omits the subtitle slot
    // entirely instead of drawing an empty line.
    val subtitle: (@Composable () -> Unit)? = if (walkingPrefs.walkingOptionsSubtitle().isNotEmpty()) {
        { Text(walkingPrefs.walkingOptionsSubtitle()) }
    } else {
        // With an empty subtitle the card gets a null description.
        null
    }
    SectionCard(
        modifier = modifier,
        leading = { ImageResourceIcon(ImageResource.ResourceImage(R.drawable.ic_info_24, ColorRef.ON_SURFACE)) },
        title = { Text(stringResource(R.string.trip_plan_preference_disclaimer_title)) },
        description = subtitle,
        content = { ImageResourceIcon(ImageResource.ResourceImage(R.drawable.ic_arrow_end_24, ColorRef.ON_SURFACE)) },
    )
}

/**
 * Clickable card that sends OnPersonalAccessibilityPreferencesClicked after recording a button
 * click. Its title and description always come from fixed string resources.
 */
@Composable
private fun ApplyButton(
    onUiEvent: (TripPlanPreferenceAction) -> Unit,
) {
    val li = LocalAnalyticsListener.current
    SectionCard(
        modifier = clickableModifier {
            li.record(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).build())
            onUiEvent(TripPlanPreferenceAction.OnPersonalAccessibilityPreferencesClicked)
        },
        leading = { ImageResourceIcon(ImageResource.ResourceImage(R.drawable.ic_person_24, ColorRef.ON_SURFACE)) },
        title = { Text(stringResource(R.string.trip_plan_preference_accessibility_title)) },
        description = { Text(stringResource(R.string.trip_plan_preference_accessibility_subtitle)) },
        content = { ImageResourceIcon(ImageResource.ResourceImage(R.drawable.ic_arrow_end_24, ColorRef.ON_SURFACE)) },
    )
}

/**
 * Row used for single-choice lists. It exposes the radio-button role and its selected state to
 * accessibility, and shows the theme's indication when pressed. The icon parameter is non-null, so
 * these rows always have a leading icon.
 */
@Composable
private fun CheckableItem(
    text: String,
    item: ImageResource.ResourceImage,
    checked: Boolean,
    onChecked: () -> Unit,
) {
    // Passing a null interactionSource lets selectable handle interactions itself. The onClick
    // only forwards to onChecked, so the parent decides what a tap does.
    SectionCard(
        modifier = Modifier.selectable(
            selected = checked,
            interactionSource = null,
            indication = LocalIndication.current,
            enabled = true,
            role = Role.RadioButton,
            onClick = {
                onChecked()
            }
        ),
        leading = item.Icon(),
        title = { Text(text) },
        content = { CheckIndicator(checked) },
    )
}

/**
 * Row used for the multi-choice transport list. The icon may be null, and the built description
 * replaces the accessibility text of the row.
 */
@Composable
private fun CheckableTransportItem(
    text: String,
    item: ImageResource?,
    checked: Boolean,
    description: String,
    onClick: () -> Unit,
) {
    // Toggle handling comes from toggleableModifier with the current checked value. The semantics
    // block chained after it sets the content description on the same element.
    SectionCard(
        modifier = toggleableModifier(checked) {
            onClick()
        }.semantics {
            contentDescription = description
        },
        leading = item.Icon(),
        title = { Text(text) },
        content = { CheckIndicator(checked) },
    )
}

/**
 * Checked state is drawn as a filled check circle in PRIMARY. Unchecked is drawn as a plain circle
 * in ON_SURFACE.
 */
@Composable
private fun CheckIndicator(checked: Boolean) {
    ImageResourceIcon(
        ImageResource.ResourceImage(
            if (checked) R.drawable.ic_check_circle_filled_24 else R.drawable.ic_circle_simple_24,
            if (checked) ColorRef.PRIMARY else ColorRef.ON_SURFACE,
        )
    )
}

/**
 * Turns an optional image into an optional slot. A null receiver returns null, so callers pass no
 * leading content instead of an empty one.
 */
@Composable
private fun ImageResource?.Icon(): (@Composable () -> Unit)? {
    // Copying into a local non-null value lets the returned lambda draw the image without checking
    // for null again.
    val image = this ?: return null

    return {
        ImageResourceIcon(image)
    }
}

/**
 * Records one CONTENT_SHOWN event with the selection state of the screen once there is something
 * to show.
 */
@Composable
private fun AddContentShownEventIfNeeded(uiState: TripPlanPreferencesUiState) {
    val li = LocalAnalyticsListener.current
    // While every section is null, no effect is composed and nothing is recorded. The effect
    // starts only when the first section appears.
    if (uiState.sortTypesSection != null || uiState.routeTypesSection != null ||
        uiState.transportTypesSection != null || uiState.personalSection != null
    ) {
        // The Unit key never changes, so the block runs once per entry into composition. It uses
        // the uiState captured at launch, so later selection changes do not send another event. If
        // all sections become null and then return, the effect leaves and re-enters composition
        // and records again.
        LaunchedEffect(Unit) {
            // Available types keep their list order. A missing transport section gives an empty
            // list, and the empty set below does the same for the selected types.
            val a0 = uiState.transportTypesSection?.availableTransportTypeInfos?.map {
                it.type
            } ?: emptyList()
            val a01 = uiState.transportTypesSection?.selectedTransportTypes ?: emptySet()

            val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
            // The selected route type is mapped to a fixed analytics string. When there is no
            // route section or no selection, the value passed is null.
            builder.putString(AnalyticsAttributeKey.TYPE, uiState.routeTypesSection?.selectedRouteType?.let { b ->
                when (b) {
                    TripPlanRouteType.LEAST_WALKING -> "least_walking"
                    TripPlanRouteType.FASTEST -> "fastest"
                    TripPlanRouteType.LEAST_TRANSFERS -> "least_transfers"
                }
            })
            // Each sort type maps to its own analytics string, so this when must stay exhaustive
            // together with the icon mapping in SortTypesSectionContent.
            builder.putString(AnalyticsAttributeKey.SORT_TYPE, uiState.sortTypesSection?.selectedSortType?.let { b ->
                when (b) {
                    TripPlanSection.SortType.NO_CLIENT_SORTING -> "trip_planner_sort_type_no_client_sorting"
                    TripPlanSection.SortType.PRICE -> "trip_planner_sort_type_price"
                    TripPlanSection.SortType.DURATION -> "trip_planner_sort_type_duration"
                    TripPlanSection.SortType.EMISSION -> "trip_planner_sort_type_emission"
                    TripPlanSection.SortType.LEAST_WALKING -> "trip_planner_sort_type_least_walking"
                    TripPlanSection.SortType.LEAST_TRANSFERS -> "trip_planner_sort_type_least_transfers"
                    TripPlanSection.SortType.EARLIEST_DEPARTURE -> "trip_planner_sort_type_earliest_departure"
                    TripPlanSection.SortType.EARLIEST_ARRIVAL -> "trip_planner_sort_type_earliest_arrival"
                }
            })
            // Both masks go through the same getTransportTypesMask helper, so available and selected
            // types can be compared bit for bit in analytics.
            builder.putNumber(AnalyticsAttributeKey.AVAILABLE_SETTINGS_MASK, a0.getTransportTypesMask())
            builder.putNumber(AnalyticsAttributeKey.SET_SETTINGS_MASK, a01.getTransportTypesMask())
            // The event is recorded once, after both masks and both type strings have been added
            // to the builder.
            li.record(builder.build())
        }
    }
}
