/*
 * Holds, in final fields set once by its constructor, the collaborators that finishing a card
 * payment after the issuer's 3-D Secure check works with. They are the same kinds that
 * CompletePurchaseUseCase uses for a card payment, plus a transformer of the payment server's
 * transactions. In that flow the order is prepared and verified, then claimed in the order
 * progress store so a paid order is not paid again. It is then sent to the payment server under a
 * request reference and timed, and finally marked successful or released.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.payment;

import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.common.PaymentTimePublisher;
import com.belsavik.talrovo.sdk.jobs.common.RequestReferenceGenerator;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedMemoryStorage;

/**
 * Completes a card payment after the card issuer's 3-D Secure check.
 */
public class Complete3DSPurchaseUseCase {
    private final MakePurchaseJob makePurchaseJob;
    /**
     * The same store type that refuses to start a payment of an order while one runs or after one
     * has succeeded.
     */
    private final OrderProgressStore orderProgressStore;
    private final RequestReferenceGenerator requestReferenceGenerator;
    private final PrepareForPaymentJob prepareForPaymentJob;
    private final PaymentDataFactory paymentDataFactory;
    private final ExceptionToErrorConverter exceptionToErrorConverter;
    private final PlatformEncryptedMemoryStorage encryptedMemoryStorage;
    private final PaymentTransactionsTransformer paymentTransactionsTransformer;
    /**
     * Finishes an order as succeeded in its progress store and starts an asynchronous ticket sync.
     */
    private final MarkPurchaseAsSuccessfulUseCase markPurchaseAsSuccessfulUseCase;
    private final PaymentTimePublisher paymentTimePublisher;

    public Complete3DSPurchaseUseCase(
            final MakePurchaseJob makePurchaseJob,
            final OrderProgressStore orderProgressStore,
            final RequestReferenceGenerator requestReferenceGenerator,
            final PrepareForPaymentJob prepareForPaymentJob,
            final PaymentDataFactory paymentDataFactory,
            final ExceptionToErrorConverter exceptionToErrorConverter,
            final PlatformEncryptedMemoryStorage encryptedMemoryStorage,
            final PaymentTransactionsTransformer paymentTransactionsTransformer,
            final MarkPurchaseAsSuccessfulUseCase markPurchaseAsSuccessfulUseCase,
            final PaymentTimePublisher paymentTimePublisher) {
        this.makePurchaseJob = makePurchaseJob;
        this.orderProgressStore = orderProgressStore;
        this.requestReferenceGenerator = requestReferenceGenerator;
        this.prepareForPaymentJob = prepareForPaymentJob;
        this.paymentDataFactory = paymentDataFactory;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
        this.encryptedMemoryStorage = encryptedMemoryStorage;
        this.paymentTransactionsTransformer = paymentTransactionsTransformer;
        this.markPurchaseAsSuccessfulUseCase = markPurchaseAsSuccessfulUseCase;
        this.paymentTimePublisher = paymentTimePublisher;
    }
}
