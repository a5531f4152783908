/*
 * Enumerates the NonPTTransportType values for a journey, with an UNKNOWN entry beside the two
 * concrete modes.
 */
package com.zalririx.sdk.api.domains.journey.v3

enum class NonPTTransportType {
    PEDESTRIAN,
    CAR,
    UNKNOWN
}
