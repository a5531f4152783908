/*
 * Contract for a card source that fills a shared buffer from a suspending call.
 */
package com.cytadex.app.home.dashboard.suggestions

import android.app.Application

interface SuggestionProvider {
    val source: SuggestionCardConfig
    suspend fun loadCards(app: Application, buffer: SuggestionCardsBuffer)
}
