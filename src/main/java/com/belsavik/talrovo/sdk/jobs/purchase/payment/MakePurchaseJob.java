/*
 * Sends one request to the payment server's PURCHASE endpoint to pay a finalised order. The body
 * is UTF-8 JSON with the brand id, the order id, the request reference and one entry per payment
 * holding its amount and email address. A JSON error while building the body, or a failed answer
 * from the HTTP job, becomes a PurchaseError with CODE_FAILED_MAKING_PAYMENT. The body of a
 * successful answer is not read.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.payment;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.purchase.PurchaseError;
import com.belsavik.talrovo.sdk.internal.models.purchase.FinalisedOrderInternal;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.network.forc.FOrcEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.forc.FOrcHttpJob;
import com.belsavik.talrovo.sdk.models.purchase.PaymentData;
import com.belsavik.talrovo.sdk.platform.geolocation.PlatformGeolocationService;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a payment for a finalised order to the payment server for the brand, with the device's last
 * known location.
 */
public class MakePurchaseJob {
    private final JsonConverter jsonConverter;
    private final FOrcHttpJob fOrcHttpJob;
    private final PlatformGeolocationService platformGeolocationService;
    private final String brandId;

    public MakePurchaseJob(
            final JsonConverter jsonConverter,
            final FOrcHttpJob fOrcHttpJob,
            final PlatformGeolocationService platformGeolocationService,
            final String brandId) {
        this.jsonConverter = jsonConverter;
        this.fOrcHttpJob = fOrcHttpJob;
        this.platformGeolocationService = platformGeolocationService;
        this.brandId = brandId;
    }

    /**
     * Pays the order with the given payments (each paying its amount) under the request
     * reference; a refusal or no answer from the payment server is a failed payment.
     */
    public JobResult<Void> makePurchase(final FinalisedOrderInternal order,
                                        final String requestReference,
                                        final List<PaymentData> payments,
                                        final List<Long> amounts) {
        final byte[] body;
        try {
            final JSONArray paymentsJson = new JSONArray();
            // Entry i pairs payments[i] with amounts[i], so amounts needs at least as many items
            // as payments or get(i) throws IndexOutOfBoundsException; payments of 300 and 200 give
            // two entries in that order.
            for (int i = 0; i < payments.size(); i++) {
                // org.json drops a key whose value is put as null, so a payment with no email
                // address gives an entry that holds only its amount.
                paymentsJson.put(new JSONObject()
                        .put("amount", amounts.get(i))
                        .put("emailAddress", payments.get(i).getEmailAddress()));
            }
            body = new JSONObject()
                    .put("brandId", brandId)
                    .put("orderId", order.getFinalisedOrderId())
                    .put("requestReference", requestReference)
                    .put("payments", paymentsJson)
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (final JSONException e) {
            // The exception's message becomes the error message, with no underlying error
            // attached.
            return failure(e);
        }
        // Method and path both come from the PURCHASE endpoint, and no extra headers are sent.
        final JobResult<String> result = fOrcHttpJob.makeRequest(FOrcEndpoint.PURCHASE.getHttpMethod(),
                FOrcEndpoint.PURCHASE.getPath(), Collections.<String, String>emptyMap(), body);
        if (result.hasFailed()) {
            // The HTTP job's failure is kept as the cause of the purchase error.
            return new JobResult<>(null, new PurchaseError(PurchaseError.CODE_FAILED_MAKING_PAYMENT,
                    "The payment server refused the payment", result.getFailure()));
        }
        return new JobResult<>(null, null);
    }

    private static JobResult<Void> failure(final Exception e) {
        return new JobResult<>(null, new PurchaseError(PurchaseError.CODE_FAILED_MAKING_PAYMENT, e.getMessage(), null));
    }
}
