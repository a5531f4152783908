/*
 * Converts the response header model to and from a flat JSON object. The app id, brand id and
 * session token are strings, the update flag is a boolean, and the token expiry and time stamp are
 * longs. Values are read into setters and written back from getters under the same keys.
 */
package com.belsavik.talrovo.sdk.converters.network;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.network.ResponseHeader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts the "header" of broker responses, which may carry a new session token and its expiry.
 */
public class ResponseHeaderConverter extends BaseConverter<ResponseHeader> {

    private final JsonConverterUtils jsonConverterUtils;

    public ResponseHeaderConverter(final JsonConverterUtils jsonConverterUtils) {
        super(ResponseHeader.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public ResponseHeader convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        final ResponseHeader header = new ResponseHeader();
        header.setAppId(jsonConverterUtils.getString(jsonObject, "appId"));
        header.setBrandId(jsonConverterUtils.getString(jsonObject, "brandId"));
        // The update flag goes through getBoolean with no false default, unlike the payment
        // converters, so the setter receives whatever the utils return for a missing key.
        header.setIsUpdateReady(jsonConverterUtils.getBoolean(jsonObject, "isUpdateReady"));
        header.setSessionToken(jsonConverterUtils.getString(jsonObject, "sessionToken"));
        // The expiry and time stamp are read as longs. The key here is "timeStamp", while the
        // request header uses "timestampUTC" as a string.
        header.setSessionTokenExpiry(jsonConverterUtils.getLong(jsonObject, "sessionTokenExpiry"));
        header.setTimeStamp(jsonConverterUtils.getLong(jsonObject, "timeStamp"));
        return header;
    }

    @Override
    public JSONObject convertModelToJSONObject(final ResponseHeader header) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "appId", header.getAppId());
        jsonConverterUtils.putString(jsonObject, "brandId", header.getBrandId());
        // Writing uses the same six keys in the same order as reading, so each field read comes
        // back out under its own name.
        jsonConverterUtils.putBoolean(jsonObject, "isUpdateReady", header.isUpdateReady());
        jsonConverterUtils.putString(jsonObject, "sessionToken", header.getSessionToken());
        jsonConverterUtils.putLong(jsonObject, "sessionTokenExpiry", header.getSessionTokenExpiry());
        jsonConverterUtils.putLong(jsonObject, "timeStamp", header.getTimeStamp());
        return jsonObject;
    }
}
