/*
 * REST form of a journey correction invoice line, decoded polymorphically under the name
 * "journeyCorrection"; each stored field backs one interface getter.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.JourneyCorrectionInvoiceItem
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("journeyCorrection")
internal data class JourneyCorrectionInvoiceItemRest(
    @SerialName("journeyId") val journeyId: String?,
    @SerialName("amount") val amount: Money,
    @Contextual @SerialName("correctedAt") val correctedAt: Instant,
) : JourneyCorrectionInvoiceItem {
    override fun journeyId(): String? = journeyId

    override fun amount(): Money = amount

    /**
     * Decoding needs a serializer for Instant registered in the Json serializers module, because
     * the field is marked contextual.
     */
    override fun correctedAt(): Instant = correctedAt
}
