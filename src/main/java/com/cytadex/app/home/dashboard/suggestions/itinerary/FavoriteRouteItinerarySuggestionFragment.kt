package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.passportparking.mobile.transit.jta.R

class FavoriteRouteItinerarySuggestionFragment : ItinerarySuggestionFragment() {
    private val viewModel by viewModels<FavoriteRouteItineraryViewModel>()
    /**
     * Parsed once on first access; throws if the arguments bundle is missing or has no parcel
     * under PARAMS.
     */
    override val params: ItineraryFragmentParams by lazy { requireArguments().getParcelable(PARAMS)!! }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Origin, destination and optional intermediate route come from params, so the view model
        // sees the same route the fragment was created with.
        viewModel.setSourceData(
            params.origin,
            params.destination,
            params.intermediateRoute
        )
        viewModel.state.observe(viewLifecycleOwner) { state ->
            updateItineraries(state.data as Itineraries<FavoriteFrequentRouteItineraryData>)
        }
        // The favorite icon is shown only by this fragment.
        val favoriteIcon = view.findViewById<ImageView>(R.id.favorite_icon)
        favoriteIcon.visibility = View.VISIBLE
    }
}
