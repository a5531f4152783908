/*
 * Checks that ItineraryEntities.coder writes a trip plan's itineraries to bytes and reads back an
 * equal value. Each test builds itineraries from leg entities and writes them through a
 * DataOutputWriter into memory. It reads them back with a DataInputReader and compares with
 * equals, so a field the coder drops or misreads shows as a mismatch. The first test puts a walk,
 * a wait and a ride in one itinerary, so legs of different kinds follow each other in one stream,
 * and the second covers a car leg alone.
 */
package app.itinerary

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.arrivals.model.Schedule2
import com.cytadex.data.tripplan.model.ItineraryMetadata
import com.cytadex.data.tripplan.model.leg.LegLocation
import app.tripplan.legs.DeparturesInfo
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import serialization.DataInputReader
import serialization.DataOutputWriter
import trip.legs.CarLegEntity
import trip.legs.CoordinatesLegLocation
import trip.legs.LegRouteEntity
import trip.legs.StopLegLocationEntity
import trip.legs.TransitLineLegEntity
import trip.legs.WaitToTransitLineLegEntity
import trip.legs.WalkLegEntity

/**
 * The itineraries of a trip plan, kept as entities: written and read back through their coders,
 * each leg by the type id of its kind (LegCoders, which gave id 9 to the taxi wait leg a second
 * time and none to the line wait leg) and each endpoint by its own.
 */
class ItineraryEntitiesCoderTest {

    @Test
    fun aWalkAWaitAndARideReadBackAsWritten() {
        // Coordinates are in E6 units, so 32_070_000 is 32.07 degrees. The trailing nulls check
        // that empty location fields survive the round trip.
        val home = CoordinatesLegLocation("Home", LatLonE6(32_070_000, 34_780_000), null, null, null)
        // This stop end carries a location type and the next one has null, so both cases of that
        // field are written.
        val stop = StopLegLocationEntity(MetroEntityId("5", "417"), LegLocation.Type.EXPLICIT)
        val last = StopLegLocationEntity(MetroEntityId("5", "980"), null)
        // Times are in milliseconds: the walk runs from 1_000_000 to 1_300_000, and the wait and
        // the ride start where it ends.
        val walk = WalkLegEntity(
            LegRouteEntity(
                UtcTimeInterval(UtcTime(1_000_000L), UtcTime(1_300_000L)), home, stop,
                Polylon(listOf(LatLonE6(32_070_000, 34_780_000), LatLonE6(32_071_000, 34_781_000)), 150f),
            ),
            emptyList(),
            12,
        )
        // Begins and ends at 1_300_000, a zero-length interval, with an empty schedule and null
        // and false optional fields.
        val wait = WaitToTransitLineLegEntity(
            UtcTimeInterval(UtcTime(1_300_000L), UtcTime(1_300_000L)),
            MetroEntityId("5", "31"), MetroEntityId("5", "417"), MetroEntityId("5", "980"),
            DeparturesInfo(Schedule2(emptyList()), null),
            null,
            false,
        )
        // Starts at the same stop entity that ends the walk, so one object is written twice and
        // must read back equal in both places.
        val ride = TransitLineLegEntity(
            LegRouteEntity(
                UtcTimeInterval(UtcTime(1_300_000L), UtcTime(2_000_000L)), stop, last,
                Polylon(listOf(LatLonE6(32_071_000, 34_781_000), LatLonE6(32_080_000, 34_790_000)), 1200f),
            ),
            MetroEntityId("5", "31"),
            listOf(MetroEntityId("5", "417"), MetroEntityId("5", "980")),
            null,
            "trip-7",
        )
        val metadata = ItineraryMetadata(
            "s1", ItineraryMetadata.GroupType.NONE, null, null, false, true, false, null, "ctx", null, true,
        )
        val entities = ItineraryEntities("req-1", listOf(ItineraryEntity("req-1", "s1-0", metadata, listOf(walk, wait, ride))))

        val bytes = ByteArrayOutputStream()
        ItineraryEntities.coder.write(entities, DataOutputWriter(bytes))
        // Reads from a fresh stream over the written bytes; a leg read with the wrong coder would
        // shift every field that follows it.
        val back = ItineraryEntities.coder.read(DataInputReader(ByteArrayInputStream(bytes.toByteArray())))

        assertEquals(entities, back)
    }

    @Test
    fun aCarLegReadsBackAsWritten() {
        // Both optional fields of the car leg are null, so a leg with nothing optional must also
        // round-trip.
        val car = CarLegEntity(
            LegRouteEntity(
                UtcTimeInterval(UtcTime(1_000_000L), UtcTime(1_600_000L)),
                StopLegLocationEntity(MetroEntityId("5", "417"), null), StopLegLocationEntity(MetroEntityId("5", "980"), null),
                Polylon(listOf(LatLonE6(32_070_000, 34_780_000), LatLonE6(32_080_000, 34_790_000)), 900f),
            ),
            null,
            null,
        )
        val metadata = ItineraryMetadata(
            "s1", ItineraryMetadata.GroupType.NONE, null, null, false, true, false, null, "ctx", null, true,
        )
        val entities = ItineraryEntities("req-1", listOf(ItineraryEntity("req-1", "s1-0", metadata, listOf(car))))

        val bytes = ByteArrayOutputStream()
        ItineraryEntities.coder.write(entities, DataOutputWriter(bytes))

        assertEquals(entities, ItineraryEntities.coder.read(DataInputReader(ByteArrayInputStream(bytes.toByteArray()))))
    }
}
