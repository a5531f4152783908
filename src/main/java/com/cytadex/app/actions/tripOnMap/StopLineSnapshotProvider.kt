/*
 * Builds a snapshot of exactly one stop mapped to exactly one line, keyed "stop_line", and
 * createKey rebuilds that same key without building the snapshot.
 */
package com.cytadex.app.actions.tripOnMap

class StopLineSnapshotProvider(dataProvider: () -> LineData) : SnapshotProvider<LineData>(dataProvider) {
    override fun createSnapshot(data: LineData): TripOnMapSnapshot {
        val stopId = data.stopId
        val lineId = data.lineId

        return TripOnMapSnapshot(
            lineIdsByStopId = mapOf(stopId to listOf(lineId)),
            stopIds = listOf(stopId),
            key = "${stopId}_${lineId}",
        )
    }

    override fun createKey(data: LineData): String = "${data.stopId}_${data.lineId}"
}
