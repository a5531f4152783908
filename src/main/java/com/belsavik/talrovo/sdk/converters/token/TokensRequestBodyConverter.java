/*
 * Converts a TokensRequestBody to and from a JSON object that holds one string under the key
 * "service", using the same key in both directions.
 */
package com.belsavik.talrovo.sdk.converters.token;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.token.TokensRequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link BaseConverter} for {@link TokensRequestBody}.
 *
 */
public class TokensRequestBodyConverter extends BaseConverter<TokensRequestBody> {

    /**
     * Helper that the "service" string is read and written through.
     */
    private final JsonConverterUtils jsonConverterUtils;

    public TokensRequestBodyConverter(final JsonConverterUtils jsonConverterUtils) {
        super(TokensRequestBody.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TokensRequestBody convertJSONObjectToModel(
            final JSONObject jsonObject
    ) throws JSONException {
        // "service" is the only field carried. For example, {"service":"x"} gives a body whose
        // getService() returns "x".
        return new TokensRequestBody(
                jsonConverterUtils.getString(jsonObject, "service")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(
            final TokensRequestBody tokensRequestBody
    ) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // Uses the same key as the read path, so a body serialized here parses back to the same
        // service value.
        jsonConverterUtils.putString(jsonObject, "service", tokensRequestBody.getService());
        return jsonObject;
    }
}
