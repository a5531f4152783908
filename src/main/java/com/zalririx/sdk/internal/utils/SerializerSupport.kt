package com.zalririx.sdk.internal.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.net.URL
import java.util.UUID

/**
 * A UUID as its canonical string.
 */
internal object UuidSerializer : KSerializer<UUID> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: UUID) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())
}

/**
 * A URL as its string form.
 */
internal object UrlSerializer : KSerializer<URL> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("URL", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: URL) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): URL = URL(decoder.decodeString())
}

/**
 * The default deserializer of a polymorphic base that accepts no unknown type: decoding fails with
 * the given exception.
 */
internal class ThrowingSerializer<T>(
    private val exception: Exception = SerializationException("Unknown polymorphic type"),
) : KSerializer<T> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ThrowingSerializer")

    override fun serialize(encoder: Encoder, value: T) = throw exception

    override fun deserialize(decoder: Decoder): T = throw exception
}

/**
 * Serializes a public type through the serializer of its Rest implementation.
 */
@Suppress("UNCHECKED_CAST")
internal class SerializationFormatterPlaceholder<T>(
    private val restSerializer: KSerializer<out T>,
) : KSerializer<T> {
    override val descriptor: SerialDescriptor = restSerializer.descriptor

    override fun serialize(encoder: Encoder, value: T) =
        encoder.encodeSerializableValue(restSerializer as KSerializer<T>, value)

    override fun deserialize(decoder: Decoder): T = decoder.decodeSerializableValue(restSerializer)
}

/**
 * A list of elements, each through the given serializer.
 */
internal fun <T> WrappedListSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> =
    kotlinx.serialization.builtins.ListSerializer(elementSerializer)
