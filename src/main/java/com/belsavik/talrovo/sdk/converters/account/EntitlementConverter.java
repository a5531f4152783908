/*
 * Converts an account entitlement between JSON and the Entitlement model, using twelve keys
 * through the shared helper. Reading builds the model in one constructor call. Writing puts each
 * getter's value back under the key it was read from.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.account.Entitlement;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts an entitlement of the account; a missing "enabled" reads as false.
 */
public class EntitlementConverter extends BaseConverter<Entitlement> {

    private final JsonConverterUtils jsonConverterUtils;

    public EntitlementConverter(final JsonConverterUtils jsonConverterUtils) {
        super(Entitlement.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Entitlement convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // All twelve arguments are positional in the constructor's order. Several neighbouring
        // strings could be swapped without a compile error, so keep this order in step with the
        // constructor. Boolean.TRUE.equals turns both a false value and a null from getBoolean
        // into false; for example, an object without "enabled" gives an Entitlement with enabled
        // false.
        return new Entitlement(
                jsonConverterUtils.getInteger(jsonObject, "id"),
                jsonConverterUtils.getString(jsonObject, "appId"),
                jsonConverterUtils.getString(jsonObject, "proofId"),
                jsonConverterUtils.getDate(jsonObject, "creationDate"),
                jsonConverterUtils.getDate(jsonObject, "expirationDate"),
                Boolean.TRUE.equals(jsonConverterUtils.getBoolean(jsonObject, "enabled")),
                jsonConverterUtils.getString(jsonObject, "productRestrictionName"),
                jsonConverterUtils.getInteger(jsonObject, "riderTypeRestrictionId"),
                jsonConverterUtils.getString(jsonObject, "displayName"),
                jsonConverterUtils.getString(jsonObject, "status"),
                jsonConverterUtils.getString(jsonObject, "channel"),
                jsonConverterUtils.getString(jsonObject, "displayStyle"));
    }

    @Override
    public JSONObject convertModelToJSONObject(final Entitlement model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putInteger(jsonObject, "id", model.getId());
        jsonConverterUtils.putString(jsonObject, "appId", model.getAppId());
        jsonConverterUtils.putString(jsonObject, "proofId", model.getProofId());
        // Both dates go through getDate and putDate, so the date format lives in
        // JsonConverterUtils and not in this class.
        jsonConverterUtils.putDate(jsonObject, "creationDate", model.getCreationDate());
        jsonConverterUtils.putDate(jsonObject, "expirationDate", model.getExpirationDate());
        // enabled is written from the model's value. An entry read without the key is therefore
        // written out with false, and a round trip does not keep the absence.
        jsonConverterUtils.putBoolean(jsonObject, "enabled", model.isEnabled());
        jsonConverterUtils.putString(jsonObject, "productRestrictionName", model.getProductRestrictionName());
        jsonConverterUtils.putInteger(jsonObject, "riderTypeRestrictionId", model.getRiderTypeRestrictionId());
        jsonConverterUtils.putString(jsonObject, "displayName", model.getDisplayName());
        jsonConverterUtils.putString(jsonObject, "status", model.getStatus());
        jsonConverterUtils.putString(jsonObject, "channel", model.getChannel());
        jsonConverterUtils.putString(jsonObject, "displayStyle", model.getDisplayStyle());
        return jsonObject;
    }
}
