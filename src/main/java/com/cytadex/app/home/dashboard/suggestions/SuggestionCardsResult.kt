/*
 * Holds a mutable list of suggestion cards as one value.
 */
package com.cytadex.app.home.dashboard.suggestions

data class SuggestionCardsResult(val cards: ArrayList<SuggestionCard>)
