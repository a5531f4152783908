/*
 * Stores an Instant as a single LONG holding the value of toEpochMilli, and rebuilds it with
 * Instant.ofEpochMilli. For example, an Instant 1500 ms after the epoch is written as 1500 and
 * read back as the same instant.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object InstantEpochMillisSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.LONG)

    /**
     * serialize delegates here, so callers that already hold an Encoder can write the same LONG
     * form directly.
     */
    fun writeEpochMillis(encoder: Encoder, value: Instant) = encoder.encodeLong(value.toEpochMilli())

    override fun deserialize(decoder: Decoder): Instant = Instant.ofEpochMilli(decoder.decodeLong())

    override fun serialize(encoder: Encoder, value: Instant) = writeEpochMillis(encoder, value)
}
