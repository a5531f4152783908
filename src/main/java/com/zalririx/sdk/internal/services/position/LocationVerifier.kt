/*
 * Decides whether mocked locations count, using an enabled flag and an allowMock flag that enable
 * sets and reset clears together.
 */
package com.zalririx.sdk.internal.services.position

import android.location.Location
import android.os.Build
import com.zalririx.sdk.internal.domains.LocationProvider
import com.zalririx.sdk.internal.domains.events.PositionEvent

internal class LocationVerifier {
    private var enabled = false
    private var allowMock = false

    internal fun enable(allowMock: Boolean) {
        enabled = true
        this.allowMock = allowMock
    }

    internal fun reset() {
        enabled = false
        allowMock = false
    }

    internal fun isAcceptedEvent(positionEvent: PositionEvent): Boolean {
        // True only when both flags are set and the event is not mocked; after reset it is false
        // for every event.
        return allowMock && enabled && !positionEvent.isLocationMocked
    }

    internal fun isPermittedEvent(positionEvent: PositionEvent): Boolean {
        // Reduces to not mocked or enabled: a real fix always passes, and a mocked fix passes only
        // after enable, whatever allowMock is.
        return !positionEvent.isLocationMocked || (positionEvent.isLocationMocked && enabled)
    }

    internal fun classifyLocation(location: Location): LocationProvider = when {
        isMockLocation(location) -> LocationProvider.MOCK
        else -> LocationProvider.UNKNOWN
    }

    private fun isMockLocation(location: Location): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) location.isMock else location.isFromMockProvider
}
