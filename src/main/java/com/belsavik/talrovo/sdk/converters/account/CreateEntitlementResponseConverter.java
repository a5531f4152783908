/*
 * Maps a create-entitlement response body between JSON and CreateEntitlementResponse. The response
 * wraps a single entitlement object typed as Entitlement, the model that EntitlementConverter in
 * the provider list handles.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerResponseConverter;
import com.belsavik.talrovo.sdk.internal.models.account.CreateEntitlementResponse;
import com.belsavik.talrovo.sdk.internal.models.account.Entitlement;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateEntitlementResponseConverter extends BrokerResponseConverter<CreateEntitlementResponse> {

    private final JsonConverterUtils jsonConverterUtils;

    public CreateEntitlementResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, CreateEntitlementResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public CreateEntitlementResponse convertBody(JSONObject jsonObject) throws JSONException {
        // Uses the no-argument constructor and a setter. The request side instead passes its
        // details through the constructor.
        final CreateEntitlementResponse createEntitlementResponse = new CreateEntitlementResponse();
        createEntitlementResponse.setEntitlement(
                jsonConverterUtils.getJSONObject(jsonObject, "entitlement", Entitlement.class)
        );
        return createEntitlementResponse;
    }

    @Override
    public JSONObject convertBody(CreateEntitlementResponse createEntitlementResponse) throws JSONException {

        JSONObject jsonObject = new JSONObject();
        // entitlement is the only key written, mirroring the reader, so the response has the same
        // shape in both directions.
        jsonConverterUtils.putJSONObject(jsonObject, "entitlement", createEntitlementResponse.getEntitlement());

        return jsonObject;
    }
}
