/*
 * Converts TokensRequest broker requests to and from JSON, supplying only the body handling. The
 * BrokerRequestConverter parent receives the same JsonConverterUtils and the model class. The body
 * is read and written as a nested TokensRequestBody under the key "body".
 */
package com.belsavik.talrovo.sdk.converters.token;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerRequestConverter;
import com.belsavik.talrovo.sdk.internal.models.token.TokensRequest;
import com.belsavik.talrovo.sdk.internal.models.token.TokensRequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link BrokerRequestConverter} for {@link TokensRequest}.
 *
 */
public class TokensRequestConverter extends BrokerRequestConverter<TokensRequest> {

    /**
     * Kept here as well as passed to the parent, because both convertBody overloads use it
     * directly.
     */
    private final JsonConverterUtils jsonConverterUtils;

    public TokensRequestConverter(final JsonConverterUtils jsonConverterUtils) {
        super(
                jsonConverterUtils,
                TokensRequest.class
        );
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @NonNull
    @Override
    public TokensRequest convertBody(
            @NonNull JSONObject jsonObject
    ) throws JSONException {
        // Reads the nested object at "body" as a TokensRequestBody and wraps it in a
        // TokensRequest. The request is built from this one field alone.
        return new TokensRequest(
                jsonConverterUtils.getJSONObject(
                        jsonObject,
                        "body",
                        TokensRequestBody.class
                )
        );
    }

    @Override
    @NonNull
    public JSONObject convertBody(
            @NonNull TokensRequest brokerRequest
    ) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putJSONObject(jsonObject, "body", brokerRequest.getBody());
        return jsonObject;
    }
}
