/*
 * Closed set of station lookup errors; its only case is lookup refused during tracking.
 */
package com.zalririx.sdk.api.domains

sealed interface StationLookupManagementError {
    data object StationLookupProhibitedDuringTracking : StationLookupManagementError
}
