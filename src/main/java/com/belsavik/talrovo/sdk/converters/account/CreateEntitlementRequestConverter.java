/*
 * Maps a create-entitlement request body between JSON and CreateEntitlementRequest, whose whole
 * payload is one nested details object. That object is typed as CreateEntitlementRequestDetails,
 * which CreateEntitlementRequestDetailsConverter in the provider list covers.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerRequestConverter;
import com.belsavik.talrovo.sdk.internal.models.account.CreateEntitlementRequest;
import com.belsavik.talrovo.sdk.internal.models.account.CreateEntitlementRequestDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateEntitlementRequestConverter extends BrokerRequestConverter<CreateEntitlementRequest> {

    private final JsonConverterUtils jsonConverterUtils;

    public CreateEntitlementRequestConverter(final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, CreateEntitlementRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public CreateEntitlementRequest convertBody(final JSONObject jsonObject) throws JSONException {
        // details is the only key read, and the request is built directly from that nested value
        // through the constructor.
        return new CreateEntitlementRequest(
                jsonConverterUtils.getJSONObject(jsonObject, "details", CreateEntitlementRequestDetails.class)
        );
    }

    @Override
    public JSONObject convertBody(final CreateEntitlementRequest createEntitlementRequest) throws JSONException {

        final JSONObject jsonObject = new JSONObject();
        // Writes the details model under the same key that convertBody(JSONObject) reads.
        jsonConverterUtils.putJSONObject(jsonObject, "details", createEntitlementRequest.getDetails());

        return jsonObject;
    }
}
