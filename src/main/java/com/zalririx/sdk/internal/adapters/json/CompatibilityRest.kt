/*
 * Lists client compatibility states, read and written through CompatibilitySerializer, and maps
 * them to journey-tracking not-ready reasons.
 */
package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.utils.CompatibilitySerializer
import kotlinx.serialization.Serializable

@Serializable(CompatibilitySerializer::class)
@Suppress("UNUSED")
internal enum class CompatibilityRest {
    LATEST,
    OLD,
    UNSUPPORTED,
    UNKNOWN,
    ERROR,
    ;

    /**
     * Only UNSUPPORTED blocks readiness, as EXPIRED_CLIENT; the other four states return null.
     */
    fun toNotReadyReason(): JourneyTracking.NotReadyReason? {
        return when (this) {
            UNSUPPORTED -> JourneyTracking.NotReadyReason.EXPIRED_CLIENT
            else -> null
        }
    }
}
