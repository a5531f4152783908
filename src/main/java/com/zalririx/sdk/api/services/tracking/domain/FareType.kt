package com.zalririx.sdk.api.services.tracking.domain

import kotlinx.serialization.Serializable

/**
 * The fare a traveller pays.
 */
@Serializable
enum class FareType {
    full,
    reduced,
    child,
    youth,
    senior
}
