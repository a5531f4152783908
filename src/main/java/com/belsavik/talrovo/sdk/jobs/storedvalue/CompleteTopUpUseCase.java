/*
 * Holds, through constructor injection, the eleven collaborators used to complete a top-up. These
 * are the prepare, perform and validate top-up jobs; the order progress and encrypted memory
 * stores; a request reference generator; payment data and error conversion helpers; the payment
 * time publisher; the use case that marks a top-up as successful; and the pending autoload cache.
 * All fields are final and set once.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.common.PaymentTimePublisher;
import com.belsavik.talrovo.sdk.jobs.common.RequestReferenceGenerator;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.OrderProgressStore;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.PaymentDataFactory;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedMemoryStorage;
import com.belsavik.talrovo.sdk.state.PendingAutoloadCache;

public class CompleteTopUpUseCase {

    private final PrepareForTopUpJob prepareForTopUpJob;
    private final PerformTopUpJob performTopUpJob;
    private final OrderProgressStore orderProgressStore;
    private final PlatformEncryptedMemoryStorage encryptedMemoryStorage;
    private final RequestReferenceGenerator requestReferenceGenerator;
    private final ValidateTopUpJob validateTopUpJob;
    private final PaymentDataFactory paymentDataFactory;
    private final ExceptionToErrorConverter exceptionToErrorConverter;
    private final PaymentTimePublisher paymentTimePublisher;
    private final MarkTopUpAsSuccessfulUseCase markTopUpAsSuccessfulUseCase;
    private final PendingAutoloadCache pendingAutoloadCache;

    /**
     * paymentDataFactory is the one parameter declared without final. It is still copied once into
     * a final field, like the others.
     */
    public CompleteTopUpUseCase(
            final PrepareForTopUpJob prepareForTopUpJob,
            final PerformTopUpJob performTopUpJob,
            final OrderProgressStore orderProgressStore,
            final PlatformEncryptedMemoryStorage encryptedMemoryStorage,
            final RequestReferenceGenerator requestReferenceGenerator,
            final ValidateTopUpJob validateTopUpJob, PaymentDataFactory paymentDataFactory,
            final ExceptionToErrorConverter exceptionToErrorConverter,
            final PaymentTimePublisher paymentTimePublisher,
            final MarkTopUpAsSuccessfulUseCase markTopUpAsSuccessfulUseCase,
            final PendingAutoloadCache pendingAutoloadCache) {
        this.prepareForTopUpJob = prepareForTopUpJob;
        this.performTopUpJob = performTopUpJob;
        this.orderProgressStore = orderProgressStore;
        this.encryptedMemoryStorage = encryptedMemoryStorage;
        this.requestReferenceGenerator = requestReferenceGenerator;
        this.validateTopUpJob = validateTopUpJob;
        this.paymentDataFactory = paymentDataFactory;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
        this.paymentTimePublisher = paymentTimePublisher;
        this.markTopUpAsSuccessfulUseCase = markTopUpAsSuccessfulUseCase;
        this.pendingAutoloadCache = pendingAutoloadCache;
    }

}
