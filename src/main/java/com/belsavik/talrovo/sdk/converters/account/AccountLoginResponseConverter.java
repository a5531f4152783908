/*
 * Maps a broker login response body between JSON and AccountLoginResponse: three string fields
 * plus a nested loginResult object. The nested value is read and written through
 * jsonConverterUtils with AccountLoginResult as its type. AccountLoginResultConverter, in the same
 * provider list, handles that type.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerResponseConverter;
import com.belsavik.talrovo.sdk.internal.models.account.AccountLoginResponse;
import com.belsavik.talrovo.sdk.internal.models.account.AccountLoginResult;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountLoginResponseConverter extends BrokerResponseConverter<AccountLoginResponse> {

    private final JsonConverterUtils jsonConverterUtils;

    public AccountLoginResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, AccountLoginResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AccountLoginResponse convertBody(final JSONObject jsonObject) throws JSONException {
        return new AccountLoginResponse(
                jsonConverterUtils.getString(jsonObject, "username"),
                jsonConverterUtils.getString(jsonObject, "accountId"),
                jsonConverterUtils.getString(jsonObject, "emailAddress"),
                jsonConverterUtils.getJSONObject(jsonObject, "loginResult",
                        AccountLoginResult.class));
    }

    @Override
    public JSONObject convertBody(final AccountLoginResponse accountLoginResponse)
            throws JSONException {
        // Writes the same four keys that convertBody(JSONObject) reads, so the two directions stay
        // symmetric.
        JSONObject body = new JSONObject();
        jsonConverterUtils.putString(body, "username", accountLoginResponse.getUsername());
        jsonConverterUtils.putString(body, "accountId", accountLoginResponse.getAccountId());
        jsonConverterUtils.putString(body, "emailAddress", accountLoginResponse.getEmailAddress());
        jsonConverterUtils.putJSONObject(body, "loginResult",
                accountLoginResponse.getLoginResult());
        return body;
    }
}
