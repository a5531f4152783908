/*
 * Wraps an ArrayMap from inner legs to their untyped, nullable real-time info.
 */
package com.cytadex.data.tripplan.realtime

import androidx.collection.ArrayMap as a_2
import app.tripplan.legs.Leg2

data class MultiTransitLineLegRealTimeInfo(
    val transitLegRealTimeInfoByLeg: a_2<Leg2, Any?>
)
