package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.app.Application
import com.cytadex.app.home.dashboard.suggestions.FavoriteRouteSuggestion
import com.cytadex.app.home.dashboard.suggestions.SuggestionCardConfig
import com.cytadex.app.home.dashboard.suggestions.SuggestionCardsBuffer
import com.cytadex.app.home.dashboard.suggestions.SuggestionProvider
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.extension.appDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A card per favourite route of the user, titled with the route's name. */
class FavoriteRouteProvider : SuggestionProvider {

    override val source = SuggestionCardConfig("suggestion_favorite_route")

    override suspend fun loadCards(app: Application, buffer: SuggestionCardsBuffer) = withContext(Dispatchers.IO) {
        val favorites = app.appDataManager.loadCatching<UserAccountManager>("USER_ACCOUNT").getOrNull()?.favoritesManager ?: return@withContext
        buffer.addCards(favorites.visibleRoutes.map { FavoriteRouteSuggestion(it, it.name.orEmpty()) })
        Unit
    }
}
