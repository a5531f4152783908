/*
 * Maps the body of a broker login request between JSON and AccountLoginRequest, with username and
 * password as two string keys in both directions.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerRequestConverter;
import com.belsavik.talrovo.sdk.internal.models.account.AccountLoginRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountLoginRequestConverter extends BrokerRequestConverter<AccountLoginRequest> {

    /**
     * These key names are shared by both convertBody overloads, so reading and writing use the
     * same JSON keys. Renaming one changes the wire format in both directions.
     */
    private static String USERNAME = "username";
    private static String PASSWORD = "password";

    private final JsonConverterUtils jsonConverterUtils;

    public AccountLoginRequestConverter(final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, AccountLoginRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AccountLoginRequest convertBody(final JSONObject jsonObject) throws JSONException {
        final AccountLoginRequest model = new AccountLoginRequest();
        model.setUsername(jsonConverterUtils.getString(jsonObject, USERNAME));
        model.setPassword(jsonConverterUtils.getString(jsonObject, PASSWORD));
        return model;
    }

    @Override
    public JSONObject convertBody(final AccountLoginRequest accountLoginRequest)
            throws JSONException {

        // Starts from an empty object, so the body holds only the two keys written below.
        JSONObject body = new JSONObject();

        jsonConverterUtils.putString(body, USERNAME, accountLoginRequest.getUsername());
        jsonConverterUtils.putString(body, PASSWORD, accountLoginRequest.getPassword());

        return body;
    }
}
