package com.cytadex.payment.confirmation.summary

/**
 * A secondary action that a payment summary offers beside its total: the add-voucher row.
 */
enum class PaymentSummarySecondaryAction {
    ADD_VOUCHER,
}
