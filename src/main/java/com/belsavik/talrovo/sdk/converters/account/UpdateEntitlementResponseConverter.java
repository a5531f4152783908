/*
 * Converts an update-entitlement response to and from JSON through the convertBody methods of
 * BrokerResponseConverter. Its body is a single nested object under the entitlement key. The
 * injected JsonConverterUtils, which the superclass is also given, maps that object to and from an
 * Entitlement.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerResponseConverter;
import com.belsavik.talrovo.sdk.internal.models.account.Entitlement;
import com.belsavik.talrovo.sdk.internal.models.account.UpdateEntitlementResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts {@link UpdateEntitlementResponse}s to and from JSONObjects.
 */
public class UpdateEntitlementResponseConverter extends BrokerResponseConverter<UpdateEntitlementResponse> {

    private static final String ENTITLEMENT = "entitlement";

    private final JsonConverterUtils jsonConverterUtils;

    public UpdateEntitlementResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, UpdateEntitlementResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public UpdateEntitlementResponse convertBody(final JSONObject jsonObject) throws JSONException {
        // Entitlement.class selects the type that the nested object is converted into before it is
        // wrapped in the response.
        return new UpdateEntitlementResponse(jsonConverterUtils.getJSONObject(jsonObject,
            ENTITLEMENT, Entitlement.class));
    }

    @Override
    public JSONObject convertBody(final UpdateEntitlementResponse response) throws JSONException {
        final JSONObject responseData = new JSONObject();
        // Mirrors the reading side by nesting the entitlement under the same key in a fresh body
        // object.
        jsonConverterUtils.putJSONObject(responseData, ENTITLEMENT, response.getEntitlement());
        return responseData;
    }
}
