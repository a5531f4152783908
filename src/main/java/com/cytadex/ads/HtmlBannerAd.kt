package com.cytadex.ads

import com.cytadex.ads.banner.html.BannerAdCreativeHtml
import kotlinx.parcelize.Parcelize

/**
 * Html type of banner ad
 */
@Parcelize
data class HtmlBannerAd(
        val id: String,
        override val placementId: String,
        val creativeHtml: BannerAdCreativeHtml
) : BannerAd(placementId)
