/*
 * Wraps a polymorphic PassRest serializer in a list serializer to encode and decode a
 * List<PassRest>. Each element round-trips as its registered concrete subtype. Reading, writing
 * and the descriptor all use that one list serializer, and encodeList exposes the write path
 * directly.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.builtins.ListSerializer as ElementListSerializer
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.PolymorphicSerializer as f_2

internal object PassRestListSerializer : KSerializer<List<PassRest>> {
    private val listSerializer = ElementListSerializer(f_2(PassRest::class))
    override fun deserialize(decoder: Decoder): List<PassRest> = listSerializer.deserialize(decoder)
    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor

    override fun serialize(encoder: Encoder, value: List<PassRest>) = encodeList(encoder, value)

    fun encodeList(encoder: Encoder, value: List<PassRest>) = listSerializer.serialize(encoder, value)
}
