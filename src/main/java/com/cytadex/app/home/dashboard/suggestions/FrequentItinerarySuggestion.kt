/*
 * Wraps an origin and destination pair as a card that opens a FrequentItinerarySuggestionFragment,
 * packing its display data into ItineraryFragmentParams under "params".
 */
package com.cytadex.app.home.dashboard.suggestions

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cytadex.app.home.dashboard.suggestions.itinerary.FrequentItinerarySuggestionFragment
import com.cytadex.app.home.dashboard.suggestions.itinerary.ItineraryFragmentParams
import com.cytadex.transit.LocationDescriptor

class FrequentItinerarySuggestion(source: String, val titleResId: Int, val origin: LocationDescriptor, val destination: LocationDescriptor, val name: String?) :
    SuggestionCard(source) {

    override fun createFragment(index: Int): Fragment {
        // A null name falls back to the destination's title, so an unnamed pair is labelled by
        // where it goes; no intermediate route is passed.
        val title = name ?: destination.title
        val params = ItineraryFragmentParams(titleResId, origin, destination, null, title, source, index)
        val args = Bundle().apply {
            putParcelable("params", params)
        }
        return FrequentItinerarySuggestionFragment().apply { arguments = args }
    }
}
