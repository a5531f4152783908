/*
 * Handles a List<JourneyLeg> through a list serializer whose elements are resolved
 * polymorphically. Each leg is therefore encoded and decoded as the concrete subclass registered
 * in the serializers module. The descriptor, deserialize and encodeList all share that single list
 * serializer.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.builtins.ListSerializer as ElementListSerializer
import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.PolymorphicSerializer as f_2

internal object JourneyLegListSerializer : KSerializer<List<JourneyLeg>> {
    private val listSerializer = ElementListSerializer(f_2(JourneyLeg::class))
    override fun deserialize(decoder: Decoder): List<JourneyLeg> = listSerializer.deserialize(decoder)
    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor
    override fun serialize(encoder: Encoder, value: List<JourneyLeg>) = encodeList(encoder, value)

    fun encodeList(encoder: Encoder, value: List<JourneyLeg>) = listSerializer.serialize(encoder, value)
}
