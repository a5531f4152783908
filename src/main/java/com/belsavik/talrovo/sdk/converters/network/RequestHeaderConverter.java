/*
 * Maps the request header model to and from a flat JSON object of fifteen string fields. Reading
 * passes each key through JsonConverterUtils.getString into the matching setter, and writing sends
 * each getter back out with putString under the same key. Both directions list the keys in the
 * same alphabetical order, which makes a missing or mismatched key easy to spot when a field is
 * added.
 */
package com.belsavik.talrovo.sdk.converters.network;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.network.RequestHeader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts the "header" of broker requests; each field goes under its own name.
 */
public class RequestHeaderConverter extends BaseConverter<RequestHeader> {

    /**
     * The shared helper that does every typed get and put; it is final and set once in the
     * constructor.
     */
    private final JsonConverterUtils jsonConverterUtils;

    public RequestHeaderConverter(final JsonConverterUtils jsonConverterUtils) {
        super(RequestHeader.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public RequestHeader convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The header is built with the no-argument constructor and then filled by setters, unlike
        // the fare block and payment converters, which pass every value to a constructor. A field
        // with no setter call here keeps whatever default RequestHeader gives it.
        final RequestHeader header = new RequestHeader();
        header.setAppId(jsonConverterUtils.getString(jsonObject, "appId"));
        header.setAppVersion(jsonConverterUtils.getString(jsonObject, "appVersion"));
        header.setBrandId(jsonConverterUtils.getString(jsonObject, "brandId"));
        header.setBuildStage(jsonConverterUtils.getString(jsonObject, "buildStage"));
        header.setClientId(jsonConverterUtils.getString(jsonObject, "clientId"));
        header.setDeviceId(jsonConverterUtils.getString(jsonObject, "deviceId"));
        header.setDeviceModel(jsonConverterUtils.getString(jsonObject, "deviceModel"));
        header.setLocale(jsonConverterUtils.getString(jsonObject, "locale"));
        header.setPlatformName(jsonConverterUtils.getString(jsonObject, "platformName"));
        header.setReportingChannel(jsonConverterUtils.getString(jsonObject, "reportingChannel"));
        header.setSdkVersion(jsonConverterUtils.getString(jsonObject, "sdkVersion"));
        // The session token and timestampUTC are carried as plain strings like the other fields;
        // this converter does not parse or check them.
        header.setSessionToken(jsonConverterUtils.getString(jsonObject, "sessionToken"));
        header.setTimeZone(jsonConverterUtils.getString(jsonObject, "timeZone"));
        header.setTimestampUTC(jsonConverterUtils.getString(jsonObject, "timestampUTC"));
        header.setUserAgent(jsonConverterUtils.getString(jsonObject, "userAgent"));
        return header;
    }

    @Override
    public JSONObject convertModelToJSONObject(final RequestHeader header) throws JSONException {
        // A new field on RequestHeader needs a put here and a get above with exactly the same key,
        // or its value is lost on one side of the round trip. The keys must also match the names
        // the broker expects, since this object becomes the request "header".
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "appId", header.getAppId());
        jsonConverterUtils.putString(jsonObject, "appVersion", header.getAppVersion());
        jsonConverterUtils.putString(jsonObject, "brandId", header.getBrandId());
        jsonConverterUtils.putString(jsonObject, "buildStage", header.getBuildStage());
        jsonConverterUtils.putString(jsonObject, "clientId", header.getClientId());
        jsonConverterUtils.putString(jsonObject, "deviceId", header.getDeviceId());
        jsonConverterUtils.putString(jsonObject, "deviceModel", header.getDeviceModel());
        jsonConverterUtils.putString(jsonObject, "locale", header.getLocale());
        jsonConverterUtils.putString(jsonObject, "platformName", header.getPlatformName());
        jsonConverterUtils.putString(jsonObject, "reportingChannel", header.getReportingChannel());
        jsonConverterUtils.putString(jsonObject, "sdkVersion", header.getSdkVersion());
        jsonConverterUtils.putString(jsonObject, "sessionToken", header.getSessionToken());
        jsonConverterUtils.putString(jsonObject, "timeZone", header.getTimeZone());
        jsonConverterUtils.putString(jsonObject, "timestampUTC", header.getTimestampUTC());
        // userAgent is the last key on both sides, so the read and write lists stay aligned line
        // for line.
        jsonConverterUtils.putString(jsonObject, "userAgent", header.getUserAgent());
        return jsonObject;
    }
}
