/*
 * Checks two position rules on fixes built from Android Location objects. The first test checks
 * how LocationVerifier treats a mocked fix before and after it is enabled. The second feeds one
 * JumpDetector a series of fixes and checks which of them it flags as a jump.
 */
package com.zalririx.sdk.internal.services.position

import android.location.Location
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PositionFixRulesTest {
    /**
     * One verifier is passed into every fix and enabled partway through a test, so the same mocked
     * event is judged differently before and after enable(true); the verifier's state is read when
     * each check runs.
     */
    private val verifier = LocationVerifier()

    /**
     * Builds a gps-provider fix with a device-time timestamp; mock sets Location.isMock, which the
     * event exposes as isLocationMocked.
     */
    private fun fix(latitude: Double, longitude: Double, accuracy: Float, mock: Boolean = false): PositionEvent {
        val location = Location("gps").apply {
            this.latitude = latitude
            this.longitude = longitude
            this.accuracy = accuracy
            isMock = mock
        }
        return PositionEvent.ofGpsProvider(location, ServerClockTime(TimeSourceType.DEVICE_TIME, Instant.now()), verifier)
    }

    @Test
    fun aMockedFixIsPermittedOnlyOnceTheVerifierIsEnabled() {
        val mocked = fix(47.37, 8.54, 5f, mock = true)
        val real = fix(47.37, 8.54, 5f)

        assertTrue(mocked.isLocationMocked)
        assertEquals(47.37, mocked.latitude, 0.0)
        assertEquals(8.54, mocked.longitude, 0.0)
        // Before enabling, isPermittedEvent rejects the mocked fix and passes the real one; after
        // enabling it permits both, and isAcceptedEvent is what still rejects the mock.
        assertFalse(verifier.isPermittedEvent(mocked))
        assertTrue(verifier.isPermittedEvent(real))

        verifier.enable(true)
        assertTrue(verifier.isPermittedEvent(mocked))
        assertTrue(verifier.isAcceptedEvent(real))
        assertFalse(verifier.isAcceptedEvent(mocked))
    }

    @Test
    fun aFixStuckInPlaceWhileItsAccuracyWorsensIsAJump() {
        // The detector is stateful: each answer depends on the fixes it saw before.
        val detector = JumpDetector()

        assertFalse(detector.isJump(fix(47.37, 8.54, 5f)))
        assertFalse(detector.isJump(fix(47.37005, 8.54, 10f)))
        // A shift of 0.00005 degrees, a few metres, while accuracy worsens from 10 to 20 m is
        // flagged; the fourth fix moves 0.03 degrees of latitude, roughly 3 km, and is not.
        assertTrue(detector.isJump(fix(47.37, 8.54005, 20f)))
        assertFalse(detector.isJump(fix(47.40, 8.54, 30f)))
    }
}
