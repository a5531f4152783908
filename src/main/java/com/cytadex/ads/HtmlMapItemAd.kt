package com.cytadex.ads

import com.cytadex.ads.mapitem.html.MapItemAdCreativeHtml
import kotlinx.parcelize.Parcelize

/**
 * Html type of map item ad
 */
@Parcelize
data class HtmlMapItemAd(
        val id: String,
        override val placementId: String,
        val creativeHtml: MapItemAdCreativeHtml
) : MapItemAd(placementId)
