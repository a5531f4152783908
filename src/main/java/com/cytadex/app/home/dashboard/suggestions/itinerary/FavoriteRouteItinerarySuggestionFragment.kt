/*
 * Shows a dashboard itinerary card for a favorite route. The origin, destination and optional
 * intermediate route come from the fragment's "params" argument and go to the view model, which
 * publishes an itinerary state. A null state shows the error view. The card also reveals its
 * favorite icon.
 */
package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.passportparking.mobile.transit.jta.R

class FavoriteRouteItinerarySuggestionFragment : ItinerarySuggestionFragment() {
    private val viewModel by viewModels<FavoriteRouteItineraryViewModel>()
    /**
     * Read lazily on first use. requireArguments throws if no arguments were set, and !! throws if
     * the "params" entry is missing.
     */
    override val fragmentParams: ItineraryFragmentParams by lazy { requireArguments().getParcelable("params")!! }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view sends the same source data to the view
        // model again.
        viewModel.setSourceData(
            fragmentParams.origin,
            fragmentParams.destination,
            fragmentParams.intermediateRoute
        )
        // No itinerary found shows the error state.
        viewModel.state.observe(viewLifecycleOwner) { itinerary ->
            if (itinerary != null) showItinerary(itinerary) else showError()
        }
        val favoriteIcon = view.findViewById<ImageView>(R.id.favorite_icon)
        favoriteIcon.visibility = View.VISIBLE
    }
}
