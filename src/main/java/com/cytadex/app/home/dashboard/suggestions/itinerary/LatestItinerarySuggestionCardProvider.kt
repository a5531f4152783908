/*
 * Suggestion provider that adds at most one card, built from the latest itinerary controller's
 * current item. loadCards moves the work to the IO dispatcher. The buffer gets nothing when the
 * controller fails to load, has no latest item, or that item has no itinerary.
 */
package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.app.Application
import com.cytadex.app.home.dashboard.suggestions.LatestItinerarySuggestion
import com.cytadex.app.home.dashboard.suggestions.SuggestionCardsBuffer
import com.cytadex.app.home.dashboard.suggestions.SuggestionCardConfig
import com.cytadex.app.home.dashboard.suggestions.SuggestionProvider
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.extension.appDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.itinerary.context.LatestItineraryResult as LatestItineraryController

class LatestItinerarySuggestionCardProvider : SuggestionProvider {
    /**
     * Each read builds a new config with the same key.
     */
    override val source: SuggestionCardConfig
        get() = SuggestionCardConfig("suggestion_latest_route")

    /**
     * Loading runs on the IO dispatcher.
     */
    override suspend fun loadCards(application: Application, buffer: SuggestionCardsBuffer) = withContext(Dispatchers.IO) {
        loadCardsInBackground(application, buffer)
    }

    /** Adds the metro's latest itinerary, when the latest itinerary controller holds one. */
    private suspend fun loadCardsInBackground(application: Application, buffer: SuggestionCardsBuffer) {
        val controller = application.appDataManager.loadCatching<LatestItineraryController>("LATEST_ITINERARY_CONTROLLER").getOrNull()
        // One elvis return covers a failed load, a missing item and a missing itinerary alike, and
        // the buffer is left untouched.
        val itinerary = controller?.latestItem?.itinerary ?: return
        buffer.addCards(listOf(LatestItinerarySuggestion(itinerary)))
    }
}
