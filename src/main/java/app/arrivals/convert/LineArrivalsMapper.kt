/*
 * Converts one protocol line-arrivals message into a TransitWelviRio. Each arrival goes through
 * toArrival with a line id built from the message. The result carries the timestamp, metro id and
 * optional context fixed at construction, so one mapper stamps every message it maps the same way.
 */
package app.arrivals.convert

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.arrivals.line.TransitWelviRio
import com.cytadex.data.arrivals.line.TransitWelviRioId
import com.cytadex.data.arrivals.model.Schedule2
import com.telmezo.cytadex.protocol.linearrivals.MVLineArrivals
import arrivals.congestion.ArrivalStopInformation as ArrivalsContext

/**
 * Converts one protocol line-arrivals message into a TransitWelviRio stamped with the
 * timestamp, metro and context given at construction.
 */
class LineArrivalsMapper(
    val timestamp: Long,
    val metroId: MetroEntityId,
    val context: ArrivalsContext?,
) : Function1<MVLineArrivals, TransitWelviRio> {
    override fun invoke(arrivals: MVLineArrivals): TransitWelviRio {
        // The line id reuses the metro's metroId and takes arrivals.lineId rendered with toString
        // as its own id string.
        val lineId = MetroEntityId(metroId.metroId, arrivals.lineId.toString())
        val id = TransitWelviRioId(lineId, metroId)
        // When the arrivals field is unset, an empty list is used, so the result holds an empty
        // schedule instead of failing.
        val currentArrivals =
            if (arrivals.isSetArrivals()) {
                arrivals.arrivals
            } else {
                listOf()
            }
        val list =
            currentArrivals.mapTo(ArrayList(arrivals.arrivals?.size ?: 0)) { arrival ->
                arrival.toArrival(lineId, metroId)
            }
        return TransitWelviRio(
            timestamp,
            id,
            Schedule2.immutable(list),
            context,
        )
    }
}
