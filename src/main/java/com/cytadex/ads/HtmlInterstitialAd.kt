package com.cytadex.ads

import com.cytadex.ads.interstitial.html.InterstitialAdCreativeHtml
import kotlinx.parcelize.Parcelize

/**
 * Html type of interstitial ad
 */
@Parcelize
data class HtmlInterstitialAd(
        val id: String,
        val placementId: String,
        val creativeHtml: InterstitialAdCreativeHtml
) : InterstitialAd()
