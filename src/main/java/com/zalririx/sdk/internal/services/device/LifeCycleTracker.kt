/*
 * Tracks whether the app process is in the foreground and reports ACTIVATED and PASSIVATED
 * lifecycle events. Its lifecycleObserver is a RestartObserver with id 0, which routes process
 * lifecycle events into dispatchLifecycleEvent and from there to onResume and onPause. reset
 * removes that observer from ProcessLifecycleOwner. Every event, whether it comes from those
 * callbacks or from onLifeCycleEvent and onLifeCycleState, goes through notifyListeners. That
 * method first calls the state-change callback, then each listener, and then stores the event as
 * lastEvent so newly added listeners get it replayed.
 */
package com.zalririx.sdk.internal.services.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.monitor.MonitorType
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent
import java.util.Collections
import java.util.HashSet

/**
 * This class keeps track of the activation/deactivation of the application based on the application's life cycle.
 * It behaves as a [LifeCycleDeviceMonitor].
 * A listener must be notified of the following lifecycle events: ACTIVATED, PASSIVATED.
 */
class LifeCycleTracker(
    private val serverClock: SyncService,
    private val stateChangeEventListener: (StateMachineEvent) -> Unit
) : LifeCycleDeviceMonitor {
    /**
     * Only onResume and onPause set this. Events passed to onLifeCycleEvent or onLifeCycleState
     * leave it unchanged.
     */
    private var active = false
    override val type = MonitorType.LIFECYCLE

    override fun isConnected(): Boolean {
        return active
    }

    override fun onLifeCycleEvent(event: LifeCycleEvent) {
        notifyListeners(event)
    }

    override fun onLifeCycleState(state: LifeCycleEvent.LifeCycleState) {
        onLifeCycleEvent(LifeCycleEvent(state, serverClock.timer))
    }

    override fun reset() {
        // lastEvent is not cleared here, so a listener added after reset still receives the last
        // event at once.
        listeners.clear()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
    }

    private fun notifyListeners(event: LifeCycleEvent) {
        stateChangeEventListener(StateMachineEvent.LifecycleEvent(event))
        // Iterating a copy lets a listener add or remove listeners from onEvent without disturbing
        // this loop.
        val currentListeners = ArrayList<DeviceListener>(listeners)
        val listenerCount = currentListeners.size

        for (listener in currentListeners) {
            listener.onEvent(event)
        }
        lastEvent = event
    }

    override fun addListener(listener: DeviceListener) {
        synchronized(listeners) {
            val listenerHash = listener.hashCode()
            val state = lastEvent?.lifeCycleState
            val listenerCount = listeners.size

            // add returns false for a listener already in the set, so a duplicate add neither
            // registers twice nor triggers the replay.
            if (listeners.add(listener)) {
                // notify on first add
                lastEvent?.let { event ->
                    listener.onEvent(
                        event
                    )
                }
            }
        }
    }

    override fun removeListener(listener: DeviceListener) {
        val listenerHash = listener.hashCode()
        val listenerCount = listeners.size
        synchronized(listeners) {
            if (listeners.isEmpty()) {
                return  // already empty
            }
            if (listeners.contains(listener)) {
                listeners.remove(listener)
                if (listeners.isEmpty()) {
                    // With no listener left the cached event is dropped, so the next listener
                    // added gets no replay until a new event arrives.
                    lastEvent = null
                }
            }
        }
    }

    private var lastEvent: LifeCycleEvent? = null
    private val listeners: MutableSet<DeviceListener> = Collections.synchronizedSet(
        HashSet()
    )
    /**
     * Id 0 tells RestartObserver to treat this object as a LifeCycleTracker.
     */
    val lifecycleObserver: LifecycleEventObserver = RestartObserver(this, 0)

    fun onCreate() {
    }

    fun onResume() {
        active = true
        val state = lastEvent?.lifeCycleState
        notifyListeners(LifeCycleEvent(LifeCycleEvent.LifeCycleState.ACTIVATED, serverClock.timer))
    }

    fun onPause() {
        active = false
        notifyListeners(LifeCycleEvent(LifeCycleEvent.LifeCycleState.PASSIVATED, serverClock.timer))
    }

    companion object {
        private val TAG = "e"

        fun dispatchLifecycleEvent(
            lifecycleTracker: LifeCycleTracker,
            lifecycleOwner: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            // Only ON_CREATE, ON_RESUME and ON_PAUSE reach the tracker, and onCreate does nothing.
            // Start, stop and destroy therefore never change active or notify anyone.
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    lifecycleTracker.onCreate()
                }

                Lifecycle.Event.ON_START -> {
                }

                Lifecycle.Event.ON_RESUME -> {
                    lifecycleTracker.onResume()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    lifecycleTracker.onPause()
                }

                Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY -> {
                }

                else -> {}
            }
        }
    }
}
