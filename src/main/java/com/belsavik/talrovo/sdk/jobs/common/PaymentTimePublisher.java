/*
 * Measures how long a payment takes and logs the duration once. startPaymentTime stores a reading
 * from the absolute time provider in paymentStartTime. stopAndPublishPaymentTime then logs the
 * elapsed time with the result, the payment mode and the request id, and resets the field to 0. A
 * value of 0 means no payment is being timed.
 */
package com.belsavik.talrovo.sdk.jobs.common;

import com.belsavik.talrovo.sdk.jobs.info_logging.InfoLogger;
import com.belsavik.talrovo.sdk.platform.time.AbsoluteTimeProvider;

import java.util.concurrent.TimeUnit;

public class PaymentTimePublisher {

    /**
     * toString returns the lowercase value, so the %s in the log message shows "success" or
     * "failure".
     */
    public enum PaymentResult {
        PAYMENT_SUCCESS("success"),
        PAYMENT_FAILURE("failure");

        private final String value;

        PaymentResult(final String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    private final InfoLogger infoLogger;
    private final AbsoluteTimeProvider absoluteTimeProvider;

    private long paymentStartTime;

    public PaymentTimePublisher(final InfoLogger infoLogger, final AbsoluteTimeProvider absoluteTimeProvider) {
        this.infoLogger = infoLogger;
        this.absoluteTimeProvider = absoluteTimeProvider;
    }

    private void stopAndPublishPaymentTimeInternal(final PaymentResult result, final String paymentMode, final String requestId) {
        // A stop without a preceding start, or a second stop after a publish, finds 0 here and
        // logs nothing.
        if (paymentStartTime == 0) {
            // Not started payment time, so no payment time to stop or publish.
            return;
        }
        // The difference between readings is taken as nanoseconds and truncated to milliseconds;
        // for example, a start of 1,000,000,000 and a stop of 1,250,700,000 log
        // totalPaymentTime=250.
        final String message = String.format(
                "totalPaymentTime=%d; result=%s; paymentMode=%s; requestId=%s",
                TimeUnit.NANOSECONDS.toMillis(absoluteTimeProvider.provide() - paymentStartTime),
                result,
                paymentMode,
                requestId);
        infoLogger.logInfoAsync("PaymentTransactionTime", message);
        // Resetting to 0 makes each start publish at most one message.
        paymentStartTime = 0;
    }

    public void startPaymentTime() {
        this.paymentStartTime = absoluteTimeProvider.provide();
    }

    public void stopAndPublishPaymentTime(final PaymentResult result, final String paymentMode, final String requestId) {
        stopAndPublishPaymentTimeInternal(result, paymentMode, requestId);
    }
}
