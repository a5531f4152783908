/*
 * Renders a trip-plan result list in a lazy column and routes every click back through one
 * onUiEvent callback, most of them wrapped as TripPlanItemAction values. TripPlanResultsContent
 * hands each item to TripPlanResultsItem, which picks a composable by item kind, and adds a footer
 * spacer at the end. The list stays pinned to the top until the user scrolls it. Once results are
 * final, it logs a view event and may open a lone promotion banner automatically. The carpool
 * banner and company popup are drawn after the list only when their inputs are present.
 */
package com.cytadex.feature.tripplan.ui.content

import ads.CustomAd
import app.analytics3.AnalyticsEvent
import analytics.flow.TrackAnalyticsEvent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import carpoolui.CarpoolBanner
import com.cytadex.core.common.util.toCsvLine
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.feature.tripplan.model.TripPlanAction
import com.cytadex.feature.tripplan.model.TripPlanResultItem
import com.cytadex.feature.tripplan.model.TripPlanContentUiState
import kotlinx.coroutines.flow.filter
import taxi.launcher.TaxiLauncherParams
import taxiui.CarpoolCompany
import feature.tripplan.action.TripPlanItemAction
import app.tod.ChevronRow
import tripplanitem.Itinerary
import tripplanitem.ItineraryCompatItems
import tripplanitem.ItineraryCompatSectionHeader
import tripplanitem.ItineraryNoGrouping
import tripplanitem.SectionHeader
import app.tod.SuggestedFlexTimeSection
import app.tod.LanleLinBanner
import app.tod.TodBanner

@Composable
fun TripPlanResultsItem(item: TripPlanResultItem, onUiEvent: (TripPlanItemAction) -> Unit) {
    when (item) {
        is TripPlanResultItem.SectionHeaderResultItem -> {
            SectionHeader(item, onUiEvent)
        }
        is TripPlanResultItem.SectionBrandingHeaderResultItem -> {
            ItineraryCompatSectionHeader(item)
        }
        is TripPlanResultItem.ItineraryResultItem -> {
            // Keyed on onUiEvent, so the wrapper lambda keeps the same identity across
            // recompositions and is rebuilt only when the callback changes; it turns each
            // TripPlanAction into a TripPlanItemClicked.
            val onItineraryEvent = remember(onUiEvent) {
                { action: TripPlanAction -> onUiEvent(TripPlanItemAction.TripPlanItemClicked(action)) }
            }
            Itinerary(onUiEvent = onItineraryEvent, result = item)
        }
        is TripPlanResultItem.ItineraryCompatResultItems -> {
            val onItineraryEvent = remember(onUiEvent) {
                { action: TripPlanAction -> onUiEvent(TripPlanItemAction.TripPlanItemClicked(action)) }
            }
            ItineraryCompatItems(onUiEvent = onItineraryEvent, result = item)
        }
        is TripPlanResultItem.NoGroupingResultItem -> {
            // The State holder keeps the latest itemId, so the lambda below, remembered only on
            // onUiEvent and that holder, sends the current id at click time without being rebuilt
            // when the item changes.
            val currentItemId = rememberUpdatedState(item.itemId)
            val onEvent = remember(onUiEvent, currentItemId) {
                { onUiEvent(TripPlanItemAction.NoGroupingClicked(currentItemId.value)) }
            }
            ItineraryNoGrouping(onEvent = onEvent, background = item.backgroundUrl, img = item.imgUrl, text = item.text)
        }
        is TripPlanResultItem.ShowMoreResultItem -> {
            // Same pattern as the no-grouping row: the click reads the newest action through the
            // State holder instead of the one captured when the lambda was first built.
            val currentAction = rememberUpdatedState(item.action)
            val onClick = remember(onUiEvent, currentAction) {
                { onUiEvent(TripPlanItemAction.TripPlanItemClicked(currentAction.value)) }
            }
            ChevronRow(onClick, item.text)
        }
        is TripPlanResultItem.AdResultItem -> {
            // Ads get 12dp horizontal padding and at least 8dp of height.
            CustomAd(
                adSource = item.adSource,
                modifier = Modifier.padding(horizontal = 12.dp).heightIn(min = 8.dp),
            )
        }
        is TripPlanResultItem.TodBannerResultItem -> {
            val onBannerEvent = remember(onUiEvent) {
                { action: TripPlanAction -> onUiEvent(TripPlanItemAction.TripPlanItemClicked(action)) }
            }
            TodBanner(onBannerEvent, item)
        }
        is TripPlanResultItem.FlexTimeBannerResultItem -> {
            val onBannerEvent = remember(onUiEvent) {
                { action: TripPlanAction -> onUiEvent(TripPlanItemAction.TripPlanItemClicked(action)) }
            }
            SuggestedFlexTimeSection(
                onUiEvent = onBannerEvent,
                result = item,
            )
        }
        is TripPlanResultItem.PromotionBannerResultItem -> {
            val onBannerEvent = remember(onUiEvent) {
                { action: TripPlanAction -> onUiEvent(TripPlanItemAction.TripPlanItemClicked(action)) }
            }
            LanleLinBanner(onBannerEvent, item)
        }
    }
}

/**
 * True for itinerary, grouped-itinerary, no-grouping and banner items; section headers, branding
 * headers, ads and show-more rows return false.
 */
fun isCollapsibleItem(item: TripPlanResultItem) = item is TripPlanResultItem.ItineraryResultItem ||
        item is TripPlanResultItem.TodBannerResultItem ||
        item is TripPlanResultItem.FlexTimeBannerResultItem ||
        item is TripPlanResultItem.PromotionBannerResultItem ||
        item is TripPlanResultItem.NoGroupingResultItem ||
        item is TripPlanResultItem.ItineraryCompatResultItems

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TripPlanResultsContent(
    tripPlan: TripPlanContentUiState.TripPlanResults,
    tripCard: TripPlanAction.CarpoolCompanyCard?,
    carpoolCompany: TaxiLauncherParams?,
    onUiEvent: (TripPlanItemAction) -> Unit,
    modifier: Modifier = Modifier,
    footerHeight: Dp,
) {
    // Keeps list items composed within 123dp ahead of and behind the visible viewport, so nearby
    // rows are ready before they scroll into view.
    val cacheWindow = remember { LazyLayoutCacheWindow(ahead = 123.dp, behind = 123.dp) }
    val listState = rememberLazyListState(cacheWindow)
    LazyColumn(modifier = modifier, state = listState) {
        items(tripPlan.items) { item ->
            TripPlanResultsItem(item, onUiEvent)
        }
        // The trailing spacer of footerHeight lets the last result scroll up past that much space
        // at the bottom of the list.
        item {
            Spacer(Modifier.height(footerHeight))
        }
    }

    // rememberSaveable keeps the flag across configuration changes, so a list the user has already
    // scrolled is not pulled back to the top after recreation.
    var hasScrolled by rememberSaveable { mutableStateOf(false) }
    // Keep the list at the top until the user has scrolled it.
    if (!hasScrolled) {
        // This runs during composition on every recomposition while the flag is false, so results
        // that arrive or reorder before the first scroll still show from item 0.
        listState.requestScrollToItem(0)
    }
    // snapshotFlow emits only when the boolean changes; the filter drops false, so the first
    // positive offset flips hasScrolled once and later emissions change nothing.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemScrollOffset > 0 }
            .filter { it }
            .collect {
                if (!hasScrolled) hasScrolled = true
            }
    }
    // Analytics and auto-open run only for final results; partial results render without either.
    if (tripPlan.isFinal) {
        val promotionBannerItems = tripPlan.searchParams
        if (promotionBannerItems != null) {
            val dt = promotionBannerItems.time
            val route = promotionBannerItems.route
            val builder = AnalyticsEvent.AnalyticsEventBuilder("suggested_routes_view")
            val time = dt.millis
            // A negative millis value is sent as a null selected_time instead of a formatted date.
            builder.put(if (time >= 0L) AnalyticsEvent.AnalyticsEventBuilder.DATE_FORMAT.format(time) else null, "selected_time")
            // isNow takes precedence, so a "now" search is reported as "now" whatever its type is.
            builder.put(
                if (dt.isNow) {
                    "now"
                } else {
                    when (dt.type) {
                        TripPlanTime.Type.DEPART -> "depart"
                        TripPlanTime.Type.ARRIVE -> "arrive"
                        TripPlanTime.Type.LAST -> "last"
                    }
                },
                "type",
            )
            val fromLoc = route.origin
            val toLoc = route.destination
            builder.put(fromLoc.address, "origin_address")
            builder.put(toLoc.address, "destination_address")
            builder.put(toLoc.latLon.latitude, "dest_lat")
            builder.put(toLoc.latLon.longitude, "dest_lon")

            // Counts results, not rows: for example one itinerary, one grouped item with 3
            // itineraries and one no-grouping row give 1 + 3 + 1 = 5, while headers, ads, banners
            // and show-more rows add 0.
            val results = tripPlan.items.fold(0) { cnt, it -> when (it) {
                is TripPlanResultItem.ItineraryResultItem -> cnt + 1
                is TripPlanResultItem.ItineraryCompatResultItems -> cnt + it.itineraries.size
                is TripPlanResultItem.NoGroupingResultItem -> cnt + 1
                else -> cnt
            } }
            builder.put(results, "count")

            // Only plain ItineraryResultItem entries contribute provider ids; grouped itineraries
            // are not included in this list.
            val providerId = tripPlan.items.asSequence().filterIsInstance<TripPlanResultItem.ItineraryResultItem>().map {
                it.provider.id
            }.toCsvLine()
            builder.put(providerId, "provider_id")

            val event = builder.build()
            // Keyed on the event's name and attributes, so recompositions that build an equal
            // event pass the first instance to TrackAnalyticsEvent instead of a new object each
            // time.
            val rememberedEvent = remember(event.name, event.attribute, event.attributes) { event }
            TrackAnalyticsEvent(rememberedEvent, null)
        }
        // A single selectable result is opened right away.
        val onlyAvailableOption = tripPlan.items.asSequence().filter { it !is TripPlanResultItem.SectionHeaderResultItem && it !is TripPlanResultItem.SectionBrandingHeaderResultItem && it !is TripPlanResultItem.AdResultItem }.toList()
            .takeIf { it.size == 1 }?.let { it.firstOrNull() }
        // Runs once for each item id while the list holds exactly one such banner; handlers of
        // ShowMoreAction get that item id.
        if (onlyAvailableOption is TripPlanResultItem.PromotionBannerResultItem) {
            LaunchedEffect(onlyAvailableOption.itemId) {
                onUiEvent(TripPlanItemAction.TripPlanItemClicked(TripPlanAction.ShowMoreAction(onlyAvailableOption.itemId, onlyAvailableOption.title, true)))
            }
        }
    }
    if (tripCard != null) {
        val uri = tripCard.logo?.uri
        // Keyed on tripCard as well as onUiEvent, so a click always sends the card currently
        // shown.
        val onCardClick = remember(onUiEvent, tripCard) {
            { onUiEvent(TripPlanItemAction.TripPlanItemClicked(tripCard)) }
        }
        val onCardViewClick = remember(onUiEvent) {
            { onUiEvent(TripPlanItemAction.CarpoolViewClicked) }
        }
        CarpoolBanner(tripCard.provider, uri, onCardClick, onCardViewClick)
    }
    // The company popup appears only when carpoolCompany is non-null and has a popupConfig.
    val popupConfig = carpoolCompany?.popupConfig
    if (popupConfig != null) {
        val onCompanyClick = remember(onUiEvent) {
            { onUiEvent(TripPlanItemAction.CarpoolCompanyClicked) }
        }
        // Keyed on carpoolCompany, so a selection reports the company currently passed in.
        val onSelect = remember(carpoolCompany, onUiEvent) {
            { onUiEvent(TripPlanItemAction.CarpoolCompanySelected(carpoolCompany)) }
        }
        CarpoolCompany(onCompanyClick, onSelect, popupConfig, null)
    }
}
