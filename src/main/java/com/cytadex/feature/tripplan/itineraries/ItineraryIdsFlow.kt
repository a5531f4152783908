/*
 * Wraps a single saveItineraries call in a cold flow.
 */
package com.cytadex.feature.tripplan.itineraries

import com.cytadex.data.tripplan.model.ItineraryId
import itinerary2.Itinerary2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ItinerariesDependencies.getItineraries(itineraryIds: List<ItineraryId>): Flow<List<Itinerary2>> = flow {
    // Calls the repository again on each collection, emits one list, then completes.
    emit(itinerariesRepository.saveItineraries(itineraryIds))
}
