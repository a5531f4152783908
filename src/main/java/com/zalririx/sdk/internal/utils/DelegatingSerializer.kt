/*
 * Passes the descriptor, decoding and encoding straight to the wrapped KSerializer<Any?>. Because
 * the class is open, a subclass can override one direction and still use the wrapped serializer
 * for the other.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

open class DelegatingSerializer(private val kSerializer: KSerializer<Any?>) : KSerializer<Any?> {
    override val descriptor: SerialDescriptor = kSerializer.descriptor
    override fun deserialize(decoder: Decoder): Any? = decoder.decodeSerializableValue(kSerializer)
    override fun serialize(encoder: Encoder, value: Any?) = encoder.encodeSerializableValue(kSerializer, value)
}
