/*
 * Turns an itinerary into a TripOnMapSnapshot keyed by its id, pairing the first stop id of each
 * leg with the wait-leg ids gathered from all legs.
 */
package com.cytadex.app.actions.tripOnMap

import com.cytadex.itinerary.model.Itinerary

class ItineraryDataProvider(dataProvider: () -> Itinerary) : SnapshotProvider<Itinerary>(dataProvider) {


    override fun createSnapshot(data: Itinerary): TripOnMapSnapshot {
        val itinerary = data
        val legs = itinerary.legs
        val allItinerariesFirstStopIds = legs.mapNotNull { getFirstStopServerId(it) }
        // Each stop id is checked against every leg, not only its own, and a repeated stop id
        // gives a single map entry.
        val waitLegIds = allItinerariesFirstStopIds.associateWith { stopId ->  legs.flatMap { collectWaitLegServerIds(stopId, it) } }
        return TripOnMapSnapshot(lineIdsByStopId = waitLegIds, stopIds = allItinerariesFirstStopIds, key = itinerary.id)
    }

    override fun createKey(data: Itinerary): String {
        return data.id
    }
}
