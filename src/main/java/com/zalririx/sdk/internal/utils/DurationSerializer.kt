/*
 * Represents the SDK Duration as a single long counting milliseconds.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.Duration as ZalririxDuration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DurationSerializer: KSerializer<ZalririxDuration> {
    override val descriptor = PrimitiveSerialDescriptor("ZalririxDuration", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: ZalririxDuration) {
        // The long written is exactly what toMillis returns, and deserialize feeds it back through
        // ofMillis, so a round trip keeps only what that millisecond count holds.
        encoder.encodeLong(value.toMillis())
    }

    override fun deserialize(decoder: Decoder): ZalririxDuration {
        return ZalririxDuration.ofMillis(decoder.decodeLong())
    }
}
