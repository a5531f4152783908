/*
 * Converts a brand's selected-for-validation settings between JSON and the
 * SelectedForValidationBrandConfiguration model. The settings are a colour string, a flag for
 * unsynced activation and a recent-activation duration in seconds held as a long. Reading fills
 * the constructor positionally, and writing emits the same three keys.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.SelectedForValidationBrandConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converter for the SelectedForValidationBrandConfiguration model.
 */
public class SelectedForValidationBrandConfigurationConverter extends BaseConverter<SelectedForValidationBrandConfiguration> {

    private final JsonConverterUtils jsonConverterUtils;

    public SelectedForValidationBrandConfigurationConverter(JsonConverterUtils jsonConverterUtils) {
        super(SelectedForValidationBrandConfiguration.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public SelectedForValidationBrandConfiguration convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // The duration is read with getLong, so a value such as 86400 seconds stays a whole number
        // of seconds, with no unit conversion here.
        return new SelectedForValidationBrandConfiguration(
                jsonConverterUtils.getString(jsonObject, "colour"),
                jsonConverterUtils.getBoolean(jsonObject, "unsyncedActivationEnabled"),
                jsonConverterUtils.getLong(jsonObject, "recentActivationDurationInSeconds")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(SelectedForValidationBrandConfiguration model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // The JSON key is spelled colour while the model getter is getColor; a rename must keep
        // the key as colour in both methods.
        jsonConverterUtils.putString(jsonObject, "colour", model.getColor());
        jsonConverterUtils.putBoolean(jsonObject, "unsyncedActivationEnabled", model.getUnsyncedActivationEnabled());
        jsonConverterUtils.putLong(jsonObject, "recentActivationDurationInSeconds", model.getRecentActivationDurationInSeconds());
        return jsonObject;
    }
}
