/*
 * Converts the details of an entitlement update request in both directions, under three keys.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.account.UpdateEntitlementRequestDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts the details of a request that updates an entitlement.
 */
public class UpdateEntitlementRequestDetailsConverter extends BaseConverter<UpdateEntitlementRequestDetails> {

    private final JsonConverterUtils jsonConverterUtils;

    public UpdateEntitlementRequestDetailsConverter(final JsonConverterUtils jsonConverterUtils) {
        super(UpdateEntitlementRequestDetails.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public UpdateEntitlementRequestDetails convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // enabled is passed on exactly as getBoolean returns it, without the Boolean.TRUE.equals
        // coercion the entitlement converters use. Whatever getBoolean yields for an absent key
        // reaches the model as is.
        return new UpdateEntitlementRequestDetails(
                jsonConverterUtils.getInteger(jsonObject, "entitlementId"),
                jsonConverterUtils.getBoolean(jsonObject, "enabled"),
                jsonConverterUtils.getString(jsonObject, "proofId"));
    }

    @Override
    public JSONObject convertModelToJSONObject(final UpdateEntitlementRequestDetails model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putInteger(jsonObject, "entitlementId", model.getEntitlementId());
        // The value is written back through getEnabled as held. Any absent-value result from the
        // read is therefore not replaced with false here.
        jsonConverterUtils.putBoolean(jsonObject, "enabled", model.getEnabled());
        jsonConverterUtils.putString(jsonObject, "proofId", model.getProofId());
        return jsonObject;
    }
}
