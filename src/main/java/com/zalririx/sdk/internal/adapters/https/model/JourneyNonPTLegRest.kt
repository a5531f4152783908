/*
 * Serializable NonPT journey leg with start and end instants and a transport type, extending
 * JourneyLegRest and implementing JourneyNonPTLeg.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyNonPTLeg
import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * TYPE serves as the class discriminator that kotlinx.serialization writes and matches when legs
 * are serialized polymorphically.
 */
@Keep
@Serializable
@SerialName(JourneyNonPTLegRest.TYPE)
internal data class JourneyNonPTLegRest(
    @Keep
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val startTime: Instant,

    @Keep
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val endTime: Instant,

    @Keep
    override val transportType: NonPTTransportType,
) : JourneyLegRest(), JourneyNonPTLeg {
    // No backing field, so the type is not part of the serialized form
    override val type: String
        get() = TYPE

    companion object {
        const val TYPE = "NonPT"
    }
}
