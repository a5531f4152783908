/*
 * Maps a wait leg with several alternative transit lines to a trip-notification label and
 * snapshot. The stop, the label and the time come from the primary alternative, and the line list
 * takes every alternative's line id in order.
 */
package com.cytadex.app.actions.notifications

import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg
import com.cytadex.transit.TransitStop

class WaitMultiTransitLinesLegMapper(getTransitStop: () -> WaitToMultiTransitLinesLeg) : AbstractItemMapper<WaitToMultiTransitLinesLeg>(getTransitStop) {

    override fun toLabel(data: WaitToMultiTransitLinesLeg): String {
        // The label is the primary start time in milliseconds as text.
        return "" + data.getPrimaryAlternative().startTime.getTimeMillis()
    }

    override fun toSnapshot(data: WaitToMultiTransitLinesLeg): TripNotificationSnapshot {
        return TripNotificationSnapshot(
            toLabel(data),
            data.getPrimaryAlternative().waitAtStopRef.serverId,
            data.alternatives.map { it.lineRef.serverId },
            data.getPrimaryAlternative().startTime.getTimeMillis()
        )
    }
}
