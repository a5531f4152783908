package com.cytadex.app.home.dashboard.suggestions.line

import android.app.Application
import com.cytadex.app.home.dashboard.suggestions.FrequentLinesSuggestion
import com.cytadex.app.home.dashboard.suggestions.SuggestionCardsBuffer
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.extension.appDataManager

/** The user's lines (the favourite line groups) as one frequent lines card; none without any. */
suspend fun loadFrequentLinesCards(application: Application, provider: FrequentLinesCardsProvider, buffer: SuggestionCardsBuffer) {
    val favorites = application.appDataManager.loadCatching<UserAccountManager>("USER_ACCOUNT").getOrNull()?.favoritesManager ?: return
    val ids = favorites.visibleLineGroups.map { it.value }
    if (ids.isNotEmpty()) buffer.addCards(listOf(FrequentLinesSuggestion(ids)))
}
