/*
 * Holds, set once by its constructor, what paying a finalised order from stored value draws on:
 * the job that finds the order and verifies its payment data, the job that sends the payment to
 * the payment server, the store that keeps a paid order from being paid again, and the step that
 * marks it paid and syncs its tickets.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.payment;

/**
 * Pays a finalised order from the rider's stored value.
 */
public class CompletePaymentWithStoredValueUseCase {
    private final PrepareForPaymentJob prepareForPaymentJob;
    private final MakePurchaseJob makePurchaseJob;
    private final OrderProgressStore orderProgressStore;
    private final MarkPurchaseAsSuccessfulUseCase markPurchaseAsSuccessfulUseCase;

    public CompletePaymentWithStoredValueUseCase(
            final PrepareForPaymentJob prepareForPaymentJob,
            final MakePurchaseJob makePurchaseJob,
            final OrderProgressStore orderProgressStore,
            final MarkPurchaseAsSuccessfulUseCase markPurchaseAsSuccessfulUseCase) {
        this.prepareForPaymentJob = prepareForPaymentJob;
        this.makePurchaseJob = makePurchaseJob;
        this.orderProgressStore = orderProgressStore;
        this.markPurchaseAsSuccessfulUseCase = markPurchaseAsSuccessfulUseCase;
    }
}
