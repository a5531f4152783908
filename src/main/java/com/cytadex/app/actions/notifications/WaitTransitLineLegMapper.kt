package com.cytadex.app.actions.notifications

import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.transit.TransitStop
import app.files2.ValueConverter

class WaitTransitLineLegMapper(getTransitStop: () -> WaitToTransitLineLeg) : AbstractItemMapper<WaitToTransitLineLeg>(getTransitStop) {

    override fun toLabel(data: WaitToTransitLineLeg): String {
        return ValueConverter.format(data.startTime.getTimeMillis(), "")
    }

    override fun toSnapshot(data: WaitToTransitLineLeg): TripNotificationSnapshot {
        return TripNotificationSnapshot(
            ValueConverter.format(data.startTime.getTimeMillis(), ""),
            data.waitAtStopRef.serverId,
            listOf(data.lineRef.serverId),
            data.startTime.getTimeMillis()
        )
    }
}
