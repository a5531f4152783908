/*
 * Feeds GPS fixes to the out-of-community detector and collects what its listener reports. Each
 * fix has 5 m accuracy and is stamped at a base instant plus the given seconds.
 */
package com.zalririx.sdk.internal.services.community

import android.location.Location
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.services.community.geometry.CommunityGeometry
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.utils.JsonSerializers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Leaving the community's area: three spaced fixes outside it raise the alert, then it rests. */
@RunWith(RobolectricTestRunner::class)
class OutOfCommunityDetectorTest {
    /**
     * One square ring, with coordinates given longitude first: 8.4 to 8.6 east and 47.3 to 47.4
     * north.
     */
    private val area = CommunityGeometry.fromFeatureCollection(
        JsonSerializers.json.decodeFromString(
            FeatureCollection.serializer(),
            """{"features":[{"geometry":{"coordinates":[[[8.4,47.3],[8.6,47.3],[8.6,47.4],[8.4,47.4],[8.4,47.3]]]}}]}""",
        )
    )!!

    private fun fix(longitude: Double, latitude: Double, atSeconds: Long): PositionEvent {
        val location = Location("gps").apply {
            this.latitude = latitude
            this.longitude = longitude
            this.accuracy = 5f
        }
        val time = ServerClockTime(TimeSourceType.DEVICE_TIME, Instant.ofEpochMilli(1_700_000_000_000L + atSeconds * 1000))
        return PositionEvent.ofGpsProvider(location, time, LocationVerifier())
    }

    @Test
    fun threeAcceptedFixesOutsideRaiseTheAlertAndTheCooldownHoldsItBack() {
        val alerts = mutableListOf<Boolean>()
        val detector = OutOfCommunityDetector(area).apply { setOutOfCommunityListener { alerts += it } }

        // 8.5, 47.35 lies inside the square, while 8.7 and points further east lie outside it.
        detector.onPositionEvent(fix(8.5, 47.35, 0))
        detector.onPositionEvent(fix(8.7, 47.35, 20))
        detector.onPositionEvent(fix(8.71, 47.35, 40))
        // within ten seconds of the last accepted fix: not counted
        detector.onPositionEvent(fix(8.72, 47.35, 45))
        // Fixes at 20 s and 40 s are outside and counted, and 45 s is skipped, so only a false has
        // been reported.
        assertEquals(listOf(false), alerts)

        detector.onPositionEvent(fix(8.73, 47.35, 60))
        // The fix at 60 s is the third counted one outside, 20 s after the last, and it raises
        // true.
        assertEquals(listOf(false, true), alerts)

        // back inside, but still within five minutes of the alert
        detector.onPositionEvent(fix(8.5, 47.35, 90))
        assertEquals(listOf(false, true), alerts)
    }
}
