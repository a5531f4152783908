/*
 * Wires an IdleActionObserver for the screen on and off broadcasts into IdleEventDispatcher, with
 * an IdleAnalyticsObserver that builds the reported DataEvents. A broadcast sent while a listener
 * is registered must come out as one idleAnalytics event naming the observer type and the action.
 * After removal, a further broadcast must not be reported.
 */
package com.zalririx.sdk.internal.services.idle

import android.content.Intent
import android.os.Looper
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.os.AndroidManager
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Idle analytics: the screen broadcasts the SDK listens to are reported while someone listens. */
@RunWith(RobolectricTestRunner::class)
class IdleEventDispatcherTest {
    @Test
    fun screenBroadcastsAreReportedOnlyWhileListened() {
        val app = RuntimeEnvironment.getApplication()
        // getTimer answers with epoch 7 ms and every other method returns null.
        val clock = SyncService::class.java.cast(
            Proxy.newProxyInstance(SyncService::class.java.classLoader, arrayOf(SyncService::class.java)) { _, method, _ ->
                if (method.name == "getTimer") ServerClockTime(TimeSourceType.SERVER_CLOCK, Instant.ofEpochMilli(7)) else null
            }
        )
        // Unconfined runs the observer's coroutines on the calling thread; the scope is cancelled
        // at the end of the test.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val screen = IdleActionObserver(app, scope, "screen", listOf(Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON),
            IdleAnalyticsObserver(clock, AndroidManager(app)))
        val dispatcher = IdleEventDispatcher(listOf(screen))
        val reported = mutableListOf<DataEvent>()
        val listener = IdleEventListener { reported += it }

        dispatcher.addListener(listener)
        // setPackage limits delivery to this app's receivers; idling the main looper then runs the
        // receiver.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // The event data reports the action as "SCREEN_OFF", not the full intent action string.
        assertEquals(listOf("screen" to "SCREEN_OFF"),
            reported.map { it.data["observerType"]!!.jsonPrimitive.content to it.data["intentAction"]!!.jsonPrimitive.content })
        assertEquals("idleAnalytics", reported.single().subtype)

        dispatcher.removeListener(listener)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // SCREEN_ON sent after removeListener leaves exactly one reported event.
        assertEquals(1, reported.size)
        scope.cancel()
    }
}
