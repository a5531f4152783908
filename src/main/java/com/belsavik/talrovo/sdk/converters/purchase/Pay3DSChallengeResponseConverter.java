/*
 * Converts a 3DS pay response that holds two nested challenge objects, a ChallengeV1 and an
 * AuthenticationChallenge, each under its own key. Both are read through JsonConverterUtils with
 * their model class named: the same types that ChallengeV1Converter and
 * AuthenticationChallengeConverter handle.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.AuthenticationChallenge;
import com.belsavik.talrovo.sdk.internal.models.purchase.ChallengeV1;
import com.belsavik.talrovo.sdk.internal.models.purchase.Pay3DSChallengeResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class Pay3DSChallengeResponseConverter extends BaseConverter<Pay3DSChallengeResponse> {

    private static final String CHALLENGE_V1 = "challengeV1";
    private static final String AUTHENTICATION_CHALLENGE = "authenticationChallenge";

    private final JsonConverterUtils jsonConverterUtils;

    public Pay3DSChallengeResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(Pay3DSChallengeResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Pay3DSChallengeResponse convertJSONObjectToModel(final JSONObject json) throws JSONException {
        // The two nested reads do not depend on each other. The constructor takes the v1 challenge
        // first and the authentication challenge second.
        return new Pay3DSChallengeResponse(
                jsonConverterUtils.getJSONObject(json, CHALLENGE_V1, ChallengeV1.class),
                jsonConverterUtils.getJSONObject(json, AUTHENTICATION_CHALLENGE, AuthenticationChallenge.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final Pay3DSChallengeResponse model) throws JSONException {
        final JSONObject json = new JSONObject();
        // Writes both nested objects under the keys the read looks for, so the output can be read
        // back unchanged.
        jsonConverterUtils.putJSONObject(json, CHALLENGE_V1, model.getChallengeV1());
        jsonConverterUtils.putJSONObject(json, AUTHENTICATION_CHALLENGE, model.getAuthenticationChallenge());
        return json;
    }
}
