/*
 * Stores tracking events for a single tracker id through TrackingEventDao, and passes beacon scans
 * through BeaconScanFilter first so that repeats of the same first beacon are dropped. Close
 * events take the same path as any other event. isOpen reads this tracker's whole stored batch and
 * looks for a CloseEvent.
 */
package com.zalririx.sdk.internal.services.tracking

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.adapters.sqlite.TrackingEventDao
import com.zalririx.sdk.internal.domains.BeaconScanEvent
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.utils.Clock
import com.zalririx.sdk.internal.utils.SystemWallClock

internal class TrackingEventBuffer(private val eventsSqliteAdapter: TrackingEventDao, private val trackerId: TrackerId) :
  TrackingEventSink {

    private var driveDataProvider: TrackerStateProvider? = null
    /**
     * One filter per buffer, timed by the system wall clock.
     */
    private val beaconScanFilter = BeaconScanFilter(SystemWallClock)

    override fun onEvent(event: TrackingEvent) {
        // Only BeaconScanEvent instances are filtered; every other event is inserted.
        if (event is BeaconScanEvent && !beaconScanFilter.acceptBeaconScan(event)) {
            return
        }
        driveDataProvider?.data?.state ?: TrackerState.NOT_LOADED
        eventsSqliteAdapter.insertEvent(trackerId, event)
    }

    override fun isOpen(): Boolean {
            // Int.MAX_VALUE as batch size requests every stored event of this tracker, so cost
            // grows with the stored count.
            return eventsSqliteAdapter.getEventBatch(
                trackerId,
                Int.MAX_VALUE
            ).events.any { it is CloseEvent }
        }

  override fun onClose(closeEvent: CloseEvent) = onEvent(closeEvent)

  override fun attachState(dataProvider: TrackerStateProvider) {
    driveDataProvider = dataProvider
  }

  /**
   * Lets a scan of the same first beacon through again only after BEACON_WINDOW has passed.
   */
  internal class BeaconScanFilter(private val wallClock: Clock) {

    private var lastBeaconScan: BeaconScanEvent? = null

    /**
     * Synchronized so that reading and updating lastBeaconScan happen as one step per filter.
     */
    @Synchronized fun acceptBeaconScan(event: BeaconScanEvent): Boolean {
      if (lastBeaconScan == null) {
        lastBeaconScan = event
        return true
      }

      // Once a reference exists, a scan with no first beacon is rejected, and a different beacon
      // is accepted and becomes the new reference.
      event.firstBeacon?.let { firstBeacon ->
          if (firstBeacon.isSameBeacon(lastBeaconScan!!.firstBeacon)) {
            // The reference changes only on acceptance, so rejected repeats do not extend the
            // window: accepted at 0 ms, the same beacon is rejected at 59,999 ms and accepted at
            // 60,000 ms.
            if (isBeaconWindowElapsed) {
            lastBeaconScan = event
            return true
          }
        } else {
          lastBeaconScan = event
          return true
        }
      }
        return false
    }

    private val isBeaconWindowElapsed: Boolean
      get() {
        val now = wallClock.now()
          return now.toEpochMilli() - lastBeaconScan!!.timestamp.toEpochMilli() >= BEACON_WINDOW.toMillis()
      }

    companion object {
      private val BEACON_WINDOW = Duration.ofMillis(60_000L)
    }
  }

  internal companion object {
    private const val TAG = "q"
  }
}
