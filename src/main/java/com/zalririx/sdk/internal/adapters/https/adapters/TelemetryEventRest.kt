/*
 * Wire form of one telemetry event, with its creation time serialized as a string.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.utils.InstantStringSerializer
import kotlinx.serialization.Serializable

@Serializable
data class TelemetryEventRest(
    val type: String,
    @Serializable(with = InstantStringSerializer::class) val createdAt: Instant,
    val data: String
)
