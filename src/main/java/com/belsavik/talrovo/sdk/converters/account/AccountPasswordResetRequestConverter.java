/*
 * Maps a password-reset request body between JSON and AccountPasswordResetRequest; username is the
 * only field carried in either direction.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerRequestConverter;
import com.belsavik.talrovo.sdk.internal.models.account.AccountPasswordResetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPasswordResetRequestConverter extends BrokerRequestConverter<AccountPasswordResetRequest> {

    private final JsonConverterUtils jsonConverterUtils;

    public AccountPasswordResetRequestConverter(final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, AccountPasswordResetRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AccountPasswordResetRequest convertBody(final JSONObject jsonObject) throws JSONException {
        // Built with the no-argument constructor and one setter. Other keys in the incoming JSON
        // are ignored, because only username is read.
        final AccountPasswordResetRequest accountPasswordResetRequest = new AccountPasswordResetRequest();
        accountPasswordResetRequest.setUsername(jsonConverterUtils.getString(jsonObject, "username"));
        return accountPasswordResetRequest;
    }

    @Override
    public JSONObject convertBody(final AccountPasswordResetRequest accountPasswordResetRequest) throws JSONException {

        // The outgoing body carries username alone, matching the single key read above.
        final JSONObject jsonObjectRequest = new JSONObject();
        jsonConverterUtils.putString(jsonObjectRequest, "username", accountPasswordResetRequest.getUsername());

        return jsonObjectRequest;
    }

}
