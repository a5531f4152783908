package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.app.Application
import com.cytadex.app.home.dashboard.suggestions.SuggestionCardsBuffer
import com.cytadex.app.home.dashboard.suggestions.SuggestionCardConfig
import com.cytadex.app.home.dashboard.suggestions.SuggestionProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LatestItinerarySuggestionCardProvider : SuggestionProvider {
    override fun getSource(): SuggestionCardConfig {
        return SuggestionCardConfig("suggestion_latest_route")
    }

    /**
     * Loading runs on the IO dispatcher; the buffer argument is not passed on.
     */
    override suspend fun loadCards(application: Application, buffer: SuggestionCardsBuffer) = withContext(Dispatchers.IO) {
        loadCardsInBackground(application)
    }
}
