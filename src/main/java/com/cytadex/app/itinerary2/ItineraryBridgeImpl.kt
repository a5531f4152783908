/*
 * Turns a trip-plan protocol itinerary into the app's Itinerary model, running on the given
 * dispatcher. It waits for the metro context and configuration parts, gathers every entity id the
 * itinerary refers to, and fetches those entities in one repository call. It then decodes the
 * itinerary against the fetched entities and resolves its locations before returning it.
 */
package com.cytadex.app.itinerary2

import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.data.tripplan.itinerary.ItineraryConverter
import com.cytadex.extension.appDataManager
import com.cytadex.extension.getUserRequestContext
import com.cytadex.itinerary.ItineraryProtocol
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.metroentities.EntityIdsCollection
import com.cytadex.metroentities.MetroEntitiesRepository
import com.cytadex.metroentities.MetroEntityIndex
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary
import config.AppConfiguration
import app.itinerary2.ItineraryLocationResolver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.core.MetroContext

class ItineraryBridgeImpl(
    private val context: GeneratedComponentApplication<*, *, *>,
    private val dispatcher: CoroutineDispatcher
) : ItineraryConverter {

    private val decoder = ItineraryLocationResolver(context)

    override suspend fun convertItinerary(mvTripPlanItinerary: MVTripPlanItinerary): Itinerary = withContext(dispatcher) {
        val appDataManager = context.appDataManager
        val userRequestContext = context.getUserRequestContext()

        // Both parts are awaited, so the conversion suspends until the app data manager can supply
        // them.
        val metroContext: MetroContext = appDataManager.awaitPart("METRO_CONTEXT")
        val configuration: AppConfiguration = appDataManager.awaitPart("CONFIGURATION")

        val builder = EntityIdsCollection.Builder()
        ItineraryProtocol.collectItineraryIds(builder, mvTripPlanItinerary)
        val ids = builder.build()
        // When no ids are collected, the repository is not called and an empty index is used
        // instead.
        val metroEntityIndex = if (ids == null || ids.idsByType.isEmpty()) {
            MetroEntityIndex.EMPTY
        } else {
            val metroArea = metroContext.metroInfo

            MetroEntitiesRepository.fetchMetroEntities(userRequestContext, "ItineraryBridge", metroArea, ids, true)
        }
        val x = ItineraryProtocol.decodeItinerary(null, metroContext, configuration, mvTripPlanItinerary, metroEntityIndex!!)
        // Any return value from the resolver is dropped; the decoded itinerary itself is what the
        // block yields.
        decoder.resolveLocations(x)
        x
    }
}
