/*
 * Converts a product restriction between JSON and ProductRestrictionInternal, reading seven keys
 * into one constructor call and writing the same seven keys back from the getters.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.account.ProductRestrictionInternal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a product restriction (such as a concession) the rider may be entitled to; missing flags read as false.
 */
public class ProductRestrictionInternalConverter extends BaseConverter<ProductRestrictionInternal> {

    private final JsonConverterUtils jsonConverterUtils;

    public ProductRestrictionInternalConverter(final JsonConverterUtils jsonConverterUtils) {
        super(ProductRestrictionInternal.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public ProductRestrictionInternal convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The arguments follow the constructor's order, so the four string reads must stay in step
        // with it. Each flag is passed through Boolean.TRUE.equals, which gives true only for a
        // Boolean true. For example, {"proofRequired": true} yields true and a missing
        // selfServiceSignUpPermitted yields false.
        return new ProductRestrictionInternal(
                jsonConverterUtils.getInteger(jsonObject, "id"),
                jsonConverterUtils.getString(jsonObject, "name"),
                jsonConverterUtils.getString(jsonObject, "displayName"),
                jsonConverterUtils.getString(jsonObject, "description"),
                jsonConverterUtils.getInteger(jsonObject, "entitlementDurationDays"),
                Boolean.TRUE.equals(jsonConverterUtils.getBoolean(jsonObject, "proofRequired")),
                Boolean.TRUE.equals(jsonConverterUtils.getBoolean(jsonObject, "selfServiceSignUpPermitted")));
    }

    @Override
    public JSONObject convertModelToJSONObject(final ProductRestrictionInternal model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putInteger(jsonObject, "id", model.getId());
        jsonConverterUtils.putString(jsonObject, "name", model.getName());
        jsonConverterUtils.putString(jsonObject, "displayName", model.getDisplayName());
        jsonConverterUtils.putString(jsonObject, "description", model.getDescription());
        // entitlementDurationDays is written from the model as read, with no default applied in
        // either direction.
        jsonConverterUtils.putInteger(jsonObject, "entitlementDurationDays", model.getEntitlementDurationDays());
        // The flags are written from the model's coerced values. A restriction read without either
        // flag therefore goes back out with that flag false.
        jsonConverterUtils.putBoolean(jsonObject, "proofRequired", model.isProofRequired());
        jsonConverterUtils.putBoolean(jsonObject, "selfServiceSignUpPermitted", model.isSelfServiceSignUpPermitted());
        return jsonObject;
    }
}
