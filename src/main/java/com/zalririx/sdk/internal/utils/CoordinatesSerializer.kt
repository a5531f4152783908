/*
 * Writes Coordinates as a two-element double array, longitude first and latitude second, and reads
 * them back in that same order.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.internal.domains.Coordinates
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CoordinatesSerializer: KSerializer<Coordinates> {
    private val serializer = DoubleArraySerializer()

    override val descriptor = SerialDescriptor("Coordinates", serializer.descriptor)

    override fun serialize(encoder: Encoder, value: Coordinates) {
        // Example: longitude 13.4 and latitude 52.5 are written as [13.4, 52.5].
        encoder.encodeSerializableValue(serializer, doubleArrayOf(value.longitude, value.latitude))
    }

    override fun deserialize(decoder: Decoder): Coordinates {
        decoder.decodeSerializableValue(serializer).let {
            // The second element goes to the first constructor parameter and the first element to
            // the second, the reverse of the written order; an array shorter than two elements
            // throws.
            return Coordinates(it[1], it[0])
        }
    }
}
