/*
 * Round-trips a DeparturesInfo through DataOutputWriter and DataInputReader using its ADAPTER, and
 * compares the result with the original. One arrival fills every optional field and the other
 * leaves them null, so both branches of the coder are written and read.
 */
package app.tripplan.legs

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.arrivals.model.Arrival
import com.cytadex.data.arrivals.model.ArrivalCertainty
import com.cytadex.data.arrivals.model.ArrivalStatus
import com.cytadex.data.arrivals.model.ArrivalStopEmbarkation
import com.cytadex.data.arrivals.model.ArrivalTrafficStatus
import com.cytadex.data.arrivals.model.ArrivalTripInfo
import com.cytadex.data.arrivals.model.ArrivalVehicleAttributes
import com.cytadex.data.arrivals.model.CongestionLevel
import com.cytadex.data.arrivals.model.CongestionSource
import com.cytadex.data.arrivals.model.Schedule2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import serialization.DataInputReader
import serialization.DataOutputWriter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** A wait leg's departures, kept with the trip plan, written and read back through their coder. */
class DeparturesInfoCoderTest {

    /**
     * shapeId may be null, and the second arrival uses that to cover the absent case.
     */
    private fun tripInfo(tripId: String, shapeId: MetroEntityId?) = ArrivalTripInfo(
        tripId, MetroEntityId("5", "31"), 2, 9, MetroEntityId("5", "17"), MetroEntityId("5", "440"),
        shapeId, null
    )

    @Test
    fun departuresReadBackWithEveryArrivalField() {
        // Every optional field is set here, including vehicle attributes, traffic status and a
        // non-default embarkation.
        val live = Arrival(
            ArrivalStatus.DELAY, 600_000, UtcTime(630_000), UtcTime(660_000), ArrivalCertainty.MEDIUM, false,
            tripInfo("t1", MetroEntityId("5", "8")), "B",
            null,
            ArrivalVehicleAttributes(590_000, CongestionLevel.HIGH, CongestionSource.SENSOR, true, null),
            ArrivalTrafficStatus.HEAVY_TRAFFIC, ArrivalStopEmbarkation.PICKUP_ONLY
        )
        // Only the required fields are set; its true flag is read back as isRealTimeDropped below.
        val scheduled = Arrival(
            ArrivalStatus.UNKNOWN, 900_000, null, null, null, true,
            tripInfo("t2", null), null, null, null, null, ArrivalStopEmbarkation.AVAILABLE_BOTH
        )
        // The raw server bytes travel alongside the schedule and must come back byte for byte.
        val departures = DeparturesInfo(Schedule2(listOf(live, scheduled)), byteArrayOf(1, 2, 3))

        val bytes = ByteArrayOutputStream()
        // Writing and reading use the same ADAPTER, so the field order on both sides comes from
        // one place.
        DataOutputWriter(bytes).writeNonNullObject(departures, DeparturesInfo.ADAPTER)
        val back = DataInputReader(ByteArrayInputStream(bytes.toByteArray())).readNonNullObject(DeparturesInfo.ADAPTER) as DeparturesInfo

        assertEquals(departures, back)
        // getEffectiveTime on the read arrival still gives 660_000, showing that the time fields
        // were restored.
        assertEquals(660_000L, back.schedule.arrivals[0]!!.getEffectiveTime())
        assertEquals(true, back.schedule.arrivals[1]!!.isRealTimeDropped)
        // Arrays are checked by content here, since array equals compares references only.
        assertArrayEquals(byteArrayOf(1, 2, 3), back.serverRawData)
    }
}
