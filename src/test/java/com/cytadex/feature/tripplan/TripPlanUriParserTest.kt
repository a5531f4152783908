package com.cytadex.feature.tripplan

import android.net.Uri
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.geo.LocationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TripPlanUriParserTest {

    /** A trip-plan link gives the args the trip plan reads: origin, destination and auto search (on unless auto_run says no). */
    @Test
    fun tripPlanLinkFillsTheArgs() {
        val args = Uri.parse("app://tripplan?orig_lat=32.5&orig_lon=34.5&dest_name=Harbour").parseTripPlanArgs()
        assertEquals(LatLonE6.fromDegrees(32.5, 34.5), args.origin!!.coordinates)
        assertEquals("Harbour", args.destination!!.description)
        assertTrue(args.autoSearch)

        val noOrigin = Uri.parse("app://tripplan?orig_lat=32.5&auto_run=false").parseTripPlanArgs()
        assertEquals(LocationType.CURRENT, noOrigin.origin!!.locationType)
        assertNull(noOrigin.destination)
        assertFalse(noOrigin.autoSearch)
    }

    /** A geo link's q= coordinates win over the leading ones, and it never searches by itself. */
    @Test
    fun geoLinkTakesTheQueryCoordinates() {
        val args = Uri.parse("geo:1.5,2.5?q=3.5,4.5(Stop)").parseGeoUri()
        assertEquals(LatLonE6.fromDegrees(3.5, 4.5), args.destination!!.coordinates)
        assertEquals(LocationType.CURRENT, args.origin!!.locationType)
        assertFalse(args.autoSearch)
    }
}
