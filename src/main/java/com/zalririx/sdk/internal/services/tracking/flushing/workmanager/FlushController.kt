/*
 * Turns tracker state callbacks into flush work on the scheduler and switches a lifecycle listener
 * on and off. markCheckedOut registers the listener. While it is registered, an ACTIVATED
 * lifecycle event runs flushNow for the tracker id from the config. markCalled unregisters the
 * listener before scheduling. Every path that schedules work calls scheduleLateFlush.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.services.device.DeviceListener
import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor
import com.zalririx.sdk.internal.services.tracking.TrackerConfig
import com.zalririx.sdk.internal.services.tracking.flushing.FlushListener

internal open class FlushController(
    private val workManagerFacade: FlushWorkScheduler,
    private val observers: WorkManagerHolder,
    private val lifeCycleMonitor: LifeCycleDeviceMonitor,
    private val tracker: TrackerConfig
) : FlushListener {

    companion object {
        /**
         * A fixed 10-second interval, used by markClosed in place of the tracker's own
         * checkInterval.
         */
        private val flushInterval: Duration = Duration.ofMillis(10000)
    }

    /**
     * Kept in a field so that addListener and removeListener get the same instance. The cast
     * throws ClassCastException if any other event type is delivered.
     */
    private val lifeCycleListener: DeviceListener = DeviceListener { lifeCycleEvent ->
        onLifeCycleEvent(
            lifeCycleEvent as LifeCycleEvent
        )
    }

    override fun markClosed(trackerId: TrackerId) {
        workManagerFacade.scheduleLateFlush(trackerId, flushInterval)
    }

    override fun markCalled(trackerId: TrackerId) {
        lifeCycleMonitor.removeListener(lifeCycleListener)
        workManagerFacade.scheduleLateFlush(trackerId, tracker.checkInterval)
    }

    override fun markCheckedOut(trackerId: TrackerId) {
        lifeCycleMonitor.addListener(lifeCycleListener)
    }

    fun onLifeCycleEvent(event: LifeCycleEvent) {
        val trackerId = tracker.trackerId
        // A null trackerId skips the flush. Because the state is an enum constant, identity
        // comparison matches equality.
        if (event.lifeCycleState === LifeCycleEvent.LifeCycleState.ACTIVATED && trackerId != null) {
            flushNow(trackerId)
        }
    }

    fun flushNow(trackerId: TrackerId) {
        workManagerFacade.scheduleLateFlush(trackerId, tracker.checkInterval)
    }
}
