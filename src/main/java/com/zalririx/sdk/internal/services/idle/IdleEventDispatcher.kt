/*
 * Shares one set of idle action observers among many listeners. Adding the first listener starts
 * every observer, and each event an observer emits goes to all current listeners. Removing the
 * last listener, or calling reset, cancels the observers.
 */
package com.zalririx.sdk.internal.services.idle

import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.services.monitor.MonitorType
import java.util.concurrent.CopyOnWriteArrayList

internal class IdleEventDispatcher(
    private val observers: List<IdleActionObserver>
) : IdleMonitor {
    override val type: MonitorType = MonitorType.IDLE_ANALYTICS

    private val listeners = CopyOnWriteArrayList<IdleEventListener>()

    private fun startObservers() {
        observers.forEach { observer ->
            try {
                //forward call to distribution.
                observer.startCollecting(::notifyListeners)
            } catch (_: Throwable) {  }
        }
    }

    private fun stopObservers() {
        observers.forEach { it.cancel() }
    }

    override fun addListener(listener: IdleEventListener)  = synchronized(listeners)  {
        listeners.add(listener)
        //start analytics listener when first object comes.
        if (listeners.size == 1) {
            startObservers()
        }
    }

    /**
     * Detaches the listener; observers stop once none remain.
     */
    override fun removeListener(listener: IdleEventListener)  = synchronized(listeners) {
        listeners.remove(listener)
        // stop listen if no more interested parties
        if (listeners.isEmpty()) {
            stopObservers()
        }
    }

    private fun notifyListeners(event: DataEvent) {
        listeners.forEach { it.onEvent(event) }
    }

    override fun reset() {
        synchronized(listeners) {
            listeners.clear()
        }
        // The list is cleared under the lock, then the observers are cancelled outside it.
        stopObservers()
    }
}
