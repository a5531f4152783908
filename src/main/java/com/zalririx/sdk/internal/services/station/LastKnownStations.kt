/*
 * Caches the latest beacon and position station results; it counts as empty only when both are
 * null.
 */
package com.zalririx.sdk.internal.services.station

data class LastKnownStations (
    var byPosition: TimedStationsWithPosition?,
    var byBeacon: TimedStationsWithBeacon?
) {
    fun isEmpty() = byPosition == null && byBeacon == null
}
