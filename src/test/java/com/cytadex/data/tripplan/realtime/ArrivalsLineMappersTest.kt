/*
 * Checks `toArrivalsLine` on a transit line leg. The arrivals id it builds pairs the leg's line
 * with the first stop in the leg's stop list, both under metro "5". Stops come from a small
 * builder that varies only the id and latitude. The leg's two stops sit at the coordinates of its
 * origin and destination.
 */
package com.cytadex.data.tripplan.realtime

import android.util.SparseArray
import app.metro2.TransitLine2
import app.metro2.TransitStop2
import app.metro2.TransitStopAmenities
import app.tripplan.legs.LegRoute
import app.tripplan.legs.TransitLineLeg2
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.image.PersistentImageSet
import com.cytadex.core.model.image.PersistentLocalImage
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.arrivals.line.TransitWelviRioId
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.tripplan.model.leg.CoordinatesLegLocation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The real-time arrivals a trip plan's line leg asks for: its line at the stop where it is boarded. */
@RunWith(RobolectricTestRunner::class)
class ArrivalsLineMappersTest {

    /**
     * The transit type shared by every stop the builder makes.
     */
    private val bus = TransitType("5", "1", "en", "3", "Bus", PersistentLocalImage("bus", null),
        TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)

    /**
     * Every stop serves line "18" at one longitude, so only the id and latitude tell stops apart.
     */
    private fun stop(id: String, lat: Int) = TransitStop2(
        "5", "1", "en", id, "Stop $id", null, null, PersistentImageSet(SparseArray()),
        LatLonE6(lat, 34_770_000), listOf("18"), emptyList(), emptyList(), emptyList(), bus, TransitStopAmenities(0),
    )

    @Test
    fun aLineLegAsksForItsLineAtItsBoardingStop() {
        val from = CoordinatesLegLocation("Central", LatLonE6(32_070_000, 34_770_000), null, null, null)
        val to = CoordinatesLegLocation("Port", LatLonE6(32_090_000, 34_770_000), null, null, null)
        // The stop list starts with "100" at the origin's latitude and ends with "140" at the
        // destination's.
        val leg = TransitLineLeg2(
            LegRoute(UtcTimeInterval(UtcTime(0), UtcTime(600_000)), from, to, Polylon(listOf(from.location, to.location), true)),
            TransitLine2("5", "1", "en", "18", "Central", "Port", null, null),
            arrayListOf(stop("100", 32_070_000), stop("140", 32_090_000)),
            null,
            null,
        )

        // The expected id uses stop "100", the first in the list, not the alighting stop "140".
        assertEquals(TransitWelviRioId(MetroEntityId("5", "18"), MetroEntityId("5", "100")), leg.toArrivalsLine())
    }
}
