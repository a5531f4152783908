package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.internal.services.tracking.domain.TrackerIdRest

/**
 * Identifies a tracker (one journey) on the server.
 */
interface TrackerId {
    fun value(): String

    companion object {
        /**
         * Creates a tracker id from its raw value; an empty value is rejected.
         */
        @JvmStatic
        fun create(value: String): TrackerId = TrackerIdRest(value)
    }
}
