/*
 * Snapshots one stop with a chosen list of transit lines, keyed by the stop id followed by each
 * line id in list order.
 */
package com.cytadex.app.actions.tripOnMap

class StopWithLinesSnapshotProvider(dataProvider: () -> TripOnMapStopAndLines) : SnapshotProvider<TripOnMapStopAndLines>(dataProvider) {
    companion object {
        /**
         * Line order matters here: the same lines in another order give a different key.
         */
        fun buildKey(data: TripOnMapStopAndLines) = "${data.stop.serverId}_${data.lines.map { it.serverId }.joinToString(separator = "_")}"
    }
    override fun createSnapshot(data: TripOnMapStopAndLines): TripOnMapSnapshot {
        val stop = data.stop
        val stopId = stop.serverId

        // As in StopAndLinesSnapshotProvider, an empty line list leaves lineIdsByStopId empty,
        // because groupBy has nothing to group.
        return TripOnMapSnapshot(
            lineIdsByStopId = data.lines.asSequence().map { it.serverId }.groupBy { stop.serverId },
            stopIds = listOf(stopId),
            key = buildKey(data),
        )
    }

    override fun createKey(data: TripOnMapStopAndLines): String = buildKey(data)
}
