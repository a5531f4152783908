package com.belsavik.talrovo.sdk.jobs.purchase.payment;

import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;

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
}
