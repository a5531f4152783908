/*
 * Maps the additional info JSON object onto an AdditionalInfo filled through setters, and writes
 * it back under the same five keys. The nested policy is not read field by field here; it is
 * handed to the helper with its model class.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.account.AdditionalInfo;
import com.belsavik.talrovo.sdk.internal.models.account.Policy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts the additional info of an account login (the assigned device and the device-change policy).
 */
public class AdditionalInfoConverter extends BaseConverter<AdditionalInfo> {

    private final JsonConverterUtils jsonConverterUtils;

    public AdditionalInfoConverter(final JsonConverterUtils jsonConverterUtils) {
        super(AdditionalInfo.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AdditionalInfo convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The model is built empty and then filled by setters, so the order of these reads does
        // not matter. A setter left out simply leaves that field at whatever the model starts
        // with.
        final AdditionalInfo model = new AdditionalInfo();
        model.setAssignedDeviceAppId(jsonConverterUtils.getString(jsonObject, "assignedDeviceAppId"));
        model.setAssignedDeviceName(jsonConverterUtils.getString(jsonObject, "assignedDeviceName"));
        // nextChangeAvailableInDays and remainingChanges are read with no default, unlike the
        // reads in other converters that pass one. Whatever getInteger yields for an absent key
        // reaches the model unchanged.
        model.setNextChangeAvailableInDays(jsonConverterUtils.getInteger(jsonObject, "nextChangeAvailableInDays"));
        // The Policy.class argument tells the helper which model to build from the nested "policy"
        // object.
        model.setPolicy(jsonConverterUtils.getJSONObject(jsonObject, "policy", Policy.class));
        model.setRemainingChanges(jsonConverterUtils.getInteger(jsonObject, "remainingChanges"));
        return model;
    }

    @Override
    public JSONObject convertModelToJSONObject(final AdditionalInfo model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "assignedDeviceAppId", model.getAssignedDeviceAppId());
        jsonConverterUtils.putString(jsonObject, "assignedDeviceName", model.getAssignedDeviceName());
        jsonConverterUtils.putInteger(jsonObject, "nextChangeAvailableInDays", model.getNextChangeAvailableInDays());
        // The policy is written as a nested JSON object under the same key it is read from, so
        // this output can be read back into a Policy.
        jsonConverterUtils.putJSONObject(jsonObject, "policy", model.getPolicy());
        jsonConverterUtils.putInteger(jsonObject, "remainingChanges", model.getRemainingChanges());
        return jsonObject;
    }
}
