/*
 * Finds a finalised order in the cache through GetPaymentVariablesJob, then checks each given
 * payment data against that order's payment options with VerifyPaymentDataJob, and returns the
 * order only when every check passes.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.payment;

import com.belsavik.talrovo.sdk.internal.models.purchase.FinalisedOrderInternal;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.models.purchase.PaymentData;

/**
 * Prepares a payment: its variables, and the payment data checked by VerifyPaymentDataJob.
 */
public class PrepareForPaymentJob {
    private final ApiEntitlements apiEntitlements;
    private final GetPaymentVariablesJob getPaymentVariablesJob;
    private final VerifyPaymentDataJob verifyPaymentDataJob;

    public PrepareForPaymentJob(
            final ApiEntitlements apiEntitlements,
            final GetPaymentVariablesJob getPaymentVariablesJob,
            final VerifyPaymentDataJob verifyPaymentDataJob) {
        this.apiEntitlements = apiEntitlements;
        this.getPaymentVariablesJob = getPaymentVariablesJob;
        this.verifyPaymentDataJob = verifyPaymentDataJob;
    }

    /**
     * The order to pay, once each payment data is valid for the order's payment options.
     */
    public JobResult<FinalisedOrderInternal> prepare(final String finalisedOrderId,
                                                     final PaymentData... paymentData) {
        // A missing order returns that failure as it is, before any payment data is looked at.
        final JobResult<FinalisedOrderInternal> order = getPaymentVariablesJob.getFinalisedOrder(finalisedOrderId);
        if (order.hasFailed()) {
            return order;
        }
        // With no payment data given, the loop does nothing and the found order is returned;
        // otherwise the data are verified in the order given and the first failure stops the rest.
        for (final PaymentData data : paymentData) {
            final JobResult<Void> verified =
                    verifyPaymentDataJob.verifyPaymentData(data, order.getSuccess().getPaymentOptions());
            if (verified.hasFailed()) {
                return new JobResult<>(null, verified.getFailure());
            }
        }
        return order;
    }
}
