/*
 * Turns one itinerary leg into a trip-on-map snapshot that covers at most one stop, the leg's
 * first stop when an id is found for it.
 */
package com.cytadex.app.actions.tripOnMap

class LegSnapshotProvider(dataProvider: () -> LegData) : SnapshotProvider<LegData>(dataProvider) {
    override fun createSnapshot(data: LegData): TripOnMapSnapshot {
        val itinerary = data.itinerary
        val leg = data.leg
        // Uses the same format as createKey, so a snapshot's key equals the key computed for the
        // same data.
        val key = "${itinerary.id}_${leg.type}_${leg.startTime}"
        val legsForLineWaitTime = listOf(leg)
        // mapNotNull drops a leg with no first-stop id, which leaves both stopIds and
        // lineIdsByStopId empty.
        val relevantStopIds = legsForLineWaitTime.mapNotNull { getFirstStopServerId(it) }
        return TripOnMapSnapshot(
            lineIdsByStopId = relevantStopIds.associateWith { relevantStopId ->
                collectWaitLegServerIds(relevantStopId, leg)
            },
            stopIds = relevantStopIds,
            key = key,
        )
    }

    override fun createKey(data: LegData): String {
        val itinerary = data.itinerary
        val leg = data.leg
        return "${itinerary.id}_${leg.type}_${leg.startTime}"
    }
}
