/*
 * Builds a stop card that opens a StopSuggestionFragment, carrying the stop, its favorite flag,
 * the source and the index in StopFragmentParams.
 */
package com.cytadex.app.home.dashboard.suggestions

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cytadex.app.home.dashboard.suggestions.station.StopFragmentParams
import com.cytadex.app.home.dashboard.suggestions.station.StopSuggestionFragment
import com.cytadex.transit.TransitStop

/**
 * Unlike the cards with a fixed source, this card takes its source string from the caller.
 */
class FrequentStopSuggestion(source: String, val stop: TransitStop, val isFavorite: Boolean) : SuggestionCard(source) {

    override fun createFragment(index: Int): Fragment {
        val params = StopFragmentParams(stop, isFavorite, source, index)
        return StopSuggestionFragment().apply { arguments = Bundle().apply { putParcelable("params", params) } }
    }
}
