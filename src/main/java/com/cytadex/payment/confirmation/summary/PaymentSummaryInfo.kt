package com.cytadex.payment.confirmation.summary

import com.cytadex.payment.confirmation.summary.discounts.DiscountInfo

/**
 * The summary of a payment as the payment server answers it: the discounts given in it (null when
 * the answer carries no discount context).
 */
class PaymentSummaryInfo(
    @JvmField val discountInfo: DiscountInfo?,
)
