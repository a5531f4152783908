/*
 * Runs the be-out countdown for a journey's tracker as a synchronized state machine that moves
 * between Idle, Tracking and Planned. Journey changes arrive through onJourneyState, pushed status
 * through handleNotification, polled status through pollStatus, and timer ticks through the
 * Scheduler's flow, and each one becomes an event passed to handleEvent. While tracking, a newer
 * out status plans a countdown and arms the Scheduler. Reaching the planned time performs the
 * countdown, sometimes after one fresh poll, while an in status, the end of the journey or a user
 * abort cancels it. Each change of plan is reported to the registered listeners and to the
 * BeOutController.
 */
package com.zalririx.sdk.internal.services.beout

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutAbortReason
import com.zalririx.sdk.api.services.beout.BeOutInOutStatus
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.beout.BeOutServiceListener
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.beout.BeOutTransition
import com.zalririx.sdk.internal.domains.trackerclientoptions.BeOutPollingIntervalTrackerClientOption
import com.zalririx.sdk.internal.services.beout.BeOutMachineEvent.JourneyChanged
import com.zalririx.sdk.internal.services.beout.BeOutMachineEvent.Notification
import com.zalririx.sdk.internal.services.beout.BeOutMachineEvent.PollDue
import com.zalririx.sdk.internal.services.beout.BeOutMachineEvent.Tick
import com.zalririx.sdk.internal.services.beout.BeOutMachineEvent.UserAbort
import com.zalririx.sdk.internal.services.beout.BeOutMachineState
import com.zalririx.sdk.internal.services.beout.BeOutMachineState.Idle as IdleState
import com.zalririx.sdk.internal.services.beout.BeOutMachineState.Planned as PlannedState
import com.zalririx.sdk.internal.services.beout.BeOutMachineState.Tracking as TrackingState
import com.zalririx.sdk.internal.services.scheduling.Scheduler
import com.zalririx.sdk.internal.services.tracking.TrackerConfig
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.zalririx.sdk.internal.utils.addDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The constructor registers with the controller and starts collecting ticks, so events can arrive
 * as soon as construction ends.
 */
internal class BeOutServiceImpl(
    private val servicePort: BeOutHttpAdapter,
    private val trackingServicePort: BeOutController,
    private val ticker: Scheduler,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: CoroutineDispatchers,
) : BeOutService, BeOutStateListener {

    /**
     * It is an inner class so that it can call pollStatus and dispatchTransition and use the outer
     * ticker and trackingServicePort.
     */
    inner class BeOutStateMachine(initialState: BeOutMachineState = IdleState) {
        var state: BeOutMachineState = initialState
            private set
        /**
         * Holds the updatedAt of the last matching notification. Older notifications are dropped,
         * and only strictly newer ones plan or replan a countdown.
         */
        private var lastUpdate: Instant = Instant.ofEpochMilli(0)

        /**
         * Replaced by the tracker's startDelay on entering Tracking, and then used as the gap
         * between periodic polls.
         */
        private var pollInterval: Duration = BeOutPollingIntervalTrackerClientOption.DEFAULT_POLL_INTERVAL
        /**
         * Time at or after which a Tick polls. Each poll moves it to now plus pollInterval.
         */
        private var nextPollAt: Instant = Instant.ofEpochMilli(0)
        /**
         * Ticker time in milliseconds when a matching notification was last handled. It is read by
         * isPollIntervalElapsed.
         */
        private var lastPollMillis: Long = 0

        /**
         * Set by a PollDue that asked for a fresh status. The answering notification or a failed
         * request then lets the countdown be performed.
         */
        private var pollPending = false

        /**
         * The ticker's current time is compared with the value stored on the last matching
         * notification, so this measures the time since the last status update.
         */
        private fun isPollIntervalElapsed(): Boolean =
            ticker.now().toEpochMilli() - lastPollMillis > NETWORK_TIMEOUT_MILLIES

        /**
         * Synchronized on the machine so that ticks on the main dispatcher, polls on the io
         * dispatcher and push callbacks run one at a time. The monitor is reentrant, which the
         * Tick branch and the error path in pollStatus rely on when they call this again on the
         * same thread.
         */
        @Synchronized
        fun handleEvent(event: BeOutMachineEvent) {
            // Applies in every state. An equal updatedAt passes, and the Planned branch treats it
            // as a repeat of the same update.
            if (event is Notification && event.payload.updatedAt < lastUpdate) {
                return
            }

            when (val s = state) {
                is IdleState -> {
                    when (event) {
                        is JourneyChanged -> {
                            // The cast gives null for any other journey state, so only a Tracking
                            // state with an enabled tracker leaves Idle.
                            val tracker = (event.state as? JourneyStateWithTracker.Tracking)?.tracker
                            if (tracker != null && tracker.isEnabled) {
                                state = TrackingState(tracker)
                                pollInterval = tracker.startDelay
                                // A non-positive start delay pushes nextPollAt to the far future,
                                // so ticks never poll. Otherwise nextPollAt keeps its value, which
                                // is epoch zero before any poll. The first Tick then polls at
                                // once, and later ticks poll every startDelay, for example 30 s
                                // apart.
                                if (pollInterval.toMillis() <= 0) {
                                    nextPollAt = Instant.ofEpochMilli(Long.MAX_VALUE)
                                }
                            }
                        }

                        else -> {}
                    }
                }

                is TrackingState -> {
                    when (event) {
                        is Notification -> {
                            // Notifications for another tracker are ignored and leave lastUpdate
                            // untouched.
                            if (event.payload.trackerId == s.tracker.trackerId) {
                                if (event.payload.status == BeOutInOutStatus.out && event.payload.updatedAt > lastUpdate) {
                                    planCountdown(event, s.tracker)
                                }

                                // Set after the check above, so that the check compares against
                                // the previous value. An in status or a repeat only refreshes
                                // these timestamps.
                                lastUpdate = event.payload.updatedAt
                                lastPollMillis = ticker.now().toEpochMilli()
                            }
                        }

                        is JourneyChanged -> {
                            val tracker = (event.state as? JourneyStateWithTracker.Tracking)?.tracker
                            // A TrackingIdle state keeps the current tracker. So does a Tracking
                            // state, even when it carries another tracker.
                            if (tracker == null && event.state !is JourneyStateWithTracker.TrackingIdle) {
                                state = IdleState
                            }
                        }

                        Tick -> {
                            if (ticker.now() >= nextPollAt) {
                                // The next poll time moves forward before polling. A null
                                // trackerId returns from handleEvent with no request made.
                                nextPollAt = addDuration(ticker.now(), pollInterval)
                                pollStatus(s.tracker.trackerId?.value() ?: return)
                            }
                        }

                        else -> {}
                    }
                }

                is PlannedState -> {
                    when (event) {
                        is Notification -> {
                            if (event.payload.trackerId == s.tracker.trackerId) {
                                // An in status cancels the plan and returns to Tracking, not Idle.
                                // The ticker is stopped so no PollDue follows.
                                if (event.payload.status == BeOutInOutStatus.`in`) {
                                    state = TrackingState(s.tracker)
                                    ticker.stop()
                                    val reason = BeOutAbortReason.systemInitiated
                                    dispatchTransition(
                                        BeOutTransition.Aborted(
                                            targetState = BeOutState.NotPlanned,
                                            reason = reason
                                        )
                                    )
                                    trackingServicePort.abort(reason)
                                } else if (event.payload.updatedAt > lastUpdate) {
                                    ticker.stop()
                                    planCountdown(event, s.tracker)
                                } else if (pollPending || ticker.now() >= s.at) {
                                    trackingServicePort.logEvent(
                                        if (pollPending) {
                                            "timer completed, update was stale and got same update"
                                        } else {
                                            "timer did NOT complete, but time already exceeded planned time when we got the same update"
                                        }
                                    )
                                    pollPending = false
                                    performPlanned(s)
                                }

                                lastUpdate = event.payload.updatedAt
                                lastPollMillis = ticker.now().toEpochMilli()
                                // Cleared after every matching notification, including the abort
                                // and replan cases, so a later PollDue starts fresh.
                                pollPending = false
                            }
                        }

                        PollDue -> {
                            // If the last status is older than NETWORK_TIMEOUT_MILLIES, the
                            // countdown is not performed straight away. Instead a fresh status is
                            // requested, and performing waits for the answering Notification,
                            // which may abort or replan, or for that request to fail.
                            if (isPollIntervalElapsed() && !pollPending) {
                                // Example: the last status was handled at 10:00:00. A countdown
                                // due at 10:00:45 gives 45000 ms, which is under the limit, so it
                                // performs at once. One due at 10:01:30 gives 90000 ms, so it
                                // polls first.
                                pollPending = true
                                pollStatus(s.tracker.trackerId?.value() ?: return)
                            } else {
                                // A second PollDue while a request is pending, sent from the error
                                // path in pollStatus, performs without waiting further.
                                pollPending = false
                                performPlanned(s)
                            }
                        }

                        is JourneyChanged -> {
                            val tracker = (event.state as? JourneyStateWithTracker.Tracking)?.tracker
                            if (tracker == null && event.state !is JourneyStateWithTracker.TrackingIdle) {
                                // Leaving the journey while planned goes straight to Idle, unlike
                                // the in-status abort.
                                state = IdleState
                                ticker.stop()
                                val reason = BeOutAbortReason.systemInitiated
                                dispatchTransition(
                                    BeOutTransition.Aborted(
                                        targetState = BeOutState.NotPlanned,
                                        reason = reason
                                    )
                                )
                                trackingServicePort.abort(reason)
                            }
                        }

                        UserAbort -> {
                            // Reached through the abort lambda of BeOutState.Planned. Returning to
                            // Tracking lets a later out status plan again.
                            state = TrackingState(s.tracker)
                            ticker.stop()
                            val reason = BeOutAbortReason.userInitiated
                            dispatchTransition(
                                BeOutTransition.Aborted(
                                    targetState = BeOutState.NotPlanned,
                                    reason = reason
                                )
                            )
                            trackingServicePort.abort(reason)
                        }

                        Tick -> {
                            val now = ticker.now()
                            // Once the time is due, ticks stop and PollDue is handled inside this
                            // same synchronized call. Before that, periodic polls go on at
                            // pollInterval.
                            if (now >= s.at) {
                                ticker.stop()
                                this.handleEvent(PollDue)
                            } else if (now >= nextPollAt) {
                                nextPollAt = addDuration(now, pollInterval)
                                pollStatus(s.tracker.trackerId?.value() ?: return)
                            }
                        }
                    }
                }
            }
        }

        /**
         * The target is counted from the ticker's now, not from updatedAt: a 5-minute countdown
         * received at 10:00 gives 10:05. The state is set before listeners are notified, so
         * beOutState reads Planned during their callbacks.
         */
        private fun planCountdown(event: Notification, tracker: TrackerConfig) {
            val at = addDuration(ticker.now(), event.payload.countdownDuration)
            state = PlannedState(tracker, at)
            ticker.scheduleAt(at)

            val beOutState = BeOutState.Planned(
                at = at,
                abort = { handleEvent(UserAbort) }
            )

            dispatchTransition(
                BeOutTransition.Scheduled(targetState = beOutState)
            )

            trackingServicePort.scheduleAt(at)
        }

        /**
         * Blocks the calling thread on awaitPayload while still holding the machine's monitor, so
         * every other event waits until it returns.
         */
        private fun performPlanned(planned: PlannedState) {
            state = TrackingState(planned.tracker)

            dispatchTransition(BeOutTransition.Performed(targetState = BeOutState.NotPlanned))

            runBlocking {
                trackingServicePort.awaitPayload()
            }
        }
    }

    /**
     * Separate from the machine's lastUpdate. It only decides which polled payloads are forwarded
     * to onPollReceived, and it is guarded by the service's monitor.
     */
    private var lastUpdatedAt = Instant.ofEpochMilli(0)
    private val stateMachine = BeOutStateMachine()

    /**
     * The set is iterated under its own lock in dispatchTransition. A listener must not register
     * or unregister from inside handleTransition, because that changes the set while it is being
     * iterated.
     */
    private val listeners: MutableSet<BeOutServiceListener> = mutableSetOf()

    /**
     * Built fresh on each read, and Idle and Tracking both read as NotPlanned. The abort lambda
     * sends UserAbort, which only has an effect while still Planned.
     */
    override val beOutState: BeOutState get() {
        return when (val stateMachineState = stateMachine.state) {
            is IdleState -> BeOutState.NotPlanned
            is PlannedState -> BeOutState.Planned(stateMachineState.at) {
                stateMachine.handleEvent(UserAbort)
            }

            is TrackingState -> BeOutState.NotPlanned
        }
    }

    init {
        trackingServicePort.setStateListener(this)

        // Collection runs on the main dispatcher for the life of sdkScope, and each emission
        // becomes a Tick.
        sdkScope.launch(dispatcherProvider.mainDispatcher()) {
            ticker.flow.collect { stateMachine.handleEvent(Tick) }
        }
    }

    override fun registerBeOutServiceListener(listener: BeOutServiceListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    override fun unregisterBeOutServiceListener(listener: BeOutServiceListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /**
     * The request is launched without waiting. Its payload enters the machine as a Notification
     * first, and it is forwarded to onPollReceived only if it is newer than any payload forwarded
     * before.
     */
    private fun pollStatus(trackerId: String) {
        sdkScope.launch(dispatcherProvider.ioDispatcher()) {
            try {
                trackingServicePort.logEvent("requesting status")

                val payload = servicePort.fetchBeOutStatus(trackerId)
                stateMachine.handleEvent(Notification(payload))
                synchronized(this@BeOutServiceImpl) {
                    if (payload.updatedAt > lastUpdatedAt) {
                        trackingServicePort.onPollReceived(payload)
                        lastUpdatedAt = payload.updatedAt
                    }
                }
            } catch (e: Exception) {
                trackingServicePort.logEvent("Error polling: ${e.message}")
                // On failure, a due Planned countdown gets another PollDue, which performs it
                // because pollPending is still set. Holding the machine's monitor keeps the state
                // from changing between the check and the event.
                synchronized(stateMachine) {
                    val s = stateMachine.state
                    if (s is PlannedState && ticker.now() >= s.at) {
                        stateMachine.handleEvent(PollDue)
                    }
                }
            }
        }
    }

    override fun handleNotification(payload: BeOutNotificationPayload) {
        // The controller sees the push even when the machine then drops it as stale.
        trackingServicePort.onPushReceived(payload)
        stateMachine.handleEvent(Notification(payload))
    }

    override fun onJourneyState(state: JourneyStateWithTracker) {
        stateMachine.handleEvent(JourneyChanged(state))
    }

    /**
     * Called from inside handleEvent, so listeners run while the machine's monitor is held. A
     * listener calling abort on the same thread re-enters the machine.
     */
    private fun dispatchTransition(transition: BeOutTransition) {
        synchronized(listeners) {
            listeners.forEach { listener ->
                listener.handleTransition(transition)
            }
        }
    }

    companion object {
        // Age of the last status update after which a due countdown requests a fresh status first
        private const val NETWORK_TIMEOUT_MILLIES = 60_000L
    }
}
