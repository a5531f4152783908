/*
 * Builds the lazy list for trip plan results. It emits one keyed item per result, an extra spacer
 * item after some spaced results, and an optional footer spacer. The class is itself a function of
 * LazyListScope, so an instance can be passed wherever lazy list content is expected.
 */
package com.cytadex.feature.tripplan.ui.content

import androidx.compose.foundation.lazy.LazyListScope
import com.cytadex.feature.tripplan.model.TripPlanResultItem
import com.cytadex.feature.tripplan.model.TripPlanContentUiState
import feature.tripplan.action.TripPlanContentAction

/**
 * Lazy column content builder for TripPlan results.
 * Each item is keyed by its content type and item id.
 */
class LazyResultsContent(
    private val results: TripPlanContentUiState.TripPlanResults,
    private val footerHeight: Float,
    private val onEvent: (TripPlanContentAction) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Render results with content types
        results.items.forEachIndexed { index, item ->
            val contentType = when (item) {
                is TripPlanResultItem.SectionHeader -> "section_header_item_type"
                is TripPlanResultItem.SectionBrandingHeader -> "section_branding_header_item_type"
                is TripPlanResultItem.HorizontalItineraries -> "horizontal_itineraries_item_type"
                is TripPlanResultItem.Ad -> "ad_item_type"
                is TripPlanResultItem.NoGrouping -> "no_grouping_item_type"
                is TripPlanResultItem.Itinerary -> "itinerary_item_type"
                is TripPlanResultItem.Flex -> "flex_item_type"
                is TripPlanResultItem.Promotion -> "promotion_item_type"
                is TripPlanResultItem.Tod -> "tod_item_type"
                is TripPlanResultItem.ShowMore -> "show_more_item_type"
            }
            // Prefixing the content type keeps keys distinct when items of different kinds share
            // an itemId. For example, an Itinerary and an Ad that both have id 7 give
            // itinerary_item_type_7 and ad_item_type_7. Duplicate keys make Compose lazy lists
            // throw.
            val key = "${contentType}_${item.itemId}"
            scope.item(
                key = key,
                contentType = contentType,
            ) {
                TripPlanItem(
                    item = item,
                    onUiEvent = onEvent,
                )
            }

            // A spacer follows a spaced item when the next item is spaced too or the list ends
            val nextItem = results.items.getOrNull(index + 1)
            val isSpaced = isSpacedItem(item)
            // With spaced items A and B followed by non-spaced C, A gets a spacer because B is
            // spaced, and B gets none because C is not. A spaced last item always gets one.
            if (isSpaced && (nextItem == null || isSpacedItem(nextItem))) {
                scope.item(
                    key = "${key}_spacer",
                    contentType = "content_space_item_type",
                ) {
                    ContentSpaceItem()
                }
            }
        }

        // A NaN footerHeight adds no footer item. Any other value, including zero, adds one.
        if (!footerHeight.isNaN()) {
            scope.item(
                key = "footer_spacer",
                contentType = "footer_spacer_item_type",
            ) {
                FooterSpacer(footerHeight)
            }
        }
    }
}
