/*
 * Converts a saved card confirmation to and from JSON with four string fields: approvalCode,
 * cardholderName, firstSix and lastFour. Every field goes through the shared utils' string getters
 * and putters, with no nested objects.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.SavedCardConfirmation;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedCardConfirmationConverter extends BaseConverter<SavedCardConfirmation> {

    private final JsonConverterUtils jsonConverterUtils;

    public SavedCardConfirmationConverter(final JsonConverterUtils jsonConverterUtils) {
        super(SavedCardConfirmation.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public SavedCardConfirmation convertJSONObjectToModel(final JSONObject jsonObject)
            throws JSONException {
        // All four arguments are strings and positional, so their order must match the model
        // constructor exactly. Swapping firstSix and lastFour, for instance, would compile and
        // store each value under the other field.
        return new SavedCardConfirmation(
                jsonConverterUtils.getString(jsonObject, "approvalCode"),
                jsonConverterUtils.getString(jsonObject, "cardholderName"),
                jsonConverterUtils.getString(jsonObject, "firstSix"),
                jsonConverterUtils.getString(jsonObject, "lastFour"));
    }

    @Override
    public JSONObject convertModelToJSONObject(final SavedCardConfirmation savedCardConfirmation)
            throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "approvalCode", savedCardConfirmation.getApprovalCode());
        // The key names here mirror the read above one for one.
        jsonConverterUtils.putString(jsonObject, "cardholderName",
                savedCardConfirmation.getCardholderName());
        jsonConverterUtils.putString(jsonObject, "firstSix", savedCardConfirmation.getFirstSix());
        jsonConverterUtils.putString(jsonObject, "lastFour", savedCardConfirmation.getLastFour());
        return jsonObject;
    }
}
