/*
 * Writes a nullable TrackerClientOption as a string primitive using toString and reads it back
 * with TrackerClientOptionFactory.fromString. A value round-trips only if its toString output is
 * text that fromString accepts.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOptionFactory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("EXPERIMENTAL_API_USAGE")
internal object TrackerClientOptionSerializer : KSerializer<TrackerClientOption?> {

    override fun serialize(encoder: Encoder, value: TrackerClientOption?): Unit = encodeOption(encoder, value)

    override fun deserialize(decoder: Decoder): TrackerClientOption? = TrackerClientOptionFactory.fromString(decoder.decodeString())

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("TrackerClientOption", PrimitiveKind.STRING)

    /**
     * For a null value, toString gives the text "null", so that string is what gets encoded.
     */
    fun encodeOption(encoder: Encoder, value: TrackerClientOption?) = encoder.encodeString(value.toString())
}
