/*
 * Builds a full TripPlanParams with two locations, an arrive-by time, a route type, one transport
 * type and further settings. It wraps the params in a TripPlanPayload with forceRefresh true and
 * round-trips the payload through a Parcel and CREATOR. Equal params and a true flag after the
 * read show that writing and reading the params stay in step.
 */
package com.cytadex.gcm.payload

import android.os.Parcel
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanParams
import com.cytadex.data.tripplan.model.TripPlanRoute
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TripPlanPayloadTest {

    /** The plan's params share the payload's stream: the refresh flag after them still reads back. */
    @Test
    fun tripPlanPushKeepsItsPlanAndRefreshFlag() {
        // The two locations differ in type and source, one a tapped coordinate and one a searched
        // stop with a metro entity id, so both kinds go through the parcel.
        val params = TripPlanParams(
            "5",
            TripPlanRoute(
                TripPlanLocation(LatLonE6(32_070_000, 34_780_000), "Home", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP),
                TripPlanLocation(LatLonE6(32_080_000, 34_790_000), "Central", MetroEntityId("5", "417"), LocationType.STOP, LocationSourceType.LOCATION_SEARCH),
                emptyList(),
            ),
            "push",
            TripPlanTime(UtcTime(1_800_000_000_000L), TripPlanTime.Type.ARRIVE, false),
            TripPlanRouteType.LEAST_WALKING, setOf(TripPlanTransportType.BUS), false, 15, true, emptyList(), false,
        )
        val parcel = Parcel.obtain()
        // The last argument, true, is the forceRefresh value checked after the read.
        TripPlanPayload("9", params, true).writeToParcel(parcel, 0)
        // The position is set back to 0 before reading.
        parcel.setDataPosition(0)
        val read = TripPlanPayload.CREATOR.createFromParcel(parcel)

        // This relies on TripPlanParams equality across all its fields.
        assertEquals(params, read.params)
        assertTrue(read.forceRefresh)
    }
}
