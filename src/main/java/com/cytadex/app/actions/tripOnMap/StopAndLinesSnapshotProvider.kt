/*
 * Builds a single-stop snapshot from a stop id and its line ids, keyed by the stop id joined with
 * each line id, so stop S with lines A and B gives "S_A_B".
 */
package com.cytadex.app.actions.tripOnMap

class StopAndLinesSnapshotProvider(dataProvider: () -> StopAndLines) : SnapshotProvider<StopAndLines>(dataProvider) {
    companion object {
        fun buildKey(data: StopAndLines) = "${data.stopId}_${data.lineIds.joinToString(separator = "_")}"
    }

    override fun createSnapshot(data: StopAndLines): TripOnMapSnapshot {
        val stopId = data.stopId
        // groupBy with a constant key puts every line id under stopId, so an empty line list
        // leaves the map empty rather than mapping stopId to an empty list.
        return TripOnMapSnapshot(
            lineIdsByStopId = data.lineIds.groupBy { stopId },
            stopIds = listOf(stopId),
            key = buildKey(data),
        )
    }

    override fun createKey(data: StopAndLines): String = buildKey(data)
}
