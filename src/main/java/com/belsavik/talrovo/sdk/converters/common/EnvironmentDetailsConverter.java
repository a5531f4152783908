/*
 * Converts the environment details carried by log entries between JSON and EnvironmentDetails.
 * Reading takes eleven string keys straight into the constructor, and writing puts the same eleven
 * keys back from the getters.
 */
package com.belsavik.talrovo.sdk.converters.common;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.common.EnvironmentDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts the environment details the error and info logs carry.
 */
public class EnvironmentDetailsConverter extends BaseConverter<EnvironmentDetails> {

    private final JsonConverterUtils jsonConverterUtils;

    /**
     * The model class goes to BaseConverter, and the helper is kept for the per-key work.
     */
    public EnvironmentDetailsConverter(final JsonConverterUtils jsonConverterUtils) {
        super(EnvironmentDetails.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public EnvironmentDetails convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // All eleven arguments are strings and positional. Swapping, for example, the deviceModel
        // and deviceId lines would compile and silently exchange the two values, so this list must
        // follow the constructor's parameter order exactly.
        return new EnvironmentDetails(
                jsonConverterUtils.getString(jsonObject, "appId"),
                jsonConverterUtils.getString(jsonObject, "appVersion"),
                jsonConverterUtils.getString(jsonObject, "brandId"),
                jsonConverterUtils.getString(jsonObject, "clientId"),
                jsonConverterUtils.getString(jsonObject, "deviceModel"),
                jsonConverterUtils.getString(jsonObject, "deviceId"),
                jsonConverterUtils.getString(jsonObject, "platformName"),
                jsonConverterUtils.getString(jsonObject, "reportingChannel"),
                jsonConverterUtils.getString(jsonObject, "sdkVersion"),
                jsonConverterUtils.getString(jsonObject, "timeZone"),
                jsonConverterUtils.getString(jsonObject, "trafficSource"));
    }

    @Override
    public JSONObject convertModelToJSONObject(final EnvironmentDetails model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // The order of the writes does not matter for a JSON object, but each key must match the
        // key read above. Otherwise a written entry read back loses that field.
        jsonConverterUtils.putString(jsonObject, "appId", model.getAppId());
        jsonConverterUtils.putString(jsonObject, "appVersion", model.getAppVersion());
        jsonConverterUtils.putString(jsonObject, "brandId", model.getBrandId());
        jsonConverterUtils.putString(jsonObject, "clientId", model.getClientId());
        jsonConverterUtils.putString(jsonObject, "deviceModel", model.getDeviceModel());
        jsonConverterUtils.putString(jsonObject, "deviceId", model.getDeviceId());
        jsonConverterUtils.putString(jsonObject, "platformName", model.getPlatformName());
        jsonConverterUtils.putString(jsonObject, "reportingChannel", model.getReportingChannel());
        jsonConverterUtils.putString(jsonObject, "sdkVersion", model.getSdkVersion());
        jsonConverterUtils.putString(jsonObject, "timeZone", model.getTimeZone());
        jsonConverterUtils.putString(jsonObject, "trafficSource", model.getTrafficSource());
        return jsonObject;
    }
}
