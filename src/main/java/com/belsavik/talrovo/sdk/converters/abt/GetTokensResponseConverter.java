/*
 * Converts the token list response, which bundles an account status, a primary tap-and-ride token
 * and a list of further tokens. Nested values are read and written by model class, AccountStatus
 * and AccountTokenInternal, and the provider also registers converters for both, so a change to
 * those converters changes this JSON shape too.
 */
package com.belsavik.talrovo.sdk.converters.abt;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.abt.AccountTokenInternal;
import com.belsavik.talrovo.sdk.internal.models.abt.GetTokensResponse;
import com.belsavik.talrovo.sdk.models.abt.AccountStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTokensResponseConverter extends BaseConverter<GetTokensResponse> {

    private final JsonConverterUtils jsonConverterUtils;

    public GetTokensResponseConverter(JsonConverterUtils jsonConverterUtils) {
        super(GetTokensResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public GetTokensResponse convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The tokens array is read without the empty-list argument that
        // AccountTokenInternalConverter passes for its own arrays, so whatever getJSONArray yields
        // for a missing key reaches the response unchanged.
        return new GetTokensResponse(
                jsonConverterUtils.getJSONObject(jsonObject, "accountStatus", AccountStatus.class),
                jsonConverterUtils.getJSONObject(jsonObject, "primaryTapAndRideToken",
                        AccountTokenInternal.class),
                jsonConverterUtils.getJSONArray(jsonObject, "tokens", AccountTokenInternal.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final GetTokensResponse getTokensResponse) throws JSONException {
        final JSONObject responseJson = new JSONObject();
        jsonConverterUtils.putJSONObject(responseJson, "accountStatus", getTokensResponse.getAccountStatus());
        jsonConverterUtils.putJSONObject(responseJson, "primaryTapAndRideToken",
                getTokensResponse.getPrimaryTapAndRideToken());
        jsonConverterUtils.putJSONArray(responseJson, "tokens", getTokensResponse.getTokens());
        return responseJson;
    }
}
