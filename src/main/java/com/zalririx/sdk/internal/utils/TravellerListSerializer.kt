/*
 * Reads and writes a list of Traveller by wrapping a contextual Traveller serializer in
 * WrappedListSerializer; the descriptor and both directions go to that one instance.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.services.tracking.domain.Traveller
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TravellerListSerializer: KSerializer<List<Traveller>> {
    /**
     * The Traveller serializer is resolved from the format's serializers module when used, so that
     * module must register one for Traveller.
     */
    private val serializer = WrappedListSerializer(ContextualSerializer(Traveller::class))

    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun serialize(encoder: Encoder, value: List<Traveller>) {
        serializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): List<Traveller> {
        return serializer.deserialize(decoder)
    }
}
