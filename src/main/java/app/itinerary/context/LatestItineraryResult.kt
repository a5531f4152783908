package app.itinerary.context

import android.content.Context
import com.cytadex.app.AppLocator
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.history.itinerary.LatestItineraryItem
import com.cytadex.network.model.ServerId
import itineraries.LatestItineraryStore

class LatestItineraryResult(context: Context,
                            metroId: ServerId,
                            latestItem: LatestItineraryItem?) {

    val context: Context = context

    val metroId: ServerId = metroId

    /**
     * Resolved once, at construction, from the application service locator reached through the
     * given context.
     */
    val itinerary: LatestItineraryStore =
        AppLocator.get(context, CytadexAppApplication::class.java).serviceLocator.get(LatestItineraryStore::class.java)

    /**
     * Mutable and nullable; null means no latest item is held.
     */
    var latestItem: LatestItineraryItem? = latestItem

}
