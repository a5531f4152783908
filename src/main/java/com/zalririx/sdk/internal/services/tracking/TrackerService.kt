/*
 * Exposes one tracker's state and settings over a TrackingService manager and passes commands on
 * to it. The manager pushes TrackerDataX snapshots into onTrackerDataX, which stores the snapshot
 * and then notifies the optional TrackerEventListener. Each data-backed getter reads that snapshot
 * through withTrackerData, so it yields null until a full TrackerData arrives. Timing and feature
 * settings come from the snapshot's client options, with defaults when an option is absent, and
 * check-in, checkout and pause are gated on the current state.
 */
package com.zalririx.sdk.internal.services.tracking

import android.app.Notification
import android.util.Log

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.ApiException2 as ApiException
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TicketClosedEvent
import com.zalririx.sdk.internal.domains.events.TicketOpenedEvent
import com.zalririx.sdk.internal.domains.trackerclientoptions.BackgroundHighAccuracyTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.BeOutEnabledClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.BeOutPollingIntervalTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.SyncIntervalTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackingIdleTimerClientOption
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataNotLoaded
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataPreCheckIn
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import com.zalririx.sdk.internal.services.tracking.listeners.TrackerDataListener
import com.zalririx.sdk.internal.services.tracking.listeners.TrackerEventListener

import kotlin.coroutines.resume

internal class TrackerService(
  private val trackersManager: TrackingService,
  private val serverClock: SyncService
) :
  TrackerConfig, TrackerDataListener {

  /**
   * Optional receiver of state changes, errors and warnings; with null, these callbacks are
   * dropped.
   */
  private var trackerListener: TrackerEventListener? = null
  /**
   * Starts as TrackerDataNotLoaded, so data-backed getters return null and client options fall
   * back to defaults until a TrackerData arrives.
   */
  private var trackerData: TrackerDataX = TrackerDataNotLoaded

  init {
    // Registering here lets the manager deliver snapshots, errors and warnings to this instance
    // from construction on.
    trackersManager.addListener(this)
  }

  override fun addTicketClosedEvent() {
    // Ticket events are stamped with the server-synchronised clock and handed to the manager, not
    // kept here.
    trackersManager.onEvent(TicketClosedEvent(serverClock.timer))
  }

  override fun addTicketOpenedEvent() {
    trackersManager.onEvent(TicketOpenedEvent(serverClock.timer))
  }

  /**
   * Calls the manager while the tracker is not loaded yet or still checking in.
   * @return true if the manager was called, otherwise false
   */
  fun startIfPending(): Boolean {
    trackerState.name
    // Only NOT_LOADED and CHECK_IN reach the manager call; every other state returns false without
    // calling it.
    return when(trackerState) {
      TrackerState.NOT_LOADED, TrackerState.CHECK_IN -> {
        trackersManager.stop()
        true
      }
      else -> false
    }
  }

  override val checkInStationName: String?
    get() = withTrackerData {
      checkInStationNameIfCheckedIn
    }

  override val communityId: CommunityId?
    get() = withTrackerData {
      communityId
    }

  /**
   * Takes the first matching option's strategy; with no such option, or before data is loaded, the
   * default strategy applies.
   */
  val backgroundHighAccuracyStrategy: BackgroundHighAccuracyStrategyName
    get() = clientOptions
      .filterIsInstance<BackgroundHighAccuracyTrackerClientOption>()
      .firstOrNull()
      ?.highAccuracyStrategyName
      ?: BackgroundHighAccuracyStrategyName.default


  override val externalData: Map<String, String>?
    get() = withTrackerData {
      externalDataCopy
    }

  override val trackerElapsedTime: Duration?
    get() = withTrackerData {
      elapsedTime
    }

  override val trackerId: TrackerId?
    get() {
      return withTrackerData {
        id
      }
    }

  override val trackerStartTime: Instant?
    get() {
      return withTrackerData {
        checkedInAt
      }
    }

  override val trackerState: TrackerState
    get() {
      return trackerData.state
    }

  override val travelAuthorisationsAndTravellers
    get() = withTrackerData {
      travelAuthorisationsWhileTracking
    }

  override val stopDelay: Duration
    get() {
      // Falls back to 180,000 ms, three minutes, when no TrackingIdleTimerClientOption is present.
      return clientOptions
        .filterIsInstance<TrackingIdleTimerClientOption>()
        .firstOrNull()
        ?.trackingIdleTimer
        ?: Duration.ofMillis(180_000L)
    }

  override val isEnabled: Boolean
    get() {
      // The mere presence of a BeOutEnabledClientOption turns this on; its contents are not read.
      return clientOptions
        .filterIsInstance<BeOutEnabledClientOption>()
          .firstOrNull() != null
    }

  override val checkInterval: Duration
    get() {
      // syncInterval is read as milliseconds, so 5000 becomes a five-second Duration; with no
      // option, DEFAULT_SYNC_INTERVAL is used.
      return clientOptions
        .filterIsInstance<SyncIntervalTrackerClientOption>()
        .firstOrNull()
        ?.syncInterval
        ?.let { Duration.ofMillis(it.toLong()) }
        ?: SyncIntervalTrackerClientOption.DEFAULT_SYNC_INTERVAL
    }

  override val startDelay: Duration
    get() {
      return clientOptions
        .filterIsInstance<BeOutPollingIntervalTrackerClientOption>()
        .firstOrNull()
        ?.beOutPollingInterval
        ?.let { Duration.ofMillis(it.toLong()) }
        ?: BeOutPollingIntervalTrackerClientOption.DEFAULT_POLL_INTERVAL
    }

  private val clientOptions: Set<*>
    get() {
      // Empty when no TrackerData is loaded, which sends every option lookup above to its default.
      return withTrackerData {
        clientOptions
      } ?: emptySet<Any>()
    }

  fun setNotification(notification: Notification) {
    trackersManager.setServiceNotification(notification)
  }

  fun setTrackerListener(listener: TrackerEventListener?) {
    trackerListener = listener
  }

  fun setTrackerData(trackerData: TrackerDataX) {
    // Replaces the snapshot without notifying the listener; onTrackerDataX both stores and
    // notifies.
    this.trackerData = trackerData
  }

  @Throws(InterruptedException::class)
  fun checkIn(checkInParams: CheckInParamsWithPositions) {
    trackerState
    // Delegates only in CHECK_IN; otherwise the suspended caller is resumed at once with
    // CheckInError.InvalidState so it is not left waiting.
    if (TrackerState.CHECK_IN == trackerState) {
      trackersManager.checkIn(checkInParams)
    } else {
      checkInParams.continuation.resume(CheckInError.InvalidState)
    }
  }

  fun checkout(checkoutReason: CheckoutReason) {
    trackerState
    // Has no effect unless data is loaded and its state is TRACKING.
    withTrackerData { checkoutTracker(checkoutReason) }
  }

  fun setPaused(paused: Boolean) {
    trackerState

    val result = withTrackerData { applyPaused(paused) }
    // Null means either no TrackerData is loaded or applyPaused saw NOT_LOADED or CHECK_IN; the
    // CHECKOUT, CLOSING and CLOSED branches yield Log.d's non-null Int, so they do not throw.
    if (result == null) {
      throw IllegalStateException("Tracker must be in TrackerState.TRACKING state, now in: $trackerState")
    }
  }

  override fun onTrackerDataX(trackerDataX: TrackerDataX) {
    // Stored before the listener runs, so getters called from within the callback already see the
    // new snapshot.
    setTrackerData(trackerDataX)
    trackerState.name
    trackerId

    trackerListener?.onTrackerState(this, trackerDataX, trackerState)
  }

  override fun onTrackerData(
    trackerData: TrackerData?,
    apiException: ApiException
  ) {
    trackerData
    trackerListener?.onTracker(this, apiException)
  }

  override fun onWarning(trackerWarning: TrackerWarning) {
    trackerWarning
    trackerListener?.onWarning(trackerWarning)
  }

  private fun <R: Any?> withTrackerData(f: TrackerData.() -> R): R? {
    // Exhaustive over TrackerDataX: a full TrackerData runs f as receiver, while the not-loaded
    // and pre-check-in markers yield null.
    return when(val trackerData = trackerData) {
      is TrackerData -> trackerData.f()
      TrackerDataNotLoaded, TrackerDataPreCheckIn -> null
    }
  }

  private val TrackerData.elapsedTime: Duration
    get() = checkedInAt.durationTo(serverClock.timer.time)

  private val TrackerData.checkInStationNameIfCheckedIn: String?
    get() = when {
      // Compares by TrackerState declaration order, so the name shows only for states declared
      // after CHECK_IN.
      this.state > TrackerState.CHECK_IN -> this.checkInStationName
      else -> null
    }

  private val TrackerData.externalDataCopy: Map<String, String>?
    get() = this.externalData?.toMap()

  private fun TrackerData.checkoutTracker(reason: CheckoutReason) {
    if (this.state == TrackerState.TRACKING) trackersManager.checkout(this, reason)
  }

  // Returns null when the tracker has not reached the tracking state yet.
  private fun TrackerData.applyPaused(paused: Boolean): Any? =
    when (trackerState) {
      TrackerState.TRACKING -> this.let { trackData ->
        trackersManager.setActive(trackData, paused)
      }
      TrackerState.CHECKOUT, TrackerState.CLOSING, TrackerState.CLOSED -> {
        Log.d("Tracker", "Checkout ignored, because tracker is in $state state")
      }
      TrackerState.NOT_LOADED, TrackerState.CHECK_IN -> null
    }

  private val TrackerData.travelAuthorisationsWhileTracking
    get() = when {
      // Returned only in TRACKING; every other state gives null.
      this.state == TrackerState.TRACKING -> this.travelAuthorisationsAndTravellers
      else -> null
    }
}
