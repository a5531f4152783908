/*
 * Writes a Transaction.Status as its constant name in lowercase and reads it back by uppercasing
 * the string and looking up the constant.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.invoice.Transaction.Status
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TransactionStatusSerializer: KSerializer<Status>  {
    override val descriptor = PrimitiveSerialDescriptor("Transaction.Status", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Status) {
        encoder.encodeString(value.name.lowercase())
    }

    override fun deserialize(decoder: Decoder): Status {
        // Only constant names in all capitals survive a round trip; a string that matches no
        // constant after uppercasing makes valueOf throw IllegalArgumentException.
        return Status.valueOf(decoder.decodeString().uppercase())
    }
}
