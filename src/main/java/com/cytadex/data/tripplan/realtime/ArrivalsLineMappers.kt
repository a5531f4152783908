/*
 * Builds the arrivals lookup id for a transit line leg by pairing its line with its first stop,
 * both keeping their metro ids.
 */
package com.cytadex.data.tripplan.realtime

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.arrivals.line.TransitWelviRioId
import app.tripplan.legs.TransitLineLeg2

internal fun TransitLineLeg2.toArrivalsLine(): TransitWelviRioId {
    val lineId = MetroEntityId(
        metroId = line.metroId,
        id = line.id
    )
    // first() throws when stops is empty, so every leg passed here needs at least one stop.
    val stopId = stops.first().let {
        MetroEntityId(
            metroId = it.metroId,
            id = it.id
        )
    }
    return TransitWelviRioId(
        lineId = lineId,
        stopId = stopId
    )
}
