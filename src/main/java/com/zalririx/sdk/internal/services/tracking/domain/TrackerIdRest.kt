/*
 * Serializable TrackerId holding a string that must be non-empty.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.serialization.Serializable

@Serializable
internal data class TrackerIdRest(
    val value: String,
) : TrackerId {

    init {
        // Empty input throws IllegalArgumentException; whitespace-only strings still pass.
        require(value.isNotEmpty()) { "Argument can't be empty" }
    }

    override fun value(): String = value
}
