/*
 * Converts a TokensResponseBody to and from a JSON object that holds one string under the key
 * "jwtToken".
 */
package com.belsavik.talrovo.sdk.converters.token;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.token.TokensResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link BaseConverter} for {@link TokensResponseBody}.
 *
 */
public class TokensResponseBodyConverter extends BaseConverter<TokensResponseBody> {

    private final JsonConverterUtils jsonConverterUtils;

    public TokensResponseBodyConverter(final JsonConverterUtils jsonConverterUtils) {
        super(TokensResponseBody.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TokensResponseBody convertJSONObjectToModel(
            final JSONObject jsonObject
    ) throws JSONException {
        // The "jwtToken" value becomes the body's token. For example, {"jwtToken":"abc"} gives a
        // body whose getToken() returns "abc".
        return new TokensResponseBody(
                jsonConverterUtils.getString(jsonObject, "jwtToken")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(
            final TokensResponseBody tokensResponseBody
    ) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // Writes under "jwtToken", the same key the read path uses, so a body serialized here
        // parses back to the same token.
        jsonConverterUtils.putString(jsonObject, "jwtToken", tokensResponseBody.getToken());
        return jsonObject;
    }
}
