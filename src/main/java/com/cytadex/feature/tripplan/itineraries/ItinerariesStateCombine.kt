/*
 * Builds the itineraries screen state by combining the latest data input with the latest itinerary
 * list, grouping itineraries by section id. The second overload wires the metro id stream and the
 * fetched itineraries into the first, then passes the result through calculateRealTimeStates to
 * attach real-time info.
 */
package com.cytadex.feature.tripplan.itineraries

import androidx.collection.ArrayMap
import com.cytadex.data.tripplan.full.TripPlanConfig
import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.feature.tripplan.model.DataInput
import com.cytadex.app.ads.AdSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import com.cytadex.data.tripplan.model.ItineraryId
import itinerary2.Itinerary2
import java.util.LinkedList

/**
 * Runs again whenever either flow emits, and rebuilds the grouping from scratch each time.
 */
internal fun ItinerariesDependencies.calculateItinerariesState(
    config: TripPlanConfig,
    dataInputs: Flow<DataInput>,
    itineraries: Flow<List<Itinerary2>>
): Flow<ItinerariesState> = dataInputs.combine(itineraries) { dataInput, data ->
    val resultsBySectionId = ArrayMap<String, MutableList<TripPlanItinerary>>(config.sections.size)
    data.forEach {
        val sectionId = it.metadata.sectionId
        val itinerary = TripPlanItinerary(it)
        // Keeps input order within a section: itineraries in sections A, B, A give A two entries
        // and B one.
        resultsBySectionId.getOrPut(sectionId) { LinkedList() }.add(itinerary)
    }

    val adSource = if (adsBridge.isAdsEnabled()) AdSource.SUGGESTED_ROUTES_INLINE_BANNER else null
    // Real-time info starts as null here; calculateRealTimeStates attaches it later.
    ItinerariesState(
        dataInput = dataInput,
        resultsBySectionId = resultsBySectionId,
        itinerariesRealTimeInfo = null,
        adSource = adSource
    )
}

/**
 * The screen's states for these itineraries of a plan: the metro's data input with the itineraries
 * read back, then each with its itineraries' real-time info.
 */
internal fun ItinerariesDependencies.calculateItinerariesState(
    config: TripPlanConfig,
    itineraryIds: List<ItineraryId>,
): Flow<ItinerariesState> = calculateRealTimeStates(
    calculateItinerariesState(
        config,
        createTripPlanDataInputFlow(metroIdUseCase.metroIdStream().filterNotNull()),
        getItineraries(itineraryIds),
    )
)
