/*
 * A section item for a promotional banner, with optional texts and icon plus a required analytic
 * string and deep link.
 */
package com.cytadex.data.tripplan.full

import com.cytadex.core.model.image.Image

data class TripPlanPromotionBanner(
	override val sectionId: String,
	val analytic: String,
	val engagingText: String?,
	val title: String?,
	val subtitle: String?,
	val ctaIcon: Image?,
	val ctaText: String?,
	val deepLink: String,
) : TripPlanSectionItem()
