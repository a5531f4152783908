/*
 * Reads a NonPTTransportType from a string and cannot write one. Only the exact, case-sensitive
 * strings pedestrian and car map to named constants. Anything else, including an empty string,
 * decodes to UNKNOWN, and calling serialize always throws IllegalStateException.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object NonPTTransportTypeSerializer : KSerializer<NonPTTransportType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("NonPTTransportType", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: NonPTTransportType) {
        throw IllegalStateException("Not meant to be serialized")
    }

    override fun deserialize(decoder: Decoder): NonPTTransportType {
        // Examples: car gives CAR, while Car or bicycle gives UNKNOWN.
        return when (decoder.decodeString()) {
            "pedestrian" -> NonPTTransportType.PEDESTRIAN
            "car" -> NonPTTransportType.CAR
            else -> NonPTTransportType.UNKNOWN
        }
    }
}
