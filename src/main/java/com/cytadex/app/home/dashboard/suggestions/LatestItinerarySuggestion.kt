/*
 * Offers the most recently viewed itinerary in two forms: a compact fragment that receives the
 * whole itinerary, and a full fragment that receives only its endpoints. Every instance has the
 * fixed source "suggestion_latest_route".
 */
package com.cytadex.app.home.dashboard.suggestions

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cytadex.app.home.dashboard.suggestions.itinerary.ItineraryFragmentParams
import com.cytadex.app.home.dashboard.suggestions.itinerary.LatestItineraryCompactFragment
import com.cytadex.app.home.dashboard.suggestions.itinerary.LatestItinerarySuggestionFragment
import com.cytadex.itinerary.model.Itinerary
import com.passportparking.mobile.transit.jta.R

class LatestItinerarySuggestion(val itinerary: Itinerary) : SuggestionCard("suggestion_latest_route") {

    override fun createCompactFragment(index: Int): Fragment {
        return LatestItineraryCompactFragment().apply {
            arguments = Bundle().apply {
                // The compact form passes the separate keys "itinerary", "source" and "index"
                // instead of one params object, so its fragment must read these three keys.
                putParcelable("itinerary", this@LatestItinerarySuggestion.itinerary)
                putString("source", source)
                putInt("index", index)
            }
        }
    }

    override fun createFragment(index: Int): Fragment {
        // Origin comes from the first leg and destination from the last, so a trip with several
        // legs is shown end to end; the destination title becomes the card title.
        val origin = itinerary.firstLeg.origin
        val destination = itinerary.lastLeg.destination
        val params = ItineraryFragmentParams(R.string.smart_component_recently_viewed_trip, origin, destination, null, destination.title, source, index)
        return LatestItinerarySuggestionFragment().apply { arguments = Bundle().apply { putParcelable("params", params) } }
    }
}
