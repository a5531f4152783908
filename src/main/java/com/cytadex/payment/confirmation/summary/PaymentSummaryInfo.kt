package com.cytadex.payment.confirmation.summary

import com.cytadex.payment.confirmation.summary.discounts.DiscountInfo
import com.cytadex.payment.gateway.PaymentGateway

/**
 * The summary of a payment as the payment server answers it: the discounts given in it (null when
 * the answer carries no discount context), and the gateways that may pay it (the account's payment
 * methods that the server offers, empty when it offers none), and the secondary actions it offers
 * (the add-voucher row).
 */
class PaymentSummaryInfo(
    @JvmField val discountInfo: DiscountInfo?,
    @JvmField val gateways: List<PaymentGateway> = emptyList(),
    @JvmField val secondaryActions: List<PaymentSummarySecondaryAction> = emptyList(),
)
