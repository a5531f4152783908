/*
 * Checks toTripPlanParamLocation on a location picked in search: picked builds one fixed place and
 * varies only its type and id. The metro id passed to the converter decides whether the result has
 * an id.
 */
package com.cytadex.app.tripplanner

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A place picked in the location search, as the trip plan takes it. */
@RunWith(RobolectricTestRunner::class)
class TripPlanConvertersTest {

    /**
     * Same coordinates (32.07, 34.77) and address "1 Main St" in both tests; the title "Central"
     * is not part of the result.
     */
    private fun picked(type: LocationDescriptor.LocationType, id: ServerId?) = LocationDescriptor(
        type, LocationDescriptor.SourceType.LOCATION_SEARCH, id, null, "Central", null, LatLonE6(32_070_000, 34_770_000), "1 Main St", null, null,
    )

    @Test
    fun aPickedStopIsKeptByItsMetroAndStopIdWithItsAddress() {
        // Metro 5 and stop 100 become the string pair ("5", "100"), and the address becomes the
        // description.
        assertEquals(
            TripPlanParamLocation(LatLonE6(32_070_000, 34_770_000), "1 Main St", MetroEntityId("5", "100"), LocationType.STOP, LocationSourceType.LOCATION_SEARCH),
            picked(LocationDescriptor.LocationType.STOP, ServerId(100)).toTripPlanParamLocation(ServerId(5)),
        )
    }

    @Test
    fun theCurrentLocationWithoutAMetroHasNoIdAndNoAddress() {
        // With no metro the result is still non-null (!!), but it has no id even though the
        // descriptor has id 100.
        val location = picked(LocationDescriptor.LocationType.CURRENT, ServerId(100)).toTripPlanParamLocation(null)!!

        assertEquals(null, location.id)
        assertEquals(null, location.description)
        assertEquals(LocationType.CURRENT, location.locationType)
    }
}
