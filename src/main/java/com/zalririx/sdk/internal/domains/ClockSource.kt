/*
 * Lists where clock synchronization came from and routes serialization of these values through a
 * custom serializer.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.utils.ClockSourceSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Represents the source of clock synchronization used.
 */
public enum class ClockSource {
    CLIENT,
    SERVER,
    CLIENT_SERVER,
    CLIENT_SERVER_FIXED_OFFSET,
    UNKNOWN,
    ;

    public companion object {
        /**
         * Each call returns the same ClockSourceSerializer reference.
         */
        public fun serializer(): KSerializer<ClockSource> {
            return ClockSourceSerializer
        }
    }
}
