/*
 * REST form of a journey batch invoice line, decoded polymorphically under the name
 * "journeyBatch", which exposes its single amount field through the interface getter.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.JourneyBatchInvoiceItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("journeyBatch")
internal data class JourneyBatchInvoiceItemRest(
    @SerialName("amount") val amount: Money,
) : JourneyBatchInvoiceItem {
    override fun amount(): Money = amount
}
