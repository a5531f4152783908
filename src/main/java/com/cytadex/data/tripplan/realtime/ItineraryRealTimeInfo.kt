/*
 * Maps each leg to untyped, nullable real-time info, and EMPTY is a shared instance with no
 * entries.
 */
package com.cytadex.data.tripplan.realtime

import app.tripplan.legs.Leg2

data class ItineraryRealTimeInfo(
    val realTimeInfoByLeg: Map<Leg2, Any?>
) {
    companion object {
        val EMPTY = ItineraryRealTimeInfo(emptyMap())
    }
}
