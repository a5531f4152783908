package leginfo

import android.content.Context
import android.text.format.DateUtils
import app.itinerary2.ItineraryFormatter
import app.itinerary2.ItineraryScheduleLoader.ItineraryCache
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.Leg
import com.passportparking.mobile.transit.jta.R

/** The departure line of an itinerary's card, from the real-time departures loaded for its legs. */
object LegInformationUtils {

    /**
     * The itinerary's first leg whose departures are loaded, and the card's departure line: that
     * leg's next departure, or the itinerary's planned start while none is loaded (no leg then).
     */
    @JvmStatic
    fun createPrimaryLegInformation(context: Context, itinerary: Itinerary, cache: ItineraryCache): Pair<Leg?, CharSequence> {
        for (leg in itinerary.legs) {
            val schedule = ItineraryFormatter.findSchedule(leg, cache) ?: continue
            val time = ItineraryFormatter.formatScheduleTime(context, schedule) ?: continue
            return Pair(leg, context.getString(R.string.suggested_routes_departure_time, time))
        }
        val startTime = itinerary.startTime.timeMillis
        val planned = if (startTime <= 0L) null else DateUtils.formatDateTime(context, startTime,
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT)
        return Pair(null, context.getString(R.string.suggested_routes_departure_time, planned))
    }
}
