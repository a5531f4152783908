package com.cytadex.app.actions.tripOnMap

import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.network.model.ServerId

/** Server ids of the wait legs' lines, when the leg waits at the given stop; otherwise empty. */
fun collectWaitLegServerIds(stopServerId: ServerId?, leg: Leg): List<ServerId> =
    when (leg) {
        is WaitToMultiTransitLinesLeg -> if (stopServerId == leg.alternatives.firstOrNull()?.waitAtStopRef?.serverId)
            // Only the first wait leg's arrival point is compared, so every line in the group is
            // taken to wait at that same stop. A null stop id also matches a leg with no wait
            // legs, and then the mapped list is empty anyway.
            leg.alternatives.map { it.lineRef.serverId } else emptyList()

        is WaitToTransitLineLeg -> if (stopServerId == leg.waitAtStopRef.serverId)
            // A single-line wait leg yields at most one id: its own trip.
            listOf(leg.lineRef.serverId) else emptyList()

        else -> emptyList()
    }

/** Server id of the stop the leg waits at, or null for other legs. */
fun getFirstStopServerId(leg: Leg): ServerId? =
    when (leg) {
        is WaitToMultiTransitLinesLeg -> leg.alternatives.firstOrNull()?.waitAtStopRef?.serverId
        is WaitToTransitLineLeg -> leg.waitAtStopRef.serverId
        else -> null
    }
