/*
 * Loads the most recent itinerary from this metro's history and resolves it again against the
 * metro context. The outcome is wrapped in LatestItineraryResult. Every path returns a result,
 * whose item is null when the history has no first entry or resolution yields nothing.
 */
package app.metro

import app.collections3.CollectionUtils2
import app.core.MetroContext
import app.itinerary2.ItineraryResolver
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.AppLocator
import com.cytadex.app.history.itinerary.LatestItineraryItem
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import app.appdata.AppDataPart
import app.itinerary.context.LatestItineraryResult

class LatestItineraryLoader : AppDataPart() {

    override fun loadServerPart(
        requestContext: RequestContext,
        appDataManager: AppDataManager,
        metroId: ServerId,
        time: Long,
    ): LatestItineraryResult {
        val context = requestContext.context
        val store = AppLocator
            .get(context, CytadexAppApplication::class.java)
            .history
            .itinerary()

        // Locks on the shared store so that loading and reading its item list do not interleave
        // with other code synchronizing on the same store.
        val latestItinerary: LatestItineraryItem? = synchronized(store) {
            val itemList = store.getItemList(context, metroId)
            itemList.load()
            CollectionUtils2.first(itemList.items)
        }

        if (latestItinerary == null) {
            return LatestItineraryResult(context, metroId, null)
        }

        // Any exception from resolving is swallowed and treated the same as a null result.
        val itinerary: Itinerary? = try {
            ItineraryResolver.resolve(
                requestContext,
                appDataManager.get("METRO_CONTEXT") as MetroContext,
                latestItinerary.itinerary
            )
        } catch (ignore: Exception) {
            null
        }

        if (itinerary == null) {
            return LatestItineraryResult(context, metroId, null)
        }

        // copy keeps the history item's other fields and swaps in the freshly resolved itinerary.
        val item = latestItinerary.copy(itinerary = itinerary)
        return LatestItineraryResult(context, metroId, item)
    }
}
