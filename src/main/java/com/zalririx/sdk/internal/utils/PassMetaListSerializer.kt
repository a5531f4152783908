/*
 * Serializes a List<PassMeta> through a list serializer over a polymorphic PassMeta element
 * serializer. Each element is written and read as its registered subtype. The descriptor comes
 * from the same list serializer, and encodeList is the method serialize calls.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.builtins.ListSerializer as ElementListSerializer
import com.zalririx.sdk.api.domains.pass.PassMeta
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.PolymorphicSerializer as f_2

internal object PassMetaListSerializer : KSerializer<List<PassMeta>> {
    private val listSerializer = ElementListSerializer(f_2(PassMeta::class))
    override fun deserialize(decoder: Decoder): List<PassMeta> = listSerializer.deserialize(decoder)
    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor

    override fun serialize(encoder: Encoder, value: List<PassMeta>) = encodeList(encoder, value)

    fun encodeList(encoder: Encoder, value: List<PassMeta>) = listSerializer.serialize(encoder, value)
}
