package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.invoice.Transaction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Decodes a page of the user's transactions; each element's kind is chosen by its "type" through
 * the Transaction subclasses that JsonSerializers registers.
 */
internal object PagedMappers : KSerializer<List<Transaction>> by ListSerializer(PolymorphicSerializer(Transaction::class))
