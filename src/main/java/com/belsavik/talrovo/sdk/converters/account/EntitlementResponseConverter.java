/*
 * Maps a broker response that carries a list of entitlements between JSON and EntitlementResponse.
 * The list sits under the entitlements key as a JSON array whose elements are typed as
 * Entitlement.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerResponseConverter;
import com.belsavik.talrovo.sdk.internal.models.account.Entitlement;
import com.belsavik.talrovo.sdk.internal.models.account.EntitlementResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class EntitlementResponseConverter extends BrokerResponseConverter<EntitlementResponse> {

    private final JsonConverterUtils jsonConverterUtils;

    public EntitlementResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, EntitlementResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public EntitlementResponse convertBody(JSONObject jsonObject) throws JSONException {
        // Reads the array with Entitlement.class as the element type, the model that
        // EntitlementConverter in the provider list covers, and passes the result straight to the
        // constructor.
        return new EntitlementResponse(
                jsonConverterUtils.getJSONArray(jsonObject, "entitlements", Entitlement.class));
    }

    @Override
    public JSONObject convertBody(EntitlementResponse entitlementResponse)
            throws JSONException {
        // Writes the list back under entitlements, the key the reader expects.
        JSONObject body = new JSONObject();
        jsonConverterUtils.putJSONArray(body, "entitlements", entitlementResponse.getEntitlements());
        return body;
    }
}
