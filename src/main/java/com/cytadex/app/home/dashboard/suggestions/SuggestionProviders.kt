/*
 * Keeps two fixed, ordered lists of suggestion providers: one for the full dashboard and one for
 * the compact view. Both lists are built once, when the object is first accessed.
 */
package com.cytadex.app.home.dashboard.suggestions

import com.cytadex.app.home.dashboard.suggestions.itinerary.ItineraryCardProvider
import com.cytadex.app.home.dashboard.suggestions.itinerary.ItineraryDepartureProvider
import com.cytadex.app.home.dashboard.suggestions.itinerary.FavoriteRouteProvider
import com.cytadex.app.home.dashboard.suggestions.itinerary.FrequentItineraryProvider
import com.cytadex.app.home.dashboard.suggestions.itinerary.LatestItinerarySuggestionCardProvider
import com.cytadex.app.home.dashboard.suggestions.itinerary.NearbyItineraryProvider
import com.cytadex.app.home.dashboard.suggestions.itinerary.RecentTripProvider
import com.cytadex.app.home.dashboard.suggestions.line.FrequentLinesCardsProvider
import com.cytadex.app.home.dashboard.suggestions.notifications.TripNotificationsSuggestionCardProvider
import com.cytadex.app.home.dashboard.suggestions.station.FrequentStopProvider
import com.cytadex.app.home.dashboard.suggestions.station.NearbyStopProvider

object SuggestionProviders {

    /**
     * This list holds twelve instances. ItineraryDepartureProvider appears twice, once with true
     * and once with false, so each flag value gets its own provider.
     */
    val allProviders: List<SuggestionProvider> = listOf(
        TripNotificationsSuggestionCardProvider(),
        LatestItinerarySuggestionCardProvider(),
        FavoriteRouteProvider(),
        FrequentItineraryProvider(),
        RecentTripProvider(),
        ItineraryCardProvider(),
        NearbyItineraryProvider(),
        FrequentLinesCardsProvider(),
        NearbyStopProvider(),
        ItineraryDepartureProvider(true),
        ItineraryDepartureProvider(false),
        FrequentStopProvider())

    /**
     * The compact list holds two providers, as instances separate from those in allProviders, and
     * puts the latest itinerary ahead of trip notifications, the reverse of their order in
     * allProviders.
     */
    val compactProviders: List<SuggestionProvider> = listOf(
        LatestItinerarySuggestionCardProvider(),
        TripNotificationsSuggestionCardProvider())
}
