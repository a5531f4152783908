package com.cytadex.app.home.dashboard.suggestions

import java.util.Collections

class SuggestionCardsBuffer(private val maxSize: Int = Int.MAX_VALUE) {

    private val cardsList = ArrayList<SuggestionCard>()
    /**
     * Read-only live view of the internal list, not a snapshot.
     */
    val cards: List<SuggestionCard> = Collections.unmodifiableList(cardsList)

    /** Adds as many of the given cards as still fit and reports whether the buffer is now full. */
    @Synchronized
    fun addCards(cards: List<SuggestionCard>): Boolean {
        if (cardsList.size < maxSize) {
            // Example: maxSize 5, 3 held, 4 offered: only the first 2 are added.
            val cardsCountToAdd = (maxSize - cardsList.size).coerceAtMost(cards.size)
            cardsList.addAll(cards.subList(0, cardsCountToAdd))
        }
        // Once full, later calls add nothing and keep returning true.
        return cardsList.size == maxSize
    }
}
