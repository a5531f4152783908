/*
 * Converts the details of an entitlement creation request in both directions, under three keys
 * that must match between the read and the write.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.account.CreateEntitlementRequestDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts the details of a request that creates an entitlement.
 */
public class CreateEntitlementRequestDetailsConverter extends BaseConverter<CreateEntitlementRequestDetails> {

    private final JsonConverterUtils jsonConverterUtils;

    public CreateEntitlementRequestDetailsConverter(final JsonConverterUtils jsonConverterUtils) {
        super(CreateEntitlementRequestDetails.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public CreateEntitlementRequestDetails convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The model is filled by setters, so these three reads can be reordered freely.
        // riderTypeRestrictionId is read as an integer with no default.
        final CreateEntitlementRequestDetails model = new CreateEntitlementRequestDetails();
        model.setProductRestrictionName(jsonConverterUtils.getString(jsonObject, "productRestrictionName"));
        model.setProofId(jsonConverterUtils.getString(jsonObject, "proofId"));
        model.setRiderTypeRestrictionId(jsonConverterUtils.getInteger(jsonObject, "riderTypeRestrictionId"));
        return model;
    }

    @Override
    public JSONObject convertModelToJSONObject(final CreateEntitlementRequestDetails model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // The keys written here match those read above. A model written out and read back
        // therefore returns the same product restriction name, proof id and rider type restriction
        // id.
        jsonConverterUtils.putString(jsonObject, "productRestrictionName", model.getProductRestrictionName());
        jsonConverterUtils.putString(jsonObject, "proofId", model.getProofId());
        jsonConverterUtils.putInteger(jsonObject, "riderTypeRestrictionId", model.getRiderTypeRestrictionId());
        return jsonObject;
    }
}
