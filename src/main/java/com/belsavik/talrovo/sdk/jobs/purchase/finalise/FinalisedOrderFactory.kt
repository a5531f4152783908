/*
 * Maps the internal finalised-order model to the public one, copying every field except payment
 * options, which PaymentOptionsFactory rebuilds from the amount and currency due.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.finalise

import com.belsavik.talrovo.sdk.internal.models.purchase.FinalisedOrderInternal
import com.belsavik.talrovo.sdk.models.purchase.FinalisedOrder

internal class FinalisedOrderFactory(
    private val paymentOptionsFactory: PaymentOptionsFactory
) {

    fun convert(finalisedOrderInternal: FinalisedOrderInternal): FinalisedOrder {
        // The paymentDue amount, passed on as PaymentOptionsFactory's totalPrice, is what reaches
        // the Google Pay request. For example, an amount of 1250 with currency GBP later becomes
        // the string "12.50".
        val paymentOptions = paymentOptionsFactory.convert(
            finalisedOrderInternal.paymentOptions,
            finalisedOrderInternal.paymentDue.amount,
            finalisedOrderInternal.paymentDue.currencyCode
        )

        return FinalisedOrder(
            finalisedOrderInternal.finalisedOrderId,
            finalisedOrderInternal.lineItems,
            finalisedOrderInternal.paymentDue,
            paymentOptions,
            finalisedOrderInternal.totalPrice,
            finalisedOrderInternal.transactionFee,
            finalisedOrderInternal.originStation,
            finalisedOrderInternal.destinationStation,
            finalisedOrderInternal.multiLegJourneyId,
            finalisedOrderInternal.previousTransferAgencyId,
            finalisedOrderInternal.nextTransferAgencyId
        )
    }
}
