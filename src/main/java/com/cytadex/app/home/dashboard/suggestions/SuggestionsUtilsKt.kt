/*
 * Fetches the ids of stops near a location for suggestion providers.
 */
package com.cytadex.app.home.dashboard.suggestions

import android.content.Context
import android.location.Location
import com.cytadex.network.model.ServerId
import kotlinx.coroutines.u0_2
import kotlinx.coroutines.withContext

suspend fun fetchStopsIds(context: Context, location: Location, numResults: Int): List<ServerId> {
    // The blocking executeSync request runs inside withContext(u0_2.a), and the caller suspends
    // until the list is returned.
    return withContext(u0_2.a) {
        val result = NearbyEntitiesRequest.builder(context)
                .setLocation(location)
                .setNumResults(numResults)
                .build()
                .executeSync()

        // Each stop entity contributes its id, in the map's iteration order, and the list is
        // presized from the map's size.
        ArrayList<ServerId>(result.stops.values.size).apply {
            for (stop in result.stops.values.values) {
                add(stop.getEntity().getId())
            }
        }
    }
}
