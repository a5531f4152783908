package app.analytics

import app.analytics3.AnalyticsUtils
import com.cytadex.itinerary.model.Itinerary

/**
 * Itinerary attributes of analytics events.
 */
object ItineraryAnalytics {
    /** The itinerary's route type: the names of its leg types, each once, in order, joined by "_". */
    @JvmStatic
    fun getRouteType(itinerary: Itinerary): String =
        itinerary.legs.map { AnalyticsUtils.getLegTypeName(it.type) }.distinct().joinToString("_")
}
