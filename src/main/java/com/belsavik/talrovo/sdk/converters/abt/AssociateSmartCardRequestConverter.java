/*
 * Converts a smart card association request, made of an inventory control number, a verification
 * code, a hierarchy and a label, to and from a flat JSON object with one string key per field.
 */
package com.belsavik.talrovo.sdk.converters.abt;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.abt.AssociateSmartCardRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AssociateSmartCardRequestConverter extends BaseConverter<AssociateSmartCardRequest> {

    private final JsonConverterUtils jsonConverterUtils;

    public AssociateSmartCardRequestConverter(final JsonConverterUtils jsonConverterUtils) {
        super(AssociateSmartCardRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AssociateSmartCardRequest convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The constructor arguments follow the order inventoryControlNumber, verificationCode,
        // hierarchy, label; all four are strings, so a reordering here would compile yet silently
        // swap values.
        return new AssociateSmartCardRequest(
                jsonConverterUtils.getString(jsonObject, "inventoryControlNumber"),
                jsonConverterUtils.getString(jsonObject, "verificationCode"),
                jsonConverterUtils.getString(jsonObject, "hierarchy"),
                jsonConverterUtils.getString(jsonObject, "label")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final AssociateSmartCardRequest associateInternal) throws JSONException {
        // Writes the same four keys the reader expects, so the output can be fed back through
        // convertJSONObjectToModel.
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "inventoryControlNumber", associateInternal.getInventoryControlNumber());
        jsonConverterUtils.putString(jsonObject, "verificationCode", associateInternal.getVerificationCode());
        jsonConverterUtils.putString(jsonObject, "hierarchy", associateInternal.getHierarchy());
        jsonConverterUtils.putString(jsonObject, "label", associateInternal.getLabel());
        return jsonObject;
    }
}
