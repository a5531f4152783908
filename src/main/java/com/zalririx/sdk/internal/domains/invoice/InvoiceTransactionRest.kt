/*
 * Holds an invoice transaction as decoded from JSON with kotlinx.serialization and exposes it only
 * through the InvoiceTransaction interface. The serialization annotations bind each constructor
 * field to the payload, and each override returns its field unchanged. The transaction type is not
 * read from the payload.
 */
package com.zalririx.sdk.internal.domains.invoice

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import com.zalririx.sdk.internal.utils.InvoiceItemListSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("invoice")
@Keep
internal data class InvoiceTransactionRest(
    @Serializable(with = InvoiceItemListSerializer::class)
    private val items: List<InvoiceItem>,
    private val id: String,
    private val externalId: String,
    private val userId: String,
    private val currency: String,
    private val amount: Money,
    private val community: String,
    @Serializable(with = InstantEpochMillisSerializer::class)
    private val createdAt: Instant,
    @Serializable(with = InstantEpochMillisSerializer::class)
    private val openedAt: Instant?,
    @Serializable(with = InstantEpochMillisSerializer::class)
    private val settledAt: Instant?,
    @SerialName("transactionDate")
    private val date: ISO8601Date,
    @Contextual
    private val status: Transaction.Status,
    private val billingAccount: BillingAccountRest
) : InvoiceTransaction {

    override fun items(): List<InvoiceItem> = items

    override fun id(): String = id

    override fun externalId(): String = externalId

    override fun userId(): String = userId

    override fun currency(): String = currency

    override fun amount(): Money = amount

    override fun community(): String = community

    override fun createdAt(): Instant = createdAt

    /**
     * May be null, unlike createdAt.
     */
    override fun openedAt(): Instant? = openedAt

    override fun settledAt(): Instant? = settledAt

    /**
     * Filled from the JSON key "transactionDate", not "date".
     */
    override fun date(): ISO8601Date = date

    override fun status(): Transaction.Status = status

    /**
     * The stored BillingAccountRest is returned as the BillingAccount interface.
     */
    override fun billingAccount(): BillingAccount = billingAccount

    /**
     * Always INVOICE, since this class models only invoices.
     */
    override fun type(): Transaction.Type = Transaction.Type.INVOICE
}
