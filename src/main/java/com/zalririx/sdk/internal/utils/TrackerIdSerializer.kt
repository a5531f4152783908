/*
 * Writes a TrackerId as a string primitive holding value(), and rebuilds it on read with
 * TrackerId.create, so the stored form is the raw id text.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("EXPERIMENTAL_API_USAGE")
internal object TrackerIdSerializer : KSerializer<TrackerId> {

    override fun serialize(encoder: Encoder, value: TrackerId): Unit = encodeId(encoder, value)

    override fun deserialize(decoder: Decoder): TrackerId = TrackerId.create(decoder.decodeString())

    /**
     * With a STRING primitive descriptor, formats treat the id as a plain string field, not an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("TrackerId", PrimitiveKind.STRING)

    fun encodeId(encoder: Encoder, value: TrackerId) = encoder.encodeString(value.value())
}
