package app.arrivals.convert

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.arrivals.line.TransitWelviRioId
import com.cytadex.data.arrivals.model.ArrivalStopEmbarkation
import com.cytadex.data.arrivals.model.ArrivalStopEmbarkationType
import com.telmezo.cytadex.protocol.gtfs.MVStopEmbarkationType
import com.telmezo.cytadex.protocol.linearrivals.MVArrival
import com.telmezo.cytadex.protocol.linearrivals.MVLineArrivals
import com.telmezo.cytadex.protocol.linearrivals.MVStopEmbarkation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules by which the server's arrivals become the app's. */
class ArrivalsMapperTest {

    /**
     * Both ids are in metro "5", which the optional trip ids are expected to take as well.
     */
    private val lineId = MetroEntityId("5", "101")
    private val stopId = MetroEntityId("5", "11")

    /**
     * Only the stop index varies between calls; configure runs on the server object before it is
     * converted.
     */
    private fun arrival(stopIndex: Int = 2, configure: MVArrival.() -> Unit = {}) =
        MVArrival(1_000_000L, 77L, 3, stopIndex, 9).apply(configure).toArrival(lineId, stopId)

    @Test
    fun realTimeIsDroppedOnlyWhenTheMetroDropsItAndNoRealTimeCame() {
        // Dropped only here, where the metro flag is true and no real-time departure is set;
        // adding rtEtdUTC in the next case keeps real time.
        assertTrue(arrival { rtDropInMetro = true; setRtDropInMetroIsSet(true) }.isRealTimeDropped)
        assertFalse(arrival {
            rtDropInMetro = true; setRtDropInMetroIsSet(true)
            rtEtdUTC = 1_060_000L; setRtEtdUTCIsSet(true)
        }.isRealTimeDropped)
        assertFalse(arrival { rtDropInMetro = false; setRtDropInMetroIsSet(true) }.isRealTimeDropped)
        // With the flag never set, the arrival does not count as dropped.
        assertFalse(arrival().isRealTimeDropped)
    }

    @Test
    fun embarkationFallsBackOnThePositionInThePatternWhenTheServerSendsNone() {
        // Without a sent embarkation, stopIndex alone decides: 0 gives pickup only, 8 drop-off
        // only, and the middle index 4 both.
        assertEquals(ArrivalStopEmbarkation.PICKUP_ONLY, arrival(stopIndex = 0).stopEmbarkation)
        assertEquals(ArrivalStopEmbarkation.DROP_OFF_ONLY, arrival(stopIndex = 8).stopEmbarkation)
        assertEquals(ArrivalStopEmbarkation.AVAILABLE_BOTH, arrival(stopIndex = 4).stopEmbarkation)
        // A sent embarkation takes precedence over position: at index 0, which alone gives pickup
        // only, None maps to a NOT_AVAILABLE pickup and Regular to an AVAILABLE drop-off.
        val sent = arrival(stopIndex = 0) {
            stopEmbarkation = MVStopEmbarkation(MVStopEmbarkationType.None, MVStopEmbarkationType.Regular)
        }.stopEmbarkation
        assertEquals(ArrivalStopEmbarkationType.NOT_AVAILABLE, sent.pickupType)
        assertEquals(ArrivalStopEmbarkationType.AVAILABLE, sent.dropOffType)
    }

    @Test
    fun optionalIdsAreQualifiedByTheLinesMetroOrLeftOut() {
        // The server's shape and frequency ids are plain ints; the app's ids pair them with the
        // line's metro 5.
        val withIds = arrival {
            tripShapeId = 40; setTripShapeIdIsSet(true)
            frequencyId = 41; setFrequencyIdIsSet(true)
        }.tripInfo
        assertEquals(MetroEntityId("5", "40"), withIds.shapeId)
        assertEquals(MetroEntityId("5", "41"), withIds.frequencyId)
        // The constructor's trip id 77L becomes the string "77".
        assertEquals("77", withIds.tripId)
        // Ids that are left unset stay null instead of being qualified.
        val without = arrival().tripInfo
        assertNull(without.shapeId)
        assertNull(without.frequencyId)
    }

    @Test
    fun aLineWithoutArrivalsGivesAnEmptyScheduleForTheLineAtTheStop() {
        // The server gives only the line number 101; the expected id pairs it with metro 5 so that
        // it equals lineId, together with the stop.
        val welviRio = LineArrivalsMapper(7L, stopId, null).invoke(MVLineArrivals(101))
        assertEquals(TransitWelviRioId(lineId, stopId), welviRio.id)
        // A line without arrivals maps to an empty schedule, not to a missing one.
        assertEquals(emptyList<Any>(), welviRio.schedule.arrivals)
    }
}
