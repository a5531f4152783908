/*
 * Decides from recent activity events when to call a CheckoutWarningListener. schedule subscribes
 * to the activity monitor once, then sets the listener, the minimum gap between warnings and the
 * start of that gap; cancel unsubscribes. Each incoming event joins a window trimmed to
 * TIMINGS.warningDelay before evaluate runs. evaluate applies a throttle, a minimum event count, a
 * minimum age and a 60% match share, then launches the callback on the default dispatcher.
 */
package com.zalririx.sdk.internal.services.activity

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class CheckoutWarningMonitorImpl(
    private val serverClock: SyncService,
    private val activityMonitor: ActivityMonitor,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: CoroutineDispatchers

) : ActivityListener,
    CheckoutWarningScheduler {
    // no-op
    private fun log(message: String) {
    }

    companion object {
        private const val TAG = "e"
    }

    private val started = AtomicBoolean(false)
    private var listener: CheckoutWarningListener? = null

    /**
     * Minimum gap between warnings. schedule replaces it and falls back to this default when the
     * value it gets is not positive.
     */
    private var interval = CheckoutWarningScheduler.TIMINGS.longWarningDelay
    private var events = LinkedList<ActivityEvent>()
    /**
     * Also set in schedule, so no warning can fire until a full interval has passed after
     * scheduling.
     */
    private var lastWarning: Instant? = null


    private fun evaluate() {
        // With a last warning at time t and a 10-minute interval, every evaluation before t plus
        // 10 minutes returns here. If no warning has been recorded, the check passes.
        if (lastWarning?.add(interval)?.isAfter(serverClock.timer.time) == true) {
            log("CheckoutWarningMonitorImpl.evaluate() the app has already sent the checkout warning recently!")
            return
        }

        if (events.size < 4) {
            log("CheckoutWarningMonitorImpl.evaluate() Minimum record match: the window has to contain at least")
            return
        }

        val minDelay = Duration.ofMillis(TimeUnit.MINUTES.toMillis(1))
        // The oldest retained event must be at least one minute old, so the window covers a minute
        // or more.
        if (events.first.timestamp.isBefore(serverClock.timer.time.subtract(minDelay)).not()) {
            log("CheckoutWarningMonitorImpl.evaluate() Minimum time match: the first motion activity event of the time window has to be older than 1 minute ago.")
            return
        }

        // Condition parameters:
        //   at least 4 motion activity events in a window older than 1 minute
        //   an event matches when on foot plus on bicycle exceeds 50
        //   at least 60% of the events have to match
        var score = 0
        for (event in events) {
            // For example, onFoot 30 plus onBicycle 25 makes 55, which matches; 30 plus 20 makes
            // 50, which does not.
            if (event.onFoot + event.onBicycle > 50) {
                score += 1
            }
        }
        // With 5 events the threshold is 3.0; with 4 events it is 2.4, so either case needs 3
        // matches.
        if (score >= events.size * 0.6f) {
            log("CheckoutWarningMonitorImpl.evaluate() Notify Listeners")
            // The launched coroutine uses the captured listener, so a later cancel does not affect
            // a callback already started.
            listener?.let { listener ->
                sdkScope.launch(dispatcherProvider.defaultDispatcher()) {
                    listener.onCheckoutWarning()
                }
            }
            // The throttle restarts here even when no listener is set.
            lastWarning = serverClock.timer.time
        }
    }

    override fun onError(e: Exception) {
        super.onError(e)
    }

    override fun schedule(checkoutWarningInterval: Duration, checkoutWarningListener: CheckoutWarningListener) {
        log("CheckoutWarningMonitorImpl.start()")

        // getAndSet ensures repeated schedule calls subscribe only once, while the interval and
        // listener are still updated each time.
        if (started.getAndSet(true).not()) {
            activityMonitor.addListener(this)
        }

        this.interval = if (checkoutWarningInterval.toMillis() <= 0) {
            CheckoutWarningScheduler.TIMINGS.longWarningDelay
        } else {
            checkoutWarningInterval
        }
        this.listener = checkoutWarningListener
        lastWarning = serverClock.timer.time
    }

    override fun cancel() {
        log("CheckoutWarningMonitorImpl.stop()")
        listener = null
        activityMonitor.removeListener(this)
        // started is cleared so the next schedule subscribes again. Retained events remain until
        // the next trimming.
        started.set(false)
    }

    override fun onEvent(event: ActivityEvent) {
        events.add(event)
        val message = String.format(
            "In Vehicle: %d, On Bicycle: %d, On Foot: %d, Walking: %d, Running: %d, Still: %d, Unknown: %d",
            event.inVehicle,
            event.onBicycle,
            event.onFoot,
            event.walking,
            event.running,
            event.still,
            event.unknown
        )
        log("CheckoutWarningMonitorImpl.onEvent() $message")

        // an older event exceeds the max window so we remove it
        val instant = serverClock.timer.time.subtract(CheckoutWarningScheduler.TIMINGS.warningDelay)
        // Events older than now minus warningDelay are dropped before evaluate runs, so the count
        // and share checks cover only that span.
        events.removeAll {
            it.timestamp.compareTo(instant) < 0
        }

        evaluate()
    }

}
