package com.belsavik.talrovo.sdk.jobs.purchase.payment;

import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.common.PaymentTimePublisher;
import com.belsavik.talrovo.sdk.jobs.common.RequestReferenceGenerator;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedMemoryStorage;

/**
 * Pays a finalised order by card, under a request reference made from the payment data.
 */
public class CompletePurchaseUseCase {
    private final MakePurchaseJob makePurchaseJob;
    private final OrderProgressStore orderProgressStore;
    private final MarkPurchaseAsSuccessfulUseCase markPurchaseAsSuccessfulUseCase;
    private final RequestReferenceGenerator requestReferenceGenerator;
    private final PrepareForPaymentJob prepareForPaymentJob;
    private final PaymentDataFactory paymentDataFactory;
    private final ExceptionToErrorConverter exceptionToErrorConverter;
    private final PlatformEncryptedMemoryStorage encryptedMemoryStorage;
    private final PaymentTimePublisher paymentTimePublisher;

    public CompletePurchaseUseCase(
            final MakePurchaseJob makePurchaseJob,
            final OrderProgressStore orderProgressStore,
            final MarkPurchaseAsSuccessfulUseCase markPurchaseAsSuccessfulUseCase,
            final RequestReferenceGenerator requestReferenceGenerator,
            final PrepareForPaymentJob prepareForPaymentJob,
            final PaymentDataFactory paymentDataFactory,
            final ExceptionToErrorConverter exceptionToErrorConverter,
            final PlatformEncryptedMemoryStorage encryptedMemoryStorage,
            final PaymentTimePublisher paymentTimePublisher) {
        this.makePurchaseJob = makePurchaseJob;
        this.orderProgressStore = orderProgressStore;
        this.markPurchaseAsSuccessfulUseCase = markPurchaseAsSuccessfulUseCase;
        this.requestReferenceGenerator = requestReferenceGenerator;
        this.prepareForPaymentJob = prepareForPaymentJob;
        this.paymentDataFactory = paymentDataFactory;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
        this.encryptedMemoryStorage = encryptedMemoryStorage;
        this.paymentTimePublisher = paymentTimePublisher;
    }
}
