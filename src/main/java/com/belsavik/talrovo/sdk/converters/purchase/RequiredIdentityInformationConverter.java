/*
 * Converts the required identity information model to and from a JSON object holding one string
 * under the key "type".
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.RequiredIdentityInformation;

import org.json.JSONException;
import org.json.JSONObject;

public class RequiredIdentityInformationConverter extends BaseConverter<RequiredIdentityInformation> {

    private final JsonConverterUtils jsonConverterUtils;

    public RequiredIdentityInformationConverter(final JsonConverterUtils jsonConverterUtils) {
        super(RequiredIdentityInformation.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public RequiredIdentityInformation convertJSONObjectToModel(final JSONObject jsonObject)
            throws JSONException {
        // Only "type" is read; any other keys in the incoming object are not carried into the
        // model.
        return new RequiredIdentityInformation(
                jsonConverterUtils.getString(jsonObject, "type"));
    }

    @Override
    public JSONObject convertModelToJSONObject(
            final RequiredIdentityInformation requiredIdentityInformation) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // This uses the same key as the read above; renaming it on one side only would stop the
        // value from carrying across.
        jsonConverterUtils.putString(jsonObject, "type", requiredIdentityInformation.getType());
        return jsonObject;
    }
}
