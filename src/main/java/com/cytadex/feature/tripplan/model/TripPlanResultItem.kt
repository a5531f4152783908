/*
 * Models each kind of row a trip plan result list can hold as one closed set of immutable value
 * types. Several variants carry raw values, such as durations and UTC times, next to
 * ready-formatted text for the same data, so display code needs no further formatting. Every
 * variant exposes an itemId, and several build it from their own fields by default. Because the
 * interface is sealed, an exhaustive when over TripPlanResultItem must handle every variant listed
 * here.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.core.model.image.Image
import com.cytadex.core.model.image.ImagePair
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.full.TripPlanTodBanner as TripPlanTodBanner2
import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.domain.icu.measure.DurationUnits
import com.cytadex.app.ads.AdSource
import imageresource.ImageResource
import kotlinx.collections.immutable.ImmutableList
import styledtext.UiText
import kotlin.time.Duration

sealed interface TripPlanResultItem {
    /**
     * Identifies a row; a data class's generated equals and hashCode include this field, so two
     * rows with equal content but different itemId are unequal.
     */
    val itemId: String

    /**
     * The default id uses AdSource's toString, so two ad rows from the same source get the same
     * default itemId unless one is passed explicitly.
     */
    data class TripPlanAdResultItem(
        val adSource: AdSource,
        override val itemId: String = "ad_$adSource",
    ) : TripPlanResultItem

    data class TripPlanFlexTimeBannerResultItem(
        val bannerId: String,
        val estimatedSaveTime: Duration,
        val estimatedSaveTimeText: String,
        val suggestedTime: UtcTime,
        val suggestedTimeText: String,
        val searchTime: TripPlanTime?,
        val actionData: TripPlanAction.FlexTimeBannerActionData,
        override val itemId: String = bannerId,
    ) : TripPlanResultItem

    data class TripPlanItineraryCompatResultItems(
        val items: ImmutableList<TripPlanItineraryCompatResultItem>,
        override val itemId: String = items.joinToString("@") { it.itineraryId.toString() },
    ) : TripPlanResultItem {

        // Unlike the standalone itinerary row, this nested entry carries no start or end times,
        // legs or itemId of its own.
        data class TripPlanItineraryCompatResultItem(
            val itineraryId: ItineraryId,
            val duration: Duration,
            val durationUnits: DurationUnits,
            val metaData: TripPlanItem,
            val tagGroups: ImmutableList<TagAttributeGroup>,
            val actionData: TripPlanAction,
            val contentDescription: UiText.Text,
        )
    }

    /**
     * The itinerary, no-grouping and promotion rows have no default itemId, so callers must supply
     * one.
     */
    data class TripPlanItineraryResultItem(
        val itineraryId: ItineraryId,
        val duration: Duration,
        val durationUnits: DurationUnits,
        val startTime: UtcTime,
        val startTimeText: String,
        val endTime: UtcTime,
        val endTimeText: String,
        val legs: ImmutableList<LegPreviewItem>,
        val metaData: TripPlanItem?,
        val actionData: TripPlanAction,
        val tagGroups: ImmutableList<TagAttributeGroup>,
        val action: UiSpec,
        val itineraryIndex: Int,
        val sectionName: String,
        override val itemId: String,
    ) : TripPlanResultItem

    data class TripPlanNoGroupingResultItem(
        val image: ImageResource,
        val origin: String?,
        val destination: String?,
        val actionData: TripPlanAction.NoGroupingItineraryActionData,
        val contentDescription: UiText.Text,
        override val itemId: String,
    ) : TripPlanResultItem

    data class TripPlanPromotionBannerResultItem(
        val analytic: String,
        val engagingText: String?,
        val title: String?,
        val subtitle: String?,
        val ctaIcon: ImageResource?,
        val ctaText: String?,
        val deepLink: String,
        override val itemId: String,
    ) : TripPlanResultItem

    data class TripPlanSectionBrandingHeaderResultItem(
        val sectionId: String,
        val title: String,
        val backgroundColorArgb: Int,
        val nameColorArgb: Int,
        val backdropImagePair: ImagePair?,
        val logo: Image?,
        override val itemId: String = "branding_$sectionId",
    ) : TripPlanResultItem

    data class TripPlanSectionHeaderResultItem(
        val sectionId: String,
        val title: String,
        val compareOnMapFeatureGate: Any?,
        val oldItineraryList: ImmutableList<Any>?,
        override val itemId: String = sectionId,
    ) : TripPlanResultItem

    data class TripPlanShowMoreResultItem(
        val text: UiText.ResIdWithParams,
        val actionData: TripPlanAction.ShowMoreActionData,
        override val itemId: String = "show_more_${actionData.sectionId}",
    ) : TripPlanResultItem

    data class TripPlanTodBannerResultItem(
        val todBanner: TripPlanTodBanner2,
        val durationUnits: DurationUnits,
        val approximatePickupDayText: String,
        val approximatePickupTimeText: String,
        val approximateArrivalTimeText: String,
        val approximateArrivalDayAndTimeText: String,
        val tagGroups: ImmutableList<TagAttributeGroup>?,
        val actionData: TripPlanAction.TodBannerActionData,
        override val itemId: String = "${todBanner.providerId}_${todBanner.id}",
    ) : TripPlanResultItem
}
