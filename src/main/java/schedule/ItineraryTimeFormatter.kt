package schedule

import android.content.Context
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.util.time.TimeUtils

/** The itinerary's start relative to now ("in 5 min"), as its suggestion card shows it. */
object ItineraryTimeFormatter {
    @JvmStatic
    fun formatRelativeTime(context: Context, itinerary: Itinerary): String =
        TimeUtils.formatRelative(context, itinerary.startTime.timeMillis)
}
