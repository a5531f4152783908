/*
 * Gathers, through constructor injection, every collaborator that completing a 3DS top-up touches.
 * These are the prepare, perform and validate top-up jobs; a request reference generator; order
 * progress and encrypted memory stores; payment data and transaction helpers; error conversion;
 * the pending autoload cache; the use case that marks a top-up as successful; and the payment time
 * publisher. Every field is final and assigned once, so the set of collaborators cannot change
 * after construction.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.common.PaymentTimePublisher;
import com.belsavik.talrovo.sdk.jobs.common.RequestReferenceGenerator;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.OrderProgressStore;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.PaymentDataFactory;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.PaymentTransactionsTransformer;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedMemoryStorage;
import com.belsavik.talrovo.sdk.state.PendingAutoloadCache;

public class Complete3DSTopUpUseCase {

    /**
     * The prepare, perform and validate jobs are the same types that CompleteTopUpUseCase holds,
     * so both completion paths are built from the same jobs.
     */
    private final PrepareForTopUpJob prepareForTopUpJob;
    private final PerformTopUpJob performTopUpJob;
    private final RequestReferenceGenerator requestReferenceGenerator;
    private final OrderProgressStore orderProgressStore;
    private final PlatformEncryptedMemoryStorage encryptedMemoryStorage;
    private final PaymentDataFactory paymentDataFactory;
    private final ExceptionToErrorConverter exceptionToErrorConverter;
    /**
     * Of the twelve dependencies, this is the only one that CompleteTopUpUseCase does not also
     * take.
     */
    private final PaymentTransactionsTransformer paymentTransactionsTransformer;
    private final ValidateTopUpJob validateTopUpJob;
    private final PendingAutoloadCache pendingAutoloadCache;
    private final MarkTopUpAsSuccessfulUseCase markTopUpAsSuccessfulUseCase;
    private final PaymentTimePublisher paymentTimePublisher;

    /**
     * The parameter order differs from CompleteTopUpUseCase's constructor, so wiring code must
     * follow this signature and cannot copy the argument list of the other call.
     */
    public Complete3DSTopUpUseCase(
            final PrepareForTopUpJob prepareForTopUpJob,
            final PerformTopUpJob performTopUpJob,
            final RequestReferenceGenerator requestReferenceGenerator,
            final OrderProgressStore orderProgressStore,
            final PlatformEncryptedMemoryStorage encryptedMemoryStorage,
            final PaymentDataFactory paymentDataFactory,
            final ExceptionToErrorConverter exceptionToErrorConverter,
            final PaymentTransactionsTransformer paymentTransactionsTransformer,
            final ValidateTopUpJob validateTopUpJob,
            final PendingAutoloadCache pendingAutoloadCache,
            final MarkTopUpAsSuccessfulUseCase markTopUpAsSuccessfulUseCase,
            final PaymentTimePublisher paymentTimePublisher) {
        this.prepareForTopUpJob = prepareForTopUpJob;
        this.performTopUpJob = performTopUpJob;
        this.requestReferenceGenerator = requestReferenceGenerator;
        this.orderProgressStore = orderProgressStore;
        this.encryptedMemoryStorage = encryptedMemoryStorage;
        this.paymentDataFactory = paymentDataFactory;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
        this.paymentTransactionsTransformer = paymentTransactionsTransformer;
        this.validateTopUpJob = validateTopUpJob;
        this.pendingAutoloadCache = pendingAutoloadCache;
        this.markTopUpAsSuccessfulUseCase = markTopUpAsSuccessfulUseCase;
        this.paymentTimePublisher = paymentTimePublisher;
    }

}
