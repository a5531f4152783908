/*
 * Serves as a serializer for types it can't handle: both directions throw the exception given at
 * construction, which by default is an UnknownTypeException with the message "unknown type". The
 * class is open so that subclasses can supply their own exception.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal open class UnknownTypeSerializer(private val exception: UnknownTypeException = UnknownTypeException("unknown type")) : KSerializer<Any> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("Nothing")

    override fun deserialize(decoder: Decoder): Any {
        throw exception
    }

    /**
     * The Nothing return type records that this method never returns normally.
     */
    override fun serialize(encoder: Encoder, value: Any): Nothing {
        throw exception
    }
}
