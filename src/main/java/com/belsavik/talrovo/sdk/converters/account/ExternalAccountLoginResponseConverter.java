/*
 * Maps an external account login response to and from a flat JSONObject holding an account id, a
 * session token, the token's expiry as a long, a username and an email address. Both directions go
 * through the injected JsonConverterUtils and share the same key constants. Whatever
 * convertModelToJSONObject writes, convertJSONObjectToModel reads back under the same names.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.authentication.ExternalAccountLoginResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts external account login responses to and from JSONObjects.
 */
public class ExternalAccountLoginResponseConverter extends BaseConverter<ExternalAccountLoginResponse> {
    private static final String ACCOUNT_ID = "accountId";
    private static final String SESSION_TOKEN = "sessionToken";
    private static final String SESSION_TOKEN_EXPIRY = "sessionTokenExpiry";
    private static final String USERNAME = "username";
    private static final String EMAIL_ADDRESS = "emailAddress";

    private final JsonConverterUtils jsonConverterUtils;

    public ExternalAccountLoginResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(ExternalAccountLoginResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public ExternalAccountLoginResponse convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // The arguments are positional and four of the five are strings, so reordering them would
        // compile and assign values to the wrong fields; only the expiry is guarded by its type as
        // a long.
        return new ExternalAccountLoginResponse(
            jsonConverterUtils.getString(jsonObject, ACCOUNT_ID),
            jsonConverterUtils.getString(jsonObject, SESSION_TOKEN),
            jsonConverterUtils.getLong(jsonObject, SESSION_TOKEN_EXPIRY),
            jsonConverterUtils.getString(jsonObject, USERNAME),
            jsonConverterUtils.getString(jsonObject, EMAIL_ADDRESS)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(ExternalAccountLoginResponse model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // The order of these puts does not matter, since a JSONObject looks up values by key
        // rather than by position.
        jsonConverterUtils.putLong(jsonObject, SESSION_TOKEN_EXPIRY, model.getSessionTokenExpiry());
        jsonConverterUtils.putString(jsonObject, ACCOUNT_ID, model.getAccountId());
        jsonConverterUtils.putString(jsonObject, SESSION_TOKEN, model.getSessionToken());
        jsonConverterUtils.putString(jsonObject, USERNAME, model.getUsername());
        jsonConverterUtils.putString(jsonObject, EMAIL_ADDRESS, model.getEmailAddress());
        return jsonObject;
    }
}
