package app.itinerary.context

import android.content.Context
import com.cytadex.app.AppLocator
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.history.itinerary.LatestItineraryItem
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.network.model.ServerId
import itineraries.LatestItineraryStore

class LatestItineraryResult(context: Context,
                            metroId: ServerId,
                            latestItem: LatestItineraryItem?) {

    val context: Context = context

    val metroId: ServerId = metroId

    /**
     * Resolved once, at construction, from the application's history stores reached through the
     * given context.
     */
    val itinerary: LatestItineraryStore =
        AppLocator.get(context, CytadexAppApplication::class.java).history.itinerary()

    /**
     * Mutable and nullable; null means no latest item is held.
     */
    var latestItem: LatestItineraryItem? = latestItem

    /**
     * Drops the dismissed itinerary: the held item when it is that itinerary, and its items in the
     * store's list of the metro, so the next load has none of it. The list is changed under the
     * store's lock, as the loader reads it.
     */
    fun dismiss(itinerary: Itinerary) {
        if (latestItem?.itinerary == itinerary) {
            latestItem = null
        }
        synchronized(this.itinerary) {
            val itemList = this.itinerary.getItemList(context, metroId)
            itemList.load()
            if (itemList.items.removeAll { it.itinerary == itinerary }) {
                itemList.save()
            }
        }
    }

}
