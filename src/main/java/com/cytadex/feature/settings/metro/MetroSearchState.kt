package com.cytadex.feature.settings.metro

import com.cytadex.data.gtfs.metroareas.MetroArea as MetroArea2
import com.cytadex.data.gtfs.metroareas.MetroAreaCountries
import java.util.AbstractList

/**
 * State of the metro area search.
 */
sealed interface MetroSearchState {

    /**
     * Still initializing.
     */
    data object InitializingState : MetroSearchState {
        /**
         * toString is overridden so logs show a short fixed name.
         */
        override fun toString(): String = "Initializing"
    }

    /**
     * Loading failed.
     */
    data object ErrorState : MetroSearchState {
        override fun toString(): String = "Error"
    }

    /**
     * Metro areas were loaded.
     *
     * @param metroAreas List of all metro area countries
     * @param userMetroArea User's current metro area selection
     * @param searchResults Current search results, or null
     */
    data class SuccessState(
        val metroAreas: MetroAreaCountries,
        val userMetroArea: MetroArea2?,
        val searchResults: SearchResults?
    ) : MetroSearchState {

        /**
         * Represents the results of a search query.
         *
         * @param query The search query string
         * @param metroAreas Metro areas matching the query
         */
        data class SearchResults(
            val query: String,
            val metroAreas: AbstractList<*>
        )

        /**
         * Prints all three fields.
         */
        override fun toString(): String {
            return "Success(metroAreas=$metroAreas, userMetroArea=$userMetroArea, searchResults=$searchResults)"
        }
    }
}
