package com.cytadex.feature.tripplan.model

import androidx.collection.ArraySet
import androidx.collection.MutableScatterMap
import app.adsbridge.AdsBridge
import app.configuration.AppConfig
import androidx.lifecycle.SavedStateHandle
import app.tripplan.legs.BicycleLeg2
import app.tripplan.legs.BicycleRentalLeg2
import app.tripplan.legs.CarpoolLeg2
import app.tripplan.legs.Leg2
import app.tripplan.legs.TransitLineLeg2
import app.tripplan.legs.WaitToTransitLineLeg2
import app.tripplan.legs.WalkLeg2
import com.cytadex.app.ads.AdSource
import com.cytadex.data.configuration.ConfigurationRepository
import com.cytadex.data.gtfs.utils.GtfsBridge
import com.cytadex.data.tripplan.full.FullTripPlanProvider
import com.cytadex.data.tripplan.full.TripPlanConfig
import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.full.TripPlanSectionItem
import com.cytadex.data.tripplan.full.TripPlanTodBanner
import com.cytadex.data.tripplan.model.ItineraryMetadata
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.realtime.ItinerariesRealTimeInfo
import com.cytadex.data.tripplan.realtime.RealTimeInfoProvider
import com.cytadex.domain.tripplan.TripPlanScheduleTimes
import com.cytadex.feature.tripplan.R
import imageresource.ImageResource
import itinerary2.Itinerary2
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import measure.timed.FormatUseCases
import styledtext.UiText

/**
 * The trip plan screen's state phases, in the order the view model chains them: each takes the
 * previous phase's states and adds its part (the search, then the screen's state).
 */

/** A state per metro, telling whether the metro plans trips; a new metro drops the old one's. */
@OptIn(ExperimentalCoroutinesApi::class)
fun Flow<String?>.calculateTripPlanSupportState(configurationRepository: ConfigurationRepository): Flow<TripPlanState> =
    filterNotNull().distinctUntilChanged().transformLatest(TripPlanSupportFlatMapper(configurationRepository))

/**
 * Adds the metro's data (preferences, configuration, favourite routes) and the screen's input to
 * each supported state; the input is resolved from the saved arguments when none is kept yet.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun Flow<TripPlanState>.calculateTripPlanInputState(
    mutableUiInput: MutableStateFlow<UiInput?>,
    savedStateHandle: SavedStateHandle,
    resolveUiInputArgs: suspend (SavedStateHandle) -> UiInput,
    metroIdStream: Flow<String?>,
    createTripPlanDataInputFlow: CreateTripPlanDataInputFlow,
): Flow<TripPlanState> = transformLatest(
    TripPlanInputFlatMapper(createTripPlanDataInputFlow, metroIdStream.filterNotNull(), mutableUiInput, savedStateHandle, resolveUiInputArgs)
)

/** Adds the options panel (places, time texts, days) and the map's places to each state with both inputs. */
fun Flow<TripPlanState>.calculateTripPlanFormatState(formatUseCases: FormatUseCases): Flow<TripPlanState> =
    transform { TripPlanOptionsMapCollector(this, formatUseCases).emit(it) }

/** Starts (or keeps) the search that each state with both inputs asks for. */
fun Flow<TripPlanState>.calculateTripPlanState(
    scope: CoroutineScope,
    tripPlansRepository: FullTripPlanProvider,
    itineraryRealTimeRepository: RealTimeInfoProvider,
    gtfsBridge: GtfsBridge,
): Flow<TripPlanState> = TripPlanStateFlow(scope, tripPlansRepository, itineraryRealTimeRepository, gtfsBridge, this)

/** Turns each state into the screen's states; a newer state drops the older one's results. */
@OptIn(ExperimentalCoroutinesApi::class)
fun Flow<TripPlanState>.calculateTripPlanUiState(
    appConfig: AppConfig,
    adsBridge: AdsBridge,
    collectTripPlanTimesUseCase: TripPlanScheduleTimes,
    formatUseCases: FormatUseCases,
): Flow<TripPlanUiState> = flatMapLatest { state ->
    TripPlanUiStateFlow(appConfig, adsBridge, collectTripPlanTimesUseCase, formatUseCases, state)
}

/** The preview of an itinerary's legs, kept per itinerary while one search's results update. */
data class LegRunUiState(val legs: ImmutableList<LegPreviewItem>)

/**
 * The result list of a plan: per section of the plan's configuration that has results, its header,
 * a row for its no-grouping itineraries, its first other itineraries (as many as the section displays;
 * the sort type asked for when the section gives none) and a "show more" row for the rest; the inline ad comes after the given number of
 * suggested routes.
 */
internal fun resolveItineraries(
    tripPlanId: String,
    appConfig: AppConfig,
    tripPlanConfig: TripPlanConfig,
    resultsBySectionId: Map<String, List<TripPlanSectionItem>>,
    realTimeInfo: ItinerariesRealTimeInfo?,
    isFavoriteItinerary: (Itinerary2) -> Boolean,
    sortType: TripPlanSection.SortType?,
    formatUseCases: FormatUseCases,
    compareOnMapFeatureGate: Any?,
    adSource: AdSource?,
    adPositionInsideLanleLinSection: Int,
    collectTripPlanTimesUseCase: TripPlanScheduleTimes,
    searchTime: TripPlanTime?,
    resultCache: MutableScatterMap<String, LegRunUiState>,
): ImmutableList<TripPlanResultItem> {
    val items = ArrayList<TripPlanResultItem>()
    tripPlanConfig.sections.forEach { section ->
        val itineraries = resultsBySectionId[section.id].orEmpty()
            .filterIsInstance<TripPlanItinerary>()
            .map { it.itinerary }
            .let { if ((section.sortType ?: sortType) == TripPlanSection.SortType.PRICE) it.sortedBy { i -> i.metadata.fare?.amount } else it }
        val todBanners = resultsBySectionId[section.id].orEmpty().filterIsInstance<TripPlanTodBanner>()
        if (itineraries.isEmpty() && todBanners.isEmpty()) return@forEach
        items += TripPlanResultItem.TripPlanSectionHeaderResultItem(
            sectionId = section.id,
            title = section.text,
            compareOnMapFeatureGate = compareOnMapFeatureGate,
            oldItineraryList = itineraries.map { it.oldItinerary }.toImmutableList(),
        )
        // The section's on-demand ride offers, whose click orders the ride.
        todBanners.forEach { items += it.toResultItem(formatUseCases) }
        // The section's no-grouping itineraries are one row, which opens them listed line by line.
        if (itineraries.any { it.metadata.groupType == ItineraryMetadata.GroupType.NO_GROUPING }) {
            items += TripPlanResultItem.TripPlanNoGroupingResultItem(
                image = ImageResource.ResourceImage(R.drawable.ic_transit_type_bus_24_on_surface, null),
                origin = null,
                destination = null,
                actionData = TripPlanAction.NoGroupingItineraryActionData(requestId = tripPlanId, sectionId = section.id),
                contentDescription = UiText.Text(section.text),
                itemId = "no_grouping_${section.id}",
            )
        }
        val grouped = itineraries.filter { it.metadata.groupType != ItineraryMetadata.GroupType.NO_GROUPING }
        val shown = if (section.maxItemsToDisplay > 0) grouped.take(section.maxItemsToDisplay) else grouped
        shown.forEachIndexed { index, itinerary ->
            if (section.type == TripPlanSection.SectionType.SUGGESTED_ROUTES && adSource != null && index == adPositionInsideLanleLinSection) {
                items += TripPlanResultItem.TripPlanAdResultItem(adSource)
            }
            items += itinerary.toResultItem(index, section.text, isFavoriteItinerary(itinerary), formatUseCases, resultCache)
        }
        if (shown.size < grouped.size) {
            items += TripPlanResultItem.TripPlanShowMoreResultItem(
                text = UiText.ResIdWithParams(R.string.show_more, persistentListOf()),
                actionData = TripPlanAction.ShowMoreActionData(
                    tripPlanId = tripPlanId,
                    sectionId = section.id,
                    sectionTitle = section.text,
                    sectionType = section.type,
                    // The list it opens shows this section alone, with all of its itineraries.
                    tripPlanConfig = TripPlanConfig(listOf(section.copy(maxItemsToDisplay = 0))),
                    itineraryIds = grouped.map { it.itineraryId }.toImmutableList(),
                ),
            )
        }
    }
    return items.toImmutableList()
}

private fun TripPlanTodBanner.toResultItem(formatUseCases: FormatUseCases) = TripPlanResultItem.TripPlanTodBannerResultItem(
    todBanner = this,
    durationUnits = formatUseCases.measure.formatDurationUnits.formatDuration(
        (approximateArrivalTime.epochMilliseconds - approximatePickupTime.epochMilliseconds).milliseconds),
    approximatePickupDayText = formatUseCases.dateTime.dayFormatter.relativeDayFormatter.format(approximatePickupTime.epochMilliseconds),
    approximatePickupTimeText = formatUseCases.time(approximatePickupTime),
    approximateArrivalTimeText = formatUseCases.time(approximateArrivalTime),
    approximateArrivalDayAndTimeText = formatUseCases.dateTime.timeFormatter.format(java.util.Date(approximateArrivalTime.epochMilliseconds)),
    tagGroups = null,
    actionData = TripPlanAction.TodBannerActionData(this),
)

private fun Itinerary2.toResultItem(
    index: Int,
    sectionName: String,
    isFavorite: Boolean,
    formatUseCases: FormatUseCases,
    resultCache: MutableScatterMap<String, LegRunUiState>,
): TripPlanResultItem.TripPlanItineraryResultItem {
    val duration = (endTime.epochMilliseconds - startTime.epochMilliseconds).milliseconds
    val legRun = resultCache.getOrPut(itineraryId.id) {
        LegRunUiState(legs.map { LegPreviewItem(ImageResource.ResourceImage(it.iconRes(), null)) }.toImmutableList())
    }
    val carpool = legs.firstOrNull { it is CarpoolLeg2 } as CarpoolLeg2?
    val actionData = when {
        // A carpool ride's row offers the ride in its provider's app (or its download).
        carpool != null -> TripPlanAction.CarpoolActionData(itineraryId, carpool.deepLink, carpool.installDeepLink,
            legs.any { it is TransitLineLeg2 || it is WaitToTransitLineLeg2 }, carpool.provider)
        legs.any { it is TransitLineLeg2 || it is WaitToTransitLineLeg2 } ->
            TripPlanAction.TransitLineActionData(itineraryId, isFavorite, null, ArraySet(), oldItinerary)
        legs.any { it is BicycleRentalLeg2 } -> TripPlanAction.BicycleRentalActionData(itineraryId, oldItinerary)
        legs.any { it is BicycleLeg2 } -> TripPlanAction.BicycleActionData(itineraryId, oldItinerary)
        else -> TripPlanAction.WalkActionData(itineraryId, oldItinerary)
    }
    return TripPlanResultItem.TripPlanItineraryResultItem(
        itineraryId = itineraryId,
        duration = duration,
        durationUnits = formatUseCases.measure.formatDurationUnits.formatDuration(duration),
        startTime = startTime,
        startTimeText = formatUseCases.time(startTime),
        endTime = endTime,
        endTimeText = formatUseCases.time(endTime),
        legs = legRun.legs,
        metaData = null,
        actionData = actionData,
        tagGroups = persistentListOf(),
        action = UiSpec.Arrow,
        itineraryIndex = index,
        sectionName = sectionName,
        itemId = itineraryId.toString(),
    )
}

private fun Leg2.iconRes(): Int = when (this) {
    is WalkLeg2 -> R.drawable.ic_walk_24_on_surface
    is BicycleLeg2, is BicycleRentalLeg2 -> R.drawable.ic_bicycle_24_on_surface
    else -> R.drawable.ic_transit_type_bus_24_on_surface
}
