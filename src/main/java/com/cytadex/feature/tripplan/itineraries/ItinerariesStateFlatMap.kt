package com.cytadex.feature.tripplan.itineraries

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * flatMapLatest cancels the real-time subscription of the previous state whenever a new state
 * arrives, so updates never attach to stale results.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun ItinerariesDependencies.calculateRealTimeStates(states: Flow<ItinerariesState>): Flow<ItinerariesState> {
    return states.flatMapLatest {
        // Itineraries are deduplicated so each is observed once even when several sections
        // list it.
        val sectionIds = it.resultsBySectionId
            .values
            .flatten()
            .asSequence()
            .map(SectionIdSelector)
            .distinct()
        // Each real-time update re-emits the latest state with the new info attached
        itineraryRealTimeRepository
            .observeRealTimeInfo(sectionIds.toList())
            .map { realTimeInfo -> ItinerariesState(it.dataInput, it.resultsBySectionId, realTimeInfo, it.adSource) }
    }
}
