/*
 * Converts an update-entitlement request to and from JSON through the convertBody methods of
 * BrokerRequestConverter. The body is one nested object under the details key. The injected
 * JsonConverterUtils maps that object to and from an UpdateEntitlementRequestDetails, so the
 * request just wraps those details.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerRequestConverter;
import com.belsavik.talrovo.sdk.internal.models.account.UpdateEntitlementRequest;
import com.belsavik.talrovo.sdk.internal.models.account.UpdateEntitlementRequestDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts {@link UpdateEntitlementRequest}s to and from JSONObjects.
 */
public class UpdateEntitlementRequestConverter extends BrokerRequestConverter<UpdateEntitlementRequest> {

    private static final String DETAILS = "details";

    private final JsonConverterUtils jsonConverterUtils;

    public UpdateEntitlementRequestConverter(final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, UpdateEntitlementRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public UpdateEntitlementRequest convertBody(final JSONObject request) throws JSONException {
        // The class argument tells the utilities what to build from the nested object under the
        // details key.
        final UpdateEntitlementRequestDetails details = jsonConverterUtils.getJSONObject(request,
            DETAILS, UpdateEntitlementRequestDetails.class);
        return new UpdateEntitlementRequest(details);
    }

    @Override
    public JSONObject convertBody(final UpdateEntitlementRequest serializable) throws JSONException {
        final JSONObject requestData = new JSONObject();
        // Writes the details back under the same key, so the reading convertBody can parse this
        // output.
        jsonConverterUtils.putJSONObject(requestData, DETAILS, serializable.getDetails());
        return requestData;
    }
}
