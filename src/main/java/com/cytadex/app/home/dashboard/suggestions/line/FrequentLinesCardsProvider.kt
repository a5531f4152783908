/*
 * Provides the frequent-lines suggestion cards under the config source below. loadCards runs the
 * card loading on the IO dispatcher and fills the buffer the caller passes in.
 */
package com.cytadex.app.home.dashboard.suggestions.line

import android.app.Application
import com.cytadex.app.home.dashboard.suggestions.SuggestionCardConfig
import com.cytadex.app.home.dashboard.suggestions.SuggestionCardsBuffer
import com.cytadex.app.home.dashboard.suggestions.SuggestionProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FrequentLinesCardsProvider : SuggestionProvider {

    override val source = SuggestionCardConfig("suggestion_frequent_lines")

    /**
     * The helper receives the application, this provider and the cardsBuffer, to which it adds
     * the cards.
     */
    override suspend fun loadCards(application: Application, cardsBuffer: SuggestionCardsBuffer) {
        // withContext suspends until the helper returns, so any cards it adds are already in the
        // buffer when loadCards returns.
        withContext(Dispatchers.IO) {
            loadFrequentLinesCards(application, this@FrequentLinesCardsProvider, cardsBuffer)
        }
    }
}
