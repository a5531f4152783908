/*
 * Converts AuthorizationStyle subtypes to and from JSON. Writing dispatches on the runtime subtype
 * to that subtype's generated serializer. Reading works only through a JSON decoder: it reads the
 * whole object as a tree and picks the subtype from its "type" field.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.api.http.TokenAndHeaders
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("EXPERIMENTAL_API_USAGE")
internal object AuthorizationStyleSerializer : KSerializer<AuthorizationStyle> {

    override fun serialize(encoder: Encoder, value: AuthorizationStyle): Unit = writeStyle(encoder, value)

    override fun deserialize(decoder: Decoder): AuthorizationStyle = try {
        // A decoder for any other format fails this cast, and the catch below turns that into a
        // SerializationException.
        val jsonDecoder = decoder as JsonDecoder
        val tree = jsonDecoder.decodeJsonElement().jsonObject
        val type = (tree["type"] as? JsonPrimitive)?.content ?: throw SerializationException("Missing type for authorization style")
        // For example, {"type":"plain",…} is decoded from the same tree by
        // PlainAuthorizationStyle's serializer, while "rotating" ignores every other field and
        // yields a style with TokenAndHeaders.empty.
        when (type) {
            "rotating" -> RotatingAuthorizationStyle(TokenAndHeaders.empty)
            "plain" -> jsonDecoder.json.decodeFromJsonElement(PlainAuthorizationStyle.serializer(), tree)
            "oidc" -> jsonDecoder.json.decodeFromJsonElement(OpenIdConnectAuthorizationStyle.serializer(), tree)
            else -> throw SerializationException("Unknown type $type for authorization style")
        }
    } catch (e: Exception) {
        // Every failure, including the missing-type and unknown-type errors thrown above, reaches
        // callers as a SerializationException with the original as its cause.
        throw SerializationException(e)
    }

    /**
     * A new descriptor with no elements is built on each access.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("AuthorizationStyle")

    fun writeStyle(encoder: Encoder, value: AuthorizationStyle) =
        when (value) {
            is OpenIdConnectAuthorizationStyle -> {
                encoder.encodeSerializableValue(OpenIdConnectAuthorizationStyle.serializer(), value)
            }
            is PlainAuthorizationStyle -> {
                encoder.encodeSerializableValue(PlainAuthorizationStyle.serializer(), value)
            }
            is RotatingAuthorizationStyle -> {
                encoder.encodeSerializableValue(RotatingAuthorizationStyle.serializer(), value)
            }
            else -> {
                // The error message carries the unsupported style's type.
                throw SerializationException("don't know ${value.type}")
            }
        }
}
