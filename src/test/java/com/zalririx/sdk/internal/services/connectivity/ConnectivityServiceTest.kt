/*
 * Drives ConnectivityService through Robolectric's shadow ConnectivityManager. Each helper call
 * sets the active network, broadcasts a connectivity change and drains the main looper. The test
 * checks that a repeated identical network yields no second event. It also checks that the
 * operator code set on the telephony shadow is split into country and network codes, and that each
 * state-machine event carries whether a network is present. Once the listener is removed, later
 * changes add nothing to the collected events.
 */
package com.zalririx.sdk.internal.services.connectivity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.telephony.TelephonyManager
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Network changes reach the journey state machine and the SDK's network listeners once per change. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Dynamic proxy over SyncService: getTimer answers with a server-clock time at epoch 1 ms, and
     * every other method returns null.
     */
    private val clock = SyncService::class.java.cast(
        Proxy.newProxyInstance(SyncService::class.java.classLoader, arrayOf(SyncService::class.java)) { _, method, _ ->
            if (method.name == "getTimer") ServerClockTime(TimeSourceType.SERVER_CLOCK, Instant.ofEpochMilli(1)) else null
        }
    )

    private fun network(type: Int?) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null type clears the active network info, which the service reports as
        // Connection.none.
        shadowOf(manager).setActiveNetworkInfo(type?.let {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
        })
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        // The broadcast is only dispatched when the main looper runs, so idling here makes the
        // service's receiver run before the helper returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachChangeIsReportedOnceWhileListened() {
        // The operator string is what the first event's codes come from: the assertion below
        // expects it split as 262 and 01.
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkOperator("26201")
        val stateEvents = mutableListOf<StateMachineEvent>()
        val events = mutableListOf<ConnectivityEvent>()
        val listener = NetworkMonitor { events += it }
        val service = ConnectivityService(ConnectivityProvider(app), clock) { stateEvents += it }

        service.addListener(listener)
        network(ConnectivityManager.TYPE_WIFI)
        // A second identical Wi-Fi broadcast adds no listener event and no state event, which is
        // why each list ends up with exactly two entries.
        network(ConnectivityManager.TYPE_WIFI)
        network(null)
        assertEquals(listOf(ConnectivityEvent.Connection.wifi, ConnectivityEvent.Connection.none), events.map { it.connection })
        assertEquals(listOf("262" to "01"), events.take(1).map { it.mobileCountryCode to it.mobileNetworkCode })
        assertEquals(listOf(true, false), stateEvents.map { (it as StateMachineEvent.NetworkConnectivityChangedEvent).hasConnectivity })

        service.removeListener(listener)
        network(ConnectivityManager.TYPE_MOBILE)
        // The mobile change after removeListener leaves the count at 2, so removal really detaches
        // the listener.
        assertEquals(2, events.size)
    }
}
