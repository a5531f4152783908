package com.cytadex.feature.tripplan.model

import com.cytadex.data.dordenex.model.ServiceAlertCategory
import imageresource.ImageResource
import kotlinx.collections.immutable.ImmutableList as b_2
import kotlin.time.Duration
import styledtext.UiText

/**
 * Data class representing the properties of each leg preview item in the itinerary list.
 *
 * @param imageRef The image of this preview item.
 * @param duration The duration of this preview item in the itinerary list.
 * @param serviceAlert The category of the service alert.
 * @param contentDescriptions The content descriptions of this preview item.
 */
data class LegPreviewItem(
    val imageRef: ImageResource,
    val duration: Duration? = null,
    val serviceAlert: ServiceAlertCategory? = null,
    val contentDescriptions: b_2<UiText?>? = null,
)
