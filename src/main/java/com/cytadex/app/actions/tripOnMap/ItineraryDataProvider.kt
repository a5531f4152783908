package com.cytadex.app.actions.tripOnMap

import com.cytadex.itinerary.model.Itinerary

class ItineraryDataProvider(dataProvider: () -> Itinerary) : SnapshotProvider(dataProvider) {


    override fun createSnapshot(data: Any): TripOnMapSnapshot {
        val itinerary = data as Itinerary
        val legs = itinerary.legs
        // Legs without a first stop ID are skipped.
        val allItinerariesFirstStopIds = legs.mapNotNull { it.firstStopServerId }
        // Each first stop maps to the wait-leg IDs gathered from every leg. Duplicate stop IDs
        // share one map key but stay repeated in the list.
        val waitLegIds = allItinerariesFirstStopIds.associateWith { stopId ->  legs.flatMap { collectWaitLegServerIds(stopId, it) } }
        return TripOnMapSnapshot(waitLegIds, allItinerariesFirstStopIds, itinerary.id)
    }

    /**
     * Snapshots are keyed by the itinerary ID.
     */
    override fun createKey(data: Any): String {
        return (data as Itinerary).id
    }
}
