/*
 * Implements the sealed StateMachineEvent from the same package, carrying provider enablement,
 * accuracy fitness and location permission together.
 */
package com.zalririx.sdk.internal.stateMachine.domains

import com.zalririx.sdk.api.utils.LocationPermissionChecker

internal data class PositionProviderStatusChangedEvent(
    val enabled: Boolean,
    val isAccuracyAppropriate: Boolean,
    val locationPermission: LocationPermissionChecker.LocationPermission
) : StateMachineEvent
