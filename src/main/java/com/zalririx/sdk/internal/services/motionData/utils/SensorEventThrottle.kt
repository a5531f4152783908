package com.zalririx.sdk.internal.services.motionData.utils

import android.hardware.SensorEvent

/**
 * Class to reduce the number of sensor events emitted per second.
 */
internal class SensorEventThrottle(sampleRate: Int) {
  /**
   * Integer division, so a sampleRate of 3 gives 333,333,333 ns; zero throws ArithmeticException
   * and a negative rate lets every event through.
   */
  private val intervalNanos: Long = 1_000_000_000L / sampleRate
  private var lastTimestamp = 0L

  /**
   * Filter the [event] input event, returning it if the elapsed time since the last emitted event
   * is at least the specified time interval between samples, and null otherwise.
   */
  fun throttle(event: SensorEvent): SensorEvent? {
    val eventTimestamp: Long = event.timestamp
    // Starting from 0 means the first event always passes, since sensor timestamps are positive
    // nanosecond counts.
    val elapsedTime: Long = eventTimestamp - lastTimestamp
    return if (elapsedTime >= intervalNanos) {
      lastTimestamp = eventTimestamp
      event
    } else {
      null
    }
  }
}
