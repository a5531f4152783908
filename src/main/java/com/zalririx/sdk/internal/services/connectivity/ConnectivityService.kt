/*
 * Fans out connectivity changes from ConnectivityProvider to registered NetworkMonitor listeners
 * and to the state machine. The provider runs only while at least one listener is registered: the
 * first add starts it, and the last removal stops it and clears the cached event. Each provider
 * callback builds a ConnectivityEvent stamped with the server clock. That event is delivered only
 * when it differs from the previous one, and new listeners receive the cached event as soon as
 * they register.
 */
package com.zalririx.sdk.internal.services.connectivity

import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.monitor.MonitorType
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent
import java.util.Collections

internal class ConnectivityService(
    private val connectivityProvider: ConnectivityProvider,
    private val serverClock: SyncService,
    private val stateChangeEventListener: (StateMachineEvent) -> Unit
) : ConnectivityStatus {
    private var lastEvent: ConnectivityEvent? = null

    private val listeners: MutableSet<NetworkMonitor> =
        Collections.synchronizedSet(mutableSetOf())

    override fun addListener(connectivityEventListener: NetworkMonitor) {
        // The cached event is replayed before registration and outside the lock, so a newcomer
        // sees the current state without waiting for a broadcast.
        lastEvent?.let { connectivityEventListener.onEvent(it) }

        synchronized(listeners) {
            listeners.add(connectivityEventListener)
            if (listeners.size == 1) {
                connectivityProvider.start(::onConnectivityChanged)
            }
        }
    }

    override fun removeListener(connectivityEventListener: NetworkMonitor) {
        synchronized(listeners) {
            if (listeners.isNotEmpty()) {
                listeners.remove(connectivityEventListener)
                if (listeners.isEmpty()) {
                    lastEvent = null
                    connectivityProvider.stop()
                }
            }
        }
    }

    fun onConnectivityChanged(mccMnc: String?) {
        // A five-character operator string splits into a three-character country code and a
        // two-character network code, e.g. "12345" gives "123" and "45". Null or any other length
        // gives two empty strings.
        val (mcc, mnc) = if ((mccMnc != null) && (mccMnc.length == 5)) {
            mccMnc.chunked(3)
        } else {
            listOf("", "")
        }

        val event = ConnectivityEvent(
            connection = connection,
            flightMode = isConnected,
            radioAccessTechnology = currentRadioAccessTechnology,
            mobileCountryCode = mcc,
            mobileNetworkCode = mnc,
            source = TrackingEventSource.APP,
            timestamp = serverClock.getTimer()
        )

        if (event != lastEvent) {
            lastEvent = event
            notifyListeners(event)
        }
    }

    companion object {
        private val TAG = "d"
    }

    private fun notifyListeners(event: ConnectivityEvent) {
        stateChangeEventListener(
            StateMachineEvent.NetworkConnectivityChangedEvent(
                hasConnectivity = connection != ConnectivityEvent.Connection.none,
                isAirPlaneModeEnabled = isConnected
            )
        )

        // Iterating over a copy lets listeners add or remove themselves during onEvent without
        // disturbing the loop.
        for (listener in ArrayList(listeners)) {
            listener.onEvent(event)
        }
    }

    override val type = MonitorType.CONNECTIVITY
    override fun getConnection(): ConnectivityEvent.Connection =
        connectivityProvider.getConnection()
    /**
     * Returns the airplane-mode setting as read by the provider.
     */
    override fun isConnected(): Boolean =
        connectivityProvider.isAirplaneModeOn()
    private val currentRadioAccessTechnology: ConnectivityEvent.RadioAccessTechnology
        get() = connectivityProvider.currentRadioAccessTechnology

    override fun reset() {
        synchronized(listeners) {
            listeners.clear()
        }
        lastEvent = null
        connectivityProvider.stop()
    }
}
