/*
 * Snapshots a transit stop with all of its line references, keyed by the stop id alone.
 */
package com.cytadex.app.actions.tripOnMap

import com.cytadex.transit.TransitStop

class StopSnapshotProvider(dataProvider: () -> TransitStop) : SnapshotProvider<TransitStop>(dataProvider) {

    override fun createSnapshot(data: TransitStop): TripOnMapSnapshot {
        val stopId = data.serverId

        // Unlike the groupBy providers, a stop with no lines still maps to an empty list here.
        return TripOnMapSnapshot(
            lineIdsByStopId = mapOf(stopId to data.lineRefs.map { it.serverId }),
            stopIds = listOf(stopId),
            key = "$stopId",
        )
    }

    override fun createKey(data: TransitStop): String = "${data.serverId}"
}
