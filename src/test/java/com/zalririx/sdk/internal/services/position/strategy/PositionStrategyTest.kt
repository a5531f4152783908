/*
 * Checks which source switches the position strategies request when fed fixes from the fused and
 * GPS providers. Strategies come from a PositionStrategyFactory that shares one JumpDetector and
 * launches work in a scope whose Job the test can inspect. In the MIXED strategy a jump on fused
 * fixes asks for GPS and starts a coroutine, and a GPS fix asks for fused again and ends it. A
 * FUSED-source strategy never requests a switch.
 */
package com.zalririx.sdk.internal.services.position.strategy

import android.location.Location
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.services.position.JumpDetector
import com.zalririx.sdk.internal.services.position.LocationSource
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.services.position.PositionSourceType
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PositionStrategyTest {
    /**
     * Kept apart from the scope so the tests can check whether the strategy has a child coroutine
     * running.
     */
    private val scopeJob = Job()
    private val scope = CoroutineScope(scopeJob + Dispatchers.Default)

    // No tracker is set, so the strategies never read the server clock.
    private val serverClock = Proxy.newProxyInstance(
        SyncService::class.java.classLoader, arrayOf(SyncService::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as SyncService

    /**
     * Each test gets a new instance of the class, and so a new detector and scope.
     */
    private val factory = PositionStrategyFactory(JumpDetector(), serverClock, scope)
    /**
     * Every source type passed to a strategy's listener, in order.
     */
    private val switches = mutableListOf<PositionSourceType>()

    /**
     * Cancels any fallback coroutine still running, so it cannot outlive the test.
     */
    @After
    fun tearDown() = scope.cancel()

    /**
     * Every fix sits at the same point and differs only in accuracy, so a worsening series reads
     * as a fix stuck in place.
     */
    private fun fix(accuracy: Float): PositionEvent {
        val location = Location("fused").apply {
            latitude = 47.37
            longitude = 8.54
            this.accuracy = accuracy
        }
        return PositionEvent.ofGpsProvider(location, ServerClockTime(TimeSourceType.DEVICE_TIME, Instant.now()), LocationVerifier())
    }

    @Test
    fun mixedSwitchesToGpsOnAStuckFusedFixAndBackToFusedOnTheGpsFix() {
        val strategy = factory.createStrategy(LocationSource.MIXED)
        strategy.setListener { switches += it }

        // The same point with worsening accuracy: the third fix is a jump.
        strategy.onPosition(fix(10f), PositionSourceType.FUSED)
        strategy.onPosition(fix(20f), PositionSourceType.FUSED)
        assertEquals(emptyList<PositionSourceType>(), switches)
        // With 10, 20 and then 30 m, only the third fix triggers the switch to GPS.
        strategy.onPosition(fix(30f), PositionSourceType.FUSED)
        assertEquals(listOf(PositionSourceType.GPS), switches)
        // Switching to GPS leaves a coroutine running in the scope.
        assertTrue(scopeJob.children.any { it.isActive })

        // The GPS fix switches back and cancels the one-minute fallback.
        strategy.onPosition(fix(5f), PositionSourceType.GPS)
        assertEquals(listOf(PositionSourceType.GPS, PositionSourceType.FUSED), switches)
        // No child of the scope is still active after the GPS fix.
        assertTrue(scopeJob.children.none { it.isActive })
    }

    @Test
    fun otherSourcesNeverSwitch() {
        val strategy = factory.createStrategy(LocationSource.FUSED)
        strategy.setListener { switches += it }
        // Four fused fixes worsening from 10 to 13 m, then a GPS fix, produce no switch at all.
        repeat(4) { strategy.onPosition(fix(10f + it), PositionSourceType.FUSED) }
        strategy.onPosition(fix(5f), PositionSourceType.GPS)
        assertEquals(emptyList<PositionSourceType>(), switches)
    }
}
