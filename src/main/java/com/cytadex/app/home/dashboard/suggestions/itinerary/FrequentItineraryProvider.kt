package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.app.Application
import com.cytadex.app.home.dashboard.suggestions.FrequentItinerarySuggestion
import com.cytadex.app.home.dashboard.suggestions.SuggestionCardConfig
import com.cytadex.app.home.dashboard.suggestions.SuggestionCardsBuffer
import com.cytadex.app.home.dashboard.suggestions.SuggestionProvider
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.extension.appDataManager
import com.cytadex.extension.currentLocation
import com.cytadex.transit.LocationDescriptor
import com.passportparking.mobile.transit.jta.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A card per place the user goes to (the favourite locations), planned from the current location:
 * none while the location is unknown.
 */
class FrequentItineraryProvider : SuggestionProvider {

    override val source = SuggestionCardConfig("suggestion_frequent_routes")

    override suspend fun loadCards(app: Application, buffer: SuggestionCardsBuffer) = withContext(Dispatchers.IO) {
        val location = app.currentLocation ?: return@withContext
        val favorites = app.appDataManager.loadCatching<UserAccountManager>("USER_ACCOUNT").getOrNull()?.favoritesManager ?: return@withContext
        val origin = LocationDescriptor.fromCoordinates(LatLonE6.fromLocation(location))
        buffer.addCards(favorites.locations.map {
            FrequentItinerarySuggestion(source.source, R.string.smart_component_recently_viewed_trip, origin, it.value, it.name)
        })
        Unit
    }
}
