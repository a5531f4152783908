package itinerarycard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.passportparking.mobile.transit.jta.R

/**
 * Makes the header view of an itinerary card for each kind of card that [ItineraryCardBinder] gives
 * (for the compare-on-map screen, its only caller).
 */
enum class ItineraryViewFactory(private val layoutId: Int) {
    DEFAULT(R.layout.itinerary_card_header);

    fun createView(container: ViewGroup): View =
        LayoutInflater.from(container.context).inflate(layoutId, container, false)

    companion object {
        fun forViewType(viewType: Int): ItineraryViewFactory = entries[ItineraryCardBinder.from(viewType).ordinal]
    }
}
