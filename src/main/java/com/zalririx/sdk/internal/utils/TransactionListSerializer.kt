/*
 * Reads and writes a list of Transaction by wrapping a contextual Transaction serializer in
 * WrappedListSerializer, and forwards the descriptor and both directions to that one instance.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.invoice.Transaction
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TransactionListSerializer: KSerializer<List<Transaction>> {
    /**
     * ContextualSerializer resolves the Transaction serializer from the serializers module of the
     * format in use, so that module must register one for Transaction.
     */
    private val serializer = WrappedListSerializer(ContextualSerializer(Transaction::class))

    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun serialize(encoder: Encoder, value: List<Transaction>) {
        serializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): List<Transaction> {
        return serializer.deserialize(decoder)
    }
}
