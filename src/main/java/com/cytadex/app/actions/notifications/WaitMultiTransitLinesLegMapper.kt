package com.cytadex.app.actions.notifications

import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg
import com.cytadex.transit.TransitStop
import app.files2.ValueConverter

class WaitMultiTransitLinesLegMapper(getTransitStop: () -> TransitStop?) : AbstractItemMapper<WaitToMultiTransitLinesLeg>(getTransitStop) {

    override fun getLabel(data: WaitToMultiTransitLinesLeg): String {
        return ValueConverter.format(data.getPrimaryAlternative().time.getTimeMillis(), "")
    }

    override fun createItem(data: WaitToMultiTransitLinesLeg): TripNotificationSnapshot {
        return TripNotificationSnapshot(
            getLabel(data),
            data.getPrimaryAlternative().stop.serverId,
            data.alternatives.map { it.line.serverId },
            data.getPrimaryAlternative().time.getTimeMillis()
        )
    }
}
