/*
 * Reads a JourneyCheckoutReason from its wire string and refuses to write one. Five known strings
 * map to fixed constants. Any other text decodes to UNKNOWN instead of failing, so an unrecognized
 * value does not abort decoding of the enclosing object.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JourneyCheckoutReasonSerializer : KSerializer<JourneyCheckoutReason> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("JourneyCheckoutReason", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: JourneyCheckoutReason) {
        // Any attempt to encode throws IllegalStateException, so objects holding this field can be
        // decoded but not re-encoded with this serializer.
        error("Not supposed to be serialized")
    }

    override fun deserialize(decoder: Decoder): JourneyCheckoutReason {
        // Matching is exact and case-sensitive: trackingIdle yields TRACKING_IDLE, while
        // TrackingIdle or an empty string yields UNKNOWN.
        return when (decoder.decodeString()) {
            "trackingIdle" -> JourneyCheckoutReason.TRACKING_IDLE
            "backendAutoClose" -> JourneyCheckoutReason.BACKEND_AUTO_CLOSE
            "backendZombieClose" -> JourneyCheckoutReason.BACKEND_ZOMBIE_CLOSE
            "beOut" -> JourneyCheckoutReason.BE_OUT
            "userAction" -> JourneyCheckoutReason.USER_ACTION
            else -> JourneyCheckoutReason.UNKNOWN
        }
    }
}
