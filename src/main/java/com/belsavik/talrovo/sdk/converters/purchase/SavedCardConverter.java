/*
 * Converts a saved card reference to and from JSON with two string fields, "token" and
 * "securityCode", each going through the shared utils.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.SavedCard;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedCardConverter extends BaseConverter<SavedCard> {

    private final JsonConverterUtils jsonConverterUtils;

    public SavedCardConverter(final JsonConverterUtils jsonConverterUtils) {
        super(SavedCard.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public SavedCard convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // Token comes first and security code second, matching the model constructor. Both are
        // strings, so a swap would compile and exchange the two values.
        return new SavedCard(
                jsonConverterUtils.getString(jsonObject, "token"),
                jsonConverterUtils.getString(jsonObject, "securityCode"));
    }

    @Override
    public JSONObject convertModelToJSONObject(final SavedCard savedCard) throws JSONException {
        // Writes the same two keys the read expects.
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "token", savedCard.getToken());
        jsonConverterUtils.putString(jsonObject, "securityCode", savedCard.getSecurityCode());
        return jsonObject;
    }
}
