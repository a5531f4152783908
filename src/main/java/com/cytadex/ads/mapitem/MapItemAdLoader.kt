/*
 * Fetches a map-item ad and wraps it in the view that matches its type. It runs the request on the
 * main dispatcher, reads the returned map item, and binds it to a new view.
 */
package com.cytadex.ads.mapitem

import ads.MapItemAdRequest
import android.content.Context
import com.cytadex.ads.HtmlMapItemAd
import com.cytadex.ads.MapItemAd
import com.cytadex.ads.mapitem.html.HtmlMapItemAdView
import com.cytadex.commons.request.execute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MapItemAdLoader {
    private suspend fun loadAd(context: Context, config: MapItemAdConfig): MapItemAd {
        val mapItemAdRequest = MapItemAdRequest(context, config)
        val mapItemAdResponse = mapItemAdRequest.execute()

        return mapItemAdResponse.mapItem
    }

    suspend fun loadAdView(context: Context, config: MapItemAdConfig): MapItemAdView<*> {
        // Views must be created on the main thread, so the request runs and the view is built in
        // this context.
        return withContext(Dispatchers.Main) {
            val mapItemAd = loadAd(context, config)
            // This when has no else, so it compiles only while it covers every MapItemAd type. A
            // new ad type needs its own branch here.
            when (mapItemAd) {
                is HtmlMapItemAd -> HtmlMapItemAdView(context).apply { setMapItemAd(mapItemAd) }
            }
        }
    }
}
