/*
 * Records an ad impression event each time the map's visible item set changes. HomeMapController
 * registers it with its MapItemChangeTracker and it logs through that controller's analytics
 * session.
 */
package com.cytadex.app.home.homepage2

import app.location.geo.ImageLocationItem
import app.map.cluster.MapItem2
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.map.MapItemChangeTracker
import com.cytadex.map.collections.category.types.DirectAdMetadata

internal class MapItemsAnalyticsListener(val owner: HomeMapController) : MapItemChangeTracker.LayerItemsListener {

    /**
     * Only newVisibleMapItems is scanned. The event is logged on every change, even with no ads,
     * as a count of 0 with empty strings.
     */
    override fun onItemsChanged(removedItems: Set<MapItem2>, newVisibleMapItems: MutableSet<MapItem2>) {
        // Counts the number of direct ad items displayed
        var adCount = 0

        // Creates strings of ads Ids and results request params
        val adIds = StringBuilder()
        val queryString = StringBuilder()

        // Ids and providers are appended in the same pass, so the nth id and the nth provider
        // belong to the same ad. For example, ads a1 from p and a2 from q give "a1;a2" and "p;q".
        // The order follows the set's iteration order.
        for (item in newVisibleMapItems) {
            // Counts all direct ad items
            if (item is ImageLocationItem<*> && item.isOfModelClass(DirectAdMetadata::class.java)) {
                adCount++
                val metadata = item.getMetadata(DirectAdMetadata::class.java)
                // Append to the direct ad ids string
                if (adIds.isNotEmpty()) {
                    adIds.append(';')
                }
                adIds.append(metadata.adId)
                // Append to the results request params string
                if (queryString.isNotEmpty()) {
                    queryString.append(';')
                }
                queryString.append(metadata.adProvider)
            }
        }

        owner.analyticsRecorder.logEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).apply {
            putString(AnalyticsAttributeKey.TYPE, "direct_ads_impression")
            putString(AnalyticsAttributeKey.AD_ID, adIds.toString())
            putString(AnalyticsAttributeKey.RESULTS_QUERY_STRING, queryString.toString())
            putInt(AnalyticsAttributeKey.COUNT, adCount)
        }.build())
    }
}
