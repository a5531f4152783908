/*
 * Represents a UserAuthorizationToken as a plain string: value() is written, and decoding hands
 * the string to create.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UserAuthorizationTokenSerializer : KSerializer<UserAuthorizationToken> {
    override val descriptor = PrimitiveSerialDescriptor("UserAuthorizationToken", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: UserAuthorizationToken) {
        encoder.encodeString(value.value())
    }

    override fun deserialize(decoder: Decoder): UserAuthorizationToken {
        // Any check on the decoded string belongs to create, and whatever it throws ends decoding.
        return UserAuthorizationToken.create(decoder.decodeString())
    }
}
