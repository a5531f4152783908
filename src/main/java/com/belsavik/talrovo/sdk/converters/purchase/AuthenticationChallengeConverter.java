/*
 * Converts an authentication challenge between JSON and its model. The challenge is made of a
 * return URL, a script and a signature, and all three are plain strings read and written by
 * JsonConverterUtils under the keys below.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.AuthenticationChallenge;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationChallengeConverter extends BaseConverter<AuthenticationChallenge> {

    /**
     * The JSON key is spelled returnUrl while the model getter is getReturnURL; only this constant
     * fixes the spelling used in the JSON.
     */
    private static final String RETURN_URL = "returnUrl";
    private static final String AUTHENTICATION_SCRIPT = "authenticationScript";
    private static final String SIGNATURE = "signature";

    private final JsonConverterUtils jsonConverterUtils;

    public AuthenticationChallengeConverter(JsonConverterUtils jsonConverterUtils) {
        super(AuthenticationChallenge.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AuthenticationChallenge convertJSONObjectToModel(JSONObject json) throws JSONException {
        // Three string arguments in a row: return URL, script, signature. A swap here would still
        // compile and would silently swap the values.
        return new AuthenticationChallenge(
                jsonConverterUtils.getString(json, RETURN_URL),
                jsonConverterUtils.getString(json, AUTHENTICATION_SCRIPT),
                jsonConverterUtils.getString(json, SIGNATURE)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(AuthenticationChallenge authenticationChallenge) throws JSONException {
        // Writes the same three keys that the read expects, so the output can be fed back into
        // convertJSONObjectToModel.
        JSONObject json = new JSONObject();
        jsonConverterUtils.putString(json, RETURN_URL, authenticationChallenge.getReturnURL());
        jsonConverterUtils.putString(json, AUTHENTICATION_SCRIPT, authenticationChallenge.getAuthenticationScript());
        jsonConverterUtils.putString(json, SIGNATURE, authenticationChallenge.getSignature());
        return json;
    }
}
