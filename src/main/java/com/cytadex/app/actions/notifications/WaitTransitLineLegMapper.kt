/*
 * Maps a single-line wait leg to a trip-notification snapshot. Its start time in milliseconds
 * serves both as the label text and as the snapshot time, and the line list holds just that leg's
 * line id.
 */
package com.cytadex.app.actions.notifications

import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.transit.TransitStop

class WaitTransitLineLegMapper(getTransitStop: () -> WaitToTransitLineLeg) : AbstractItemMapper<WaitToTransitLineLeg>(getTransitStop) {

    override fun toLabel(data: WaitToTransitLineLeg): String {
        return "" + data.startTime.getTimeMillis()
    }

    override fun toSnapshot(data: WaitToTransitLineLeg): TripNotificationSnapshot {
        return TripNotificationSnapshot(
            "" + data.startTime.getTimeMillis(),
            data.waitAtStopRef.serverId,
            listOf(data.lineRef.serverId),
            data.startTime.getTimeMillis()
        )
    }
}
