/*
 * Fetches the payment options a brand offers for a payment service and purchase amount from the
 * payment-instruments endpoint, then parses the JSON body into a list of PaymentOption. The
 * request path joins the endpoint path, the brand ID (optionally followed by a suffix) and the
 * payment service. The amount is sent as the only query parameter. HTTP failures become purchase
 * errors, and JSON parse failures become JsonError results.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.get;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.error.purchase.PurchaseError;
import com.belsavik.talrovo.sdk.helpers.StringUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentInstrumentsResponse;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentOption;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.network.forc.FOrcEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.forc.FOrcHttpJob;
import text.StringFormatter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class GetPaymentOptionsJob {

    private final FOrcHttpJob forcHttpJob;
    private final String brandId;

    private final JsonConverter jsonConverter;

    public GetPaymentOptionsJob(
            JsonConverter jsonConverter,
            FOrcHttpJob forcHttpJob,
            String brandId) {

        this.forcHttpJob = forcHttpJob;
        this.brandId = brandId;
        this.jsonConverter = jsonConverter;
    }

    /**
     * When StringUtils.isEmpty holds for the suffix, the brand ID is used alone; otherwise brand
     * "abc" with suffix "uk" becomes "abc-uk".
     */
    private String createFullBrandId(String brandId, String brandSuffixValue) {
        return StringUtils.isEmpty(brandSuffixValue) ? brandId : StringFormatter.concat(brandId, "-", brandSuffixValue);
    }

    /**
     * For example, an endpoint path "/p", brand "abc", suffix "uk" and service "card" give
     * "/p/abc-uk/card".
     */
    private String getPath(
            FOrcEndpoint forcEndpoint,
            String paymentService,
            String brandSuffixValue) {

        return StringFormatter.concatenate(forcEndpoint.getPath(), "/", createFullBrandId(brandId, brandSuffixValue), "/", paymentService);
    }

    public JobResult<List<PaymentOption>> execute(
            String brandSuffixValue,
            String paymentService,
            Integer totalPurchaseAmount) {

        String response;

        // String.valueOf turns a null amount into the text "null" instead of throwing, so the
        // query map holds exactly one entry in every case.
        Map<String, String> queryParams = Collections.singletonMap("totalPurchaseAmount", String.valueOf(totalPurchaseAmount));

        FOrcEndpoint forcEndpoint = FOrcEndpoint.PAYMENT_INSTRUMENTS;
        JobResult<String> result = forcHttpJob.makeRequest(
                forcEndpoint.getHttpMethod(),
                getPath(forcEndpoint, paymentService, brandSuffixValue),
                queryParams);

        if (result.hasFailed()) {
            return notifyHttpError(result.getFailure());
        }

        response = result.getSuccess();

        // Only JSONException is caught here; its message is carried into a JsonError, which is
        // returned as is rather than wrapped in a purchase error.
        try {
            PaymentInstrumentsResponse paymentInstrumentsResponse = jsonConverter.convert(response, PaymentInstrumentsResponse.class);
            return new JobResult<>(paymentInstrumentsResponse.getItems(), null);
        } catch (JSONException e) {
            JsonError error = new JsonError(e.getMessage());
            return new JobResult<>(null, error);
        }
    }

    private JobResult<List<PaymentOption>> notifyHttpError(com.belsavik.talrovo.sdk.error.Error cause) {
        // Errors already in the "purchase" domain pass through unchanged; any other error is
        // wrapped in a PurchaseError with code 200, with the original error as the cause.
        if (cause.getDomain().equals("purchase")) {
            return new JobResult<>(null, cause);
        }
        PurchaseError error = new PurchaseError(200, "Underlying network error.", cause);
        return new JobResult<>(null, error);
    }
}
