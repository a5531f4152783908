package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.user.payment.BillingAccount

/**
 * An invoice: the items billed together, its amount and the billing account charged.
 */
interface InvoiceTransaction : Transaction {
    fun items(): List<InvoiceItem>
    fun externalId(): String
    fun userId(): String
    fun currency(): String
    fun amount(): Money
    fun community(): String
    fun createdAt(): Instant
    fun openedAt(): Instant?
    fun settledAt(): Instant?
    fun date(): ISO8601Date
    fun billingAccount(): BillingAccount
}
