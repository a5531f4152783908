/*
 * Builds the metro picker's state by combining three flows: the metro area countries, the user,
 * and the trimmed search query read from Compose state through a snapshot flow. The query lives
 * both in Compose state and in the SavedStateHandle, so it can be restored; setSearchQuery writes
 * both. Each combination yields a success state with all areas, the user's area when found, and
 * search results only when the query is not blank. An exception anywhere upstream becomes an error
 * state.
 */
package com.cytadex.feature.settings.metro

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.data.gtfs.metroareas.MetroAreaCountries
import com.cytadex.data.gtfs.metroareas.MetroAreasRepository
import com.cytadex.data.gtfs.metroareas.findMetroArea
import com.cytadex.data.user.UserRepository
import java.util.ArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

/**
 * The metro areas of every country, the user's metro among them, and the areas that match the
 * search query (kept in the saved state under "searchQuery").
 */
class MetroSelectionViewModel(
    dispatcher: CoroutineDispatcher,
    val savedStateHandle: SavedStateHandle,
    userRepository: UserRepository,
    metroAreasRepository: MetroAreasRepository,
) : ViewModel() {

    /**
     * Restores the query saved under "searchQuery", or starts empty when none was saved.
     */
    val searchQuery: MutableState<String> = mutableStateOf(savedStateHandle.get<String>("searchQuery") ?: "")

    fun setSearchQuery(query: String) {
        // Both stores are written: the handle so the query can be restored, the Compose state
        // because the snapshot flow in uiState reads it.
        savedStateHandle["searchQuery"] = query
        searchQuery.value = query
    }

    /**
     * The flow starts as InitializingState and keeps its upstream for five seconds after the last
     * collector leaves. The query is trimmed first, so "  " counts as empty and gives null search
     * results instead of a search.
     */
    val uiState: StateFlow<MetroSearchState> =
        combine(metroAreasRepository.metroAreaCountries, userRepository.user, snapshotFlow { searchQuery.value.trim() }) {
                metroAreas, user, query ->
            MetroSearchState.SuccessState(
                metroAreas,
                user?.metroId?.let { metroAreas.findMetroArea(it) },
                if (query.isEmpty()) null else MetroSearchState.SuccessState.SearchResults(query, search(metroAreas, query)),
            ) as MetroSearchState
        }
            .catch { emit(MetroSearchState.ErrorState) }
            .flowOn(dispatcher)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), MetroSearchState.InitializingState)

    /** The (country, metro area) pairs whose metro or country name or keywords hold the query. */
    private fun search(metroAreas: MetroAreaCountries, query: String): ArrayList<Any?> {
        // The list holds (country, metro area) pairs, countries in their order and areas in order
        // within each country.
        val results = ArrayList<Any?>()
        for (country in metroAreas.countries) {
            // A country match pulls in all of its areas: a query "fra" matching country "France"
            // adds every French area, even ones whose own names and keywords lack "fra".
            val countryMatches = matches(country.name, country.keywords, query)
            for (metroArea in country.metroAreas) {
                if (countryMatches || matches(metroArea.name, metroArea.keywords, query)) {
                    // Each area is added at most once, even when both its country and the area
                    // itself match.
                    results.add(country to metroArea)
                }
            }
        }
        return results
    }

    /**
     * A case-insensitive substring test on the name, then on each keyword; with no keywords only
     * the name counts.
     */
    private fun matches(name: String, keywords: List<String>, query: String): Boolean =
        name.contains(query, ignoreCase = true) || keywords.any { it.contains(query, ignoreCase = true) }
}
