/*
 * Loads a banner ad for a config and returns it bound to a matching view, all run in the
 * main-thread context.
 */
package com.cytadex.ads.banner

import adrequest.BannerAdRequest
import android.content.Context
import com.cytadex.ads.BannerAd
import com.cytadex.ads.HtmlBannerAd
import com.cytadex.ads.banner.html.HtmlBannerView
import com.cytadex.commons.request.execute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BannerAdLoader {

    private suspend fun loadAd(context: Context, config: BannerAdConfig): BannerAd {
        // Executes a BannerAdRequest built from the context and config, then takes the banner from
        // its result.
        return BannerAdRequest(context, config).execute().banner
    }

    @JvmStatic
    suspend fun loadAdView(context: Context, config: BannerAdConfig): BannerAdView<*> {
        return withContext(Dispatchers.Main) {
            val ad = loadAd(context, config)

            // Only HTML banners get a view here; setBannerAd also gives the new view its tracker.
            when (ad) {
                is HtmlBannerAd -> HtmlBannerView(context).apply {
                    setBannerAd(ad)
                }
            }
        }
    }
}
