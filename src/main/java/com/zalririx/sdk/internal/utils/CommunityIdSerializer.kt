/*
 * Maps a CommunityId to and from the wire shape of CommunityIdRest, which supplies the descriptor
 * as well, so both directions describe and read the same structure.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CommunityIdSerializer: KSerializer<CommunityId> {
    override val descriptor: SerialDescriptor = CommunityIdRest.serializer().descriptor

    override fun serialize(encoder: Encoder, value: CommunityId) {
        encoder.encodeSerializableValue(CommunityIdRest.serializer(), CommunityIdRest(value.value()))
    }

    override fun deserialize(decoder: Decoder): CommunityId {
        // The decoded CommunityIdRest is returned as is, so it must itself be a CommunityId;
        // writing instead wraps value() in a new CommunityIdRest.
        return decoder.decodeSerializableValue(CommunityIdRest.serializer())
    }
}
