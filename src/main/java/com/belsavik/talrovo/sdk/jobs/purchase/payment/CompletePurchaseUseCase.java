/*
 * Pays a cached finalised order by card, either with one payment data for the whole amount due or
 * with two, each for an amount the caller gives. Each entry point has PrepareForPaymentJob find
 * the order and verify every payment data, then asks for a request reference. The shared pay step
 * claims the order in OrderProgressStore and sends the payments through MakePurchaseJob while the
 * payment timer runs. It then either releases the order for a retry or marks it successful. Every
 * failure comes back as a JobResult with no success value.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.payment;

import com.belsavik.talrovo.sdk.error.purchase.PurchaseError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.internal.models.purchase.FinalisedOrderInternal;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.common.PaymentTimePublisher;
import com.belsavik.talrovo.sdk.jobs.common.RequestReferenceGenerator;
import com.belsavik.talrovo.sdk.models.purchase.PaymentData;
import com.belsavik.talrovo.sdk.models.purchase.PurchaseOptions;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedMemoryStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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

    /**
     * Pays the whole amount due of the order with one payment.
     */
    public JobResult<Void> completePurchase(final String finalisedOrderId,
                                            final PaymentData paymentData,
                                            final PurchaseOptions purchaseOptions) {
        // A missing order or invalid payment data ends the call here, before any reference is
        // generated or the order is claimed.
        final JobResult<FinalisedOrderInternal> order = prepareForPaymentJob.prepare(finalisedOrderId, paymentData);
        if (order.hasFailed()) {
            return new JobResult<>(null, order.getFailure());
        }
        // The reference is built from the order id, payment data and options, and the single
        // amount is the whole amount due taken with longValue(); a failed reference is only
        // checked inside pay.
        return pay(order.getSuccess(),
                requestReferenceGenerator.generateRequestReference(finalisedOrderId, paymentData, purchaseOptions),
                Collections.singletonList(paymentData),
                Collections.singletonList(order.getSuccess().getPaymentDue().getAmount().longValue()));
    }

    /**
     * Pays the order with two payments, each paying its amount.
     */
    public JobResult<Void> completePurchase(final String finalisedOrderId,
                                            final PaymentData firstPaymentData,
                                            final long firstAmount,
                                            final PaymentData secondPaymentData,
                                            final long secondAmount,
                                            final PurchaseOptions purchaseOptions) {
        // Both payment data are verified in order; the first invalid one fails the call and the
        // second is then not checked.
        final JobResult<FinalisedOrderInternal> order =
                prepareForPaymentJob.prepare(finalisedOrderId, firstPaymentData, secondPaymentData);
        if (order.hasFailed()) {
            return new JobResult<>(null, order.getFailure());
        }
        // The two lists keep the caller's order, so the first payment data goes with firstAmount
        // and the second with secondAmount.
        return pay(order.getSuccess(),
                requestReferenceGenerator.generateRequestReference(
                        finalisedOrderId, firstPaymentData, secondPaymentData, purchaseOptions),
                Arrays.asList(firstPaymentData, secondPaymentData),
                Arrays.asList(firstAmount, secondAmount));
    }

    /**
     * An order is paid once: a second payment while the first runs, or after it succeeded, is
     * refused.
     */
    private JobResult<Void> pay(final FinalisedOrderInternal order,
                                final Result<String> requestReference,
                                final List<PaymentData> payments,
                                final List<Long> amounts) {
        // A failed reference returns before the order is claimed, so the order stays free for
        // another attempt.
        if (requestReference.hasFailed()) {
            return new JobResult<>(null, requestReference.getFailure());
        }
        final String orderId = order.getFinalisedOrderId();
        // The check and the claim are one synchronized step in the store, so of two concurrent
        // calls for the same order only one gets true; the id used is the one the prepared order
        // holds.
        if (!orderProgressStore.start(orderId)) {
            // Example: while order o1 is being paid, a second call gets
            // CODE_PURCHASE_ALREADY_IN_PROGRESS. Once o1 has succeeded, every later call gets
            // CODE_PURCHASE_ALREADY_SUCCEEDED. After a failed attempt, start returns true again
            // and the payment can be retried.
            return new JobResult<>(null, new PurchaseError(orderProgressStore.hasSucceeded(orderId)
                    ? PurchaseError.CODE_PURCHASE_ALREADY_SUCCEEDED
                    : PurchaseError.CODE_PURCHASE_ALREADY_IN_PROGRESS));
        }
        paymentTimePublisher.startPaymentTime();
        final JobResult<Void> result =
                makePurchaseJob.makePurchase(order, requestReference.getSuccess(), payments, amounts);
        // The time is published as a card payment under the request reference, with the outcome
        // read from the same result that is returned.
        paymentTimePublisher.stopAndPublishPaymentTime(result.hasFailed()
                        ? PaymentTimePublisher.PaymentResult.PAYMENT_FAILURE
                        : PaymentTimePublisher.PaymentResult.PAYMENT_SUCCESS,
                "card", requestReference.getSuccess());
        if (result.hasFailed()) {
            // Releases the claim without recording success, so the next call may start the order
            // again.
            orderProgressStore.finish(orderId, false);
        } else {
            // Records the order as succeeded, which makes every later start for it false, and
            // starts an asynchronous ticket sync whose outcome is not part of the returned result.
            markPurchaseAsSuccessfulUseCase.markPurchaseAsSuccessful(orderId);
        }
        return result;
    }
}
