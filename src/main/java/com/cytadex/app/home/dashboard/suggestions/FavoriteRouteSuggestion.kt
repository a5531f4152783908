/*
 * Turns a saved favorite route into a dashboard card whose full fragment is a
 * FavoriteRouteItinerarySuggestionFragment. The card's source, its pager index and the given title
 * travel with the route endpoints in one parcelable ItineraryFragmentParams stored under the
 * "params" key.
 */
package com.cytadex.app.home.dashboard.suggestions

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cytadex.app.home.dashboard.suggestions.itinerary.FavoriteRouteItinerarySuggestionFragment
import com.cytadex.app.home.dashboard.suggestions.itinerary.ItineraryFragmentParams
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.tripplanner.TripPlannerRoute
import com.passportparking.mobile.transit.jta.R

/**
 * The source is fixed to "suggestion_favorite_route", so every instance reports the same source.
 */
class FavoriteRouteSuggestion(val favoriteRoute: FavoriteRoute, val title: String) : SuggestionCard("suggestion_favorite_route") {

    override fun createFragment(index: Int): Fragment {
        // Only origin, destination and intermediate route are carried on.
        val route: TripPlannerRoute = favoriteRoute.value
        val params = ItineraryFragmentParams(R.string.smart_component_favorite_route, route.origin, route.destination, route.intermediateRoute, title, source, index)
        val args = Bundle().apply {
            putParcelable("params", params)
        }

        return FavoriteRouteItinerarySuggestionFragment().apply { arguments = args }
    }
}
