/*
 * Turns the user's client options into settings on the location verifier and the position
 * provider. It makes one verifier choice from two options, with a reset as the default, then makes
 * three independent checks that each call a position provider method.
 */
package com.zalririx.sdk.internal.services.user

import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.services.position.LocationSource
import com.zalririx.sdk.internal.services.position.PositionProvider

internal class LocationOptionsHandler(
    private val positionMonitor: PositionProvider,
    private val locationVerifier: LocationVerifier
) : UserSetReceiver {
    override fun handleSet(userClientOptions: Set<UserClientOption>) {
        // mockLocations wins if both it and mixedLocations are present. With neither option, the
        // verifier is reset, so a set without them undoes an earlier enable.
        if (userClientOptions.contains(UserClientOption.of("mockLocations"))) {
            locationVerifier.enable(true)
        } else if (userClientOptions.contains(UserClientOption.of("mixedLocations"))) {
            locationVerifier.enable(false)
        } else {
            locationVerifier.reset()
        }
        // These three checks are independent, so a set holding all three options triggers all
        // three calls, in this order.
        if (userClientOptions.contains(UserClientOption.of("testLocations"))) {
            positionMonitor.setListener(LocationSource.FAKE)
        }
        if (userClientOptions.contains(UserClientOption.of("sendAllLocations"))) {
            positionMonitor.resetState()
        }
        if (userClientOptions.contains(UserClientOption.of("useLocationElapsedTime"))) {
            positionMonitor.requestUpdate()
        }
    }

}
