/*
 * Enumerates the possible reasons for a journey checkout, including an UNKNOWN value.
 */
package com.zalririx.sdk.api.domains.journey.v3

enum class JourneyCheckoutReason {
    BE_OUT,
    TRACKING_IDLE,
    USER_ACTION,
    BACKEND_AUTO_CLOSE,
    BACKEND_ZOMBIE_CLOSE,
    UNKNOWN
}
