/*
 * Maps an AuthenticationToken to and from a JSON object with the keys "token" and "expiry". Both
 * directions read and write each field through the shared JsonConverterUtils helper.
 */
package com.belsavik.talrovo.sdk.converters.authentication;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.models.authentication.AuthenticationToken;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationTokenConverter extends BaseConverter<AuthenticationToken> {

    private final JsonConverterUtils jsonConverterUtils;

    public AuthenticationTokenConverter(
            final JsonConverterUtils jsonConverterUtils
    ) {
        // Only the model class goes to the base converter, so the helper is stored here for use by
        // both conversion methods.
        super(AuthenticationToken.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AuthenticationToken convertJSONObjectToModel(final JSONObject object) throws JSONException {

        return new AuthenticationToken(
                jsonConverterUtils.getString(object, "token"),
                jsonConverterUtils.getLong(object, "expiry")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final AuthenticationToken model) throws JSONException {

        final JSONObject object = new JSONObject();
        // The expiry is written as a long and read back with getLong under the same key, and the
        // token likewise, so a written token reads back with the same values.
        jsonConverterUtils.putLong(object, "expiry", model.getExpiry());
        jsonConverterUtils.putString(object, "token", model.getToken());

        return object;
    }
}
