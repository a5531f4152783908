/*
 * Fixed set of status values a position provider can report.
 */
package com.zalririx.sdk.internal.domains

internal enum class PositionProviderStatus {
    ENABLED,
    DISABLED,
    FAILED,
    NO_PERMISSION,
    RESOLUTION_REQUIRED,
    SETTINGS_CHANGE_UNAVAILABLE
}
