/*
 * Converts TokensResponse broker responses to and from JSON, passing the JsonConverterUtils and
 * model class to BrokerResponseConverter and supplying only the body handling. The body is a
 * nested TokensResponseBody stored under the key "body". At this level, a response therefore looks
 * like {"body":{"jwtToken":...}}.
 */
package com.belsavik.talrovo.sdk.converters.token;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerResponseConverter;
import com.belsavik.talrovo.sdk.internal.models.token.TokensResponse;
import com.belsavik.talrovo.sdk.internal.models.token.TokensResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link BrokerResponseConverter} for {@link TokensResponse}.
 *
 */
public class TokensResponseConverter extends BrokerResponseConverter<TokensResponse> {

    private final JsonConverterUtils jsonConverterUtils;

    public TokensResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(
                jsonConverterUtils,
                TokensResponse.class
        );
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @NonNull
    @Override
    public TokensResponse convertBody(
            @NonNull JSONObject jsonObject
    ) throws JSONException {
        // Builds the response from the nested "body" object alone. It is read with
        // TokensResponseBody.class, so the helper returns the typed body.
        return new TokensResponse(
                jsonConverterUtils.getJSONObject(
                        jsonObject,
                        "body",
                        TokensResponseBody.class
                )
        );
    }

    @NonNull
    @Override
    public JSONObject convertBody(
            @NonNull TokensResponse brokerResponse
    ) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // The returned object holds only the "body" entry.
        jsonConverterUtils.putJSONObject(jsonObject, "body", brokerResponse.getBody());
        return jsonObject;
    }

}
