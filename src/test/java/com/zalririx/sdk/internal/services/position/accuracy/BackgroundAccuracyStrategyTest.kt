/*
 * Checks the background high-accuracy strategies against a position provider that only records its
 * calls. A reflective proxy logs each call as "name(args)" into calls, and a Clock reads the
 * mutable nowMillis, so a test moves time forward by adding to it. One test checks how often
 * LimitedAccuracyStrategy may request high accuracy. The other checks when the REPEATING strategy
 * asks for high accuracy and which calls its apply makes.
 */
package com.zalririx.sdk.internal.services.position.accuracy

import android.location.Location
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.clock.Clock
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

@RunWith(RobolectricTestRunner::class)
class BackgroundAccuracyStrategyTest {
    /**
     * Filled by the proxy in call order; the assertions compare the whole list, so every extra
     * call by a strategy fails a test.
     */
    private val calls = mutableListOf<String>()

    // Records each call the strategy makes on the position provider as "name(args)".
    private val provider = Proxy.newProxyInstance(
        PositionProvider::class.java.classLoader, arrayOf(PositionProvider::class.java)
    ) { _, method, args ->
        calls += "${method.name}(${args?.joinToString() ?: ""})"
        // Every proxied call returns null.
        null
    } as PositionProvider

    private var nowMillis = 1_000_000L
    /**
     * The lambda reads nowMillis on each call, so later changes to nowMillis move the clock the
     * strategy sees.
     */
    private val clock = Clock { Instant.ofEpochMilli(nowMillis) }

    /**
     * Fixed point; only the accuracy in metres varies, which is what the strategy checks look at.
     */
    private fun fix(accuracy: Float): PositionEvent {
        val location = Location("gps").apply {
            latitude = 47.37
            longitude = 8.54
            this.accuracy = accuracy
        }
        return PositionEvent.ofGpsProvider(location, ServerClockTime(TimeSourceType.DEVICE_TIME, Instant.now()), LocationVerifier())
    }

    @Test
    fun limitedStrategyRequestsHighAccuracyAtMostOncePerTenMinutes() {
        val strategy = LimitedAccuracyStrategy(provider, clock)
        val request = listOf("setAccuracyLevel(HIGH)", "startWithHighestAccuracyRequestedByListeners(30000)")

        // At 1_000_000 ms the first apply requests HIGH with the value 30000.
        strategy.apply()
        assertEquals(request, calls)

        // Nine minutes later, at 1_540_000 ms, apply makes no new calls.
        nowMillis += 9 * 60_000L
        strategy.apply()
        assertEquals(request, calls)

        // At 1_600_000 ms, exactly ten minutes after the first request, apply requests again, so
        // the ten-minute limit includes its boundary.
        nowMillis += 60_000L
        strategy.apply()
        assertEquals(request + request, calls)
    }

    @Test
    fun highAccuracyIsRequestedOnlyForAnImpreciseFixBelowHighWhenAllowed() {
        val strategy = AccuracyStrategyFactory(provider).createStrategy(BackgroundHighAccuracyStrategyName.REPEATING)

        // 1200 m at BALANCED with the flag set asks for high accuracy; 800 m, a false flag or a
        // level already HIGH do not.
        assertTrue(strategy.shouldRequestHighAccuracy(PositioningAccuracyLevel.BALANCED, fix(1200f), true))
        assertFalse(strategy.shouldRequestHighAccuracy(PositioningAccuracyLevel.BALANCED, fix(800f), true))
        assertFalse(strategy.shouldRequestHighAccuracy(PositioningAccuracyLevel.BALANCED, fix(1200f), false))
        assertFalse(strategy.shouldRequestHighAccuracy(PositioningAccuracyLevel.HIGH, fix(1200f), true))

        strategy.apply()
        // This strategy passes 60000 where the limited one passed 30000.
        assertEquals(listOf("setAccuracyLevel(HIGH)", "startWithHighestAccuracyRequestedByListeners(60000)"), calls)
    }
}
