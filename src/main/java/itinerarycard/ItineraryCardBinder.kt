package itinerarycard

import android.widget.TextView
import app.itinerary2.ItineraryFormatter
import app.itinerary2.ItineraryScheduleLoader
import com.cytadex.itinerary.model.Itinerary
import com.passportparking.mobile.transit.jta.R
import ui.recycler.SparseViewHolder

/**
 * Binds an itinerary to the card header that [ItineraryViewFactory] made, for the compare-on-map
 * screen, its only caller: the trip's duration, and the next real-time departure of its first wait
 * for a line once the schedules are loaded.
 */
enum class ItineraryCardBinder(val viewType: Int) {
    DEFAULT(0);

    fun bind(holder: SparseViewHolder, itinerary: Itinerary, payload: Any?) {
        val context = holder.itemView.context
        holder.findCachedView<TextView>(R.id.title).text = ItineraryFormatter.formatDuration(context, itinerary)
    }

    fun bindRealTime(holder: SparseViewHolder, itinerary: Itinerary, cache: ItineraryScheduleLoader.ItineraryCache) {
        val context = holder.itemView.context
        val time = itinerary.legs.firstNotNullOfOrNull { ItineraryFormatter.findSchedule(it, cache) }
            ?.let { ItineraryFormatter.formatScheduleTime(context, it) }
        holder.findCachedView<TextView>(R.id.departure_time).text = time.orEmpty()
    }

    companion object {
        fun forItinerary(itinerary: Itinerary): ItineraryCardBinder = DEFAULT

        fun from(viewType: Int): ItineraryCardBinder = entries.first { it.viewType == viewType }
    }
}
