/*
 * Maps a PositioningAccuracyLevel to a polling interval and, for Play Services, to a full
 * LocationRequest; the GPS provider uses the same getIntervalMillis, so both paths poll at
 * matching rates.
 */
package com.zalririx.sdk.internal.services.position

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.google.android.gms.location.LocationRequest

internal object LocationRequestFactory {

    fun createLocationRequest(positioningAccuracyLevel: PositioningAccuracyLevel): LocationRequest =
        getIntervalMillis(positioningAccuracyLevel).let { intervalMillis ->
            LocationRequest.Builder(intervalMillis).apply {
                // The minimum interval equals the requested one, e.g. HIGH gives 2000 ms for both,
                // so updates should not arrive faster than requested; distance 0 turns off
                // distance filtering.
                setMinUpdateIntervalMillis(intervalMillis)
                setMinUpdateDistanceMeters(0f)
                setPriority(positioningAccuracyLevel.toPriority())
            }.build()
        }

    private fun PositioningAccuracyLevel.toPriority(): Int =
        when (this) {
            PositioningAccuracyLevel.HIGH -> LocationRequest.PRIORITY_HIGH_ACCURACY
            PositioningAccuracyLevel.BALANCED -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }

    fun getIntervalMillis(positioningAccuracyLevel: PositioningAccuracyLevel): Long =
        when (positioningAccuracyLevel) {
            PositioningAccuracyLevel.HIGH -> 2000L
            PositioningAccuracyLevel.BALANCED -> 15000L
        }
}
