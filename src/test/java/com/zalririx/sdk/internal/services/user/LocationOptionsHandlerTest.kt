/*
 * Drives LocationOptionsHandler with sets of user client options and watches two effects: whether
 * the real LocationVerifier permits a mock GPS fix, and which methods reach a proxy
 * PositionProvider that records each call by name and returns null. An empty option set returns
 * the verifier to refusing mock fixes.
 */
package com.zalririx.sdk.internal.services.user

import android.location.Location
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.services.position.PositionProvider
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** User client options switch the verifier's mock handling and poke the position monitor. */
@RunWith(RobolectricTestRunner::class)
class LocationOptionsHandlerTest {
    /**
     * Method names called on the monitor, in call order.
     */
    private val calls = mutableListOf<String>()
    private val monitor = PositionProvider::class.java.cast(
        Proxy.newProxyInstance(PositionProvider::class.java.classLoader, arrayOf(PositionProvider::class.java)) { _, method, _ ->
            calls += method.name
            null
        }
    )
    private val verifier = LocationVerifier()
    /**
     * Typed as UserSetReceiver, the interface through which handleSet is called.
     */
    private val handler: UserSetReceiver = LocationOptionsHandler(monitor, verifier)

    /**
     * A fresh mock-flagged GPS fix for each check, built against the same verifier the handler
     * changes.
     */
    private fun mocked(): PositionEvent {
        val location = Location("gps").apply { isMock = true }
        val time = ServerClockTime(TimeSourceType.DEVICE_TIME, Instant.ofEpochMilli(1_700_000_000_000L))
        return PositionEvent.ofGpsProvider(location, time, verifier)
    }

    @Test
    fun mockOptionPermitsMockedFixesAndNoOptionResetsIt() {
        // With no options applied yet, mock fixes are refused.
        assertFalse(verifier.isPermittedEvent(mocked()))
        handler.handleSet(setOf(UserClientOption.of("mockLocations")))
        assertTrue(verifier.isPermittedEvent(mocked()))
        // mixedLocations alone also permits mock fixes.
        handler.handleSet(setOf(UserClientOption.of("mixedLocations")))
        assertTrue(verifier.isPermittedEvent(mocked()))
        handler.handleSet(emptySet())
        assertFalse(verifier.isPermittedEvent(mocked()))
        // None of the mock options reach the position monitor.
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun monitorOptionsApplyTogether() {
        handler.handleSet(setOf(UserClientOption.of("testLocations"), UserClientOption.of("sendAllLocations"), UserClientOption.of("useLocationElapsedTime")))
        // All three options together produce these monitor calls, in this order.
        assertEquals(listOf("setListener", "resetState", "requestUpdate"), calls)
    }
}
