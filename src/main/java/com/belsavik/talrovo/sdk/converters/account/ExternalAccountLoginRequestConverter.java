/*
 * Maps an external account login request to and from a flat JSONObject with four keys: three
 * strings and one boolean. All reads and writes go through the JsonConverterUtils instance passed
 * in at construction. Reading builds the model in one constructor call, and writing fills a new
 * JSONObject from the model's getters. Both directions use the same key constants, so a round trip
 * keeps every field.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.authentication.ExternalAccountLoginRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts external account login requests to and from JSONObjects.
 */
public class ExternalAccountLoginRequestConverter extends BaseConverter<ExternalAccountLoginRequest> {
    /**
     * These are the key names in the JSON, so renaming one changes the format for both reading and
     * writing.
     */
    private static final String APP_ID = "appId";
    private static final String AUTH_TOKEN = "authToken";
    private static final String SESSION_TOKEN = "sessionToken";
    private static final String RIDER_ACCEPTS_DEVICE_SWITCH = "riderAcceptsDeviceSwitch";

    private final JsonConverterUtils jsonConverterUtils;

    public ExternalAccountLoginRequestConverter(final JsonConverterUtils jsonConverterUtils) {
        super(ExternalAccountLoginRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public ExternalAccountLoginRequest convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // The three string values are passed by position, so their order here must match the model
        // constructor's parameter order; a swap would still compile but would silently mix up the
        // app id and the tokens.
        return new ExternalAccountLoginRequest(
            jsonConverterUtils.getString(jsonObject, APP_ID),
            jsonConverterUtils.getString(jsonObject, AUTH_TOKEN),
            jsonConverterUtils.getString(jsonObject, SESSION_TOKEN),
            jsonConverterUtils.getBoolean(jsonObject, RIDER_ACCEPTS_DEVICE_SWITCH)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(ExternalAccountLoginRequest serializable) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putBoolean(jsonObject, RIDER_ACCEPTS_DEVICE_SWITCH, serializable.getRiderAcceptsDeviceSwitch());
        jsonConverterUtils.putString(jsonObject, APP_ID, serializable.getAppId());
        jsonConverterUtils.putString(jsonObject, AUTH_TOKEN, serializable.getAuthToken());
        jsonConverterUtils.putString(jsonObject, SESSION_TOKEN, serializable.getSessionToken());
        return jsonObject;
    }
}
