/*
 * Builds an Itinerary2 from two legs and checks its derived values. Its start time and place come
 * from the first leg and its end time and place from the last. Equality follows the ItineraryId:
 * the same id with fewer legs is equal, and another id is not.
 */
package itinerary2

import app.tripplan.legs.Leg2
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.model.ItineraryMetadata
import com.cytadex.data.tripplan.model.leg.CoordinatesLegLocation
import com.cytadex.data.tripplan.model.leg.LegLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class Itinerary2Test {

    /**
     * A minimal Leg2 that carries only its time interval and its two places.
     */
    private class Leg(from: Long, to: Long, override val origin: LegLocation, override val destination: LegLocation) : Leg2 {
        override val timeInterval = UtcTimeInterval(UtcTime(from), UtcTime(to))
    }

    private fun place(name: String, lat: Int) = CoordinatesLegLocation(name, LatLonE6(lat, 0), null, null, LegLocation.Type.EXPLICIT)

    /**
     * Every itinerary built here shares this metadata, so only the id and the legs differ between
     * them.
     */
    private val metadata = ItineraryMetadata("s", ItineraryMetadata.GroupType.NONE, null, null, false, false, false, null, null, null, true)

    @Test
    fun anItinerarySpansFromItsFirstLegsStartToItsLastLegsEndAndIsKnownByItsId() {
        val home = place("Home", 1)
        val stop = place("Stop", 2)
        val work = place("Work", 3)
        // A wait between the legs (1,500 to 2,000) counts towards the span.
        val legs = listOf(Leg(1_000, 1_500, home, stop), Leg(2_000, 3_000, stop, work))
        val itinerary = Itinerary2(ItineraryId("request", "1"), metadata, legs, Any())

        assertEquals(UtcTime(1_000), itinerary.startTime)
        assertEquals(UtcTime(3_000), itinerary.endTime)
        assertEquals(home, itinerary.startPlace)
        assertEquals(work, itinerary.endPlace)
        // These are equal even though this one holds only the first leg and a different last
        // argument.
        assertEquals(itinerary, Itinerary2(ItineraryId("request", "1"), metadata, legs.take(1), Any()))
        assertNotEquals(itinerary, Itinerary2(ItineraryId("request", "2"), metadata, legs, Any()))
    }
}
