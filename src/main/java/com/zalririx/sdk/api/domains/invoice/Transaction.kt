package com.zalririx.sdk.api.domains.invoice

/**
 * A payment transaction of the user, as listed in the history. The JSON "type" field selects the
 * kind; invoices are the only kind so far.
 */
interface Transaction {
    fun id(): String
    fun status(): Status
    fun type(): Type

    /**
     * Encoded as the lowercase name (TransactionStatusSerializer).
     */
    enum class Status {
        OPEN,
        PENDING,
        SETTLED,
    }

    enum class Type {
        INVOICE,
    }
}
