/*
 * Decides whether station lookup is enabled. An override set by requestStationLookup wins; without
 * one, lookup is on during an active journey or when quick-start lookup is configured.
 */
package com.zalririx.sdk.internal.services.state

import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import java.util.Objects

class StationLookupInformer(
    private val zalririxSdkParameters: ZalririxSdkParameters,
    private val journeyStateInformer: JourneyStateHolder
) {
    private var quickStartOverride: Boolean? = null

    fun isStationLookupEnabled(): Boolean =
        quickStartOverride
            ?: (journeyStateInformer.isJourneyActive() || zalririxSdkParameters.quickStartStationLookup)

    fun requestStationLookup(enabled: Boolean): StationLookupManagementError? {
        Objects.toString(journeyStateInformer.state)
        // A request that matches the current effective value succeeds without setting the
        // override, and a change is refused while a journey is active. Once set, the override also
        // outranks a journey that starts later.
        if (enabled == isStationLookupEnabled()) return null

        if (journeyStateInformer.isJourneyActive()) {
            Objects.toString(journeyStateInformer.state)
            return StationLookupManagementError.StationLookupProhibitedDuringTracking
        }

        quickStartOverride = enabled
        return null
    }

    companion object {
        private const val TAG = "b"
    }
}
