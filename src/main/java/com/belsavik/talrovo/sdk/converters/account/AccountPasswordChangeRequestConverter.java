/*
 * Maps a password-change request body between JSON and AccountPasswordChangeRequest, which holds
 * the old and the new password under two string keys.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerRequestConverter;
import com.belsavik.talrovo.sdk.internal.models.account.AccountPasswordChangeRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPasswordChangeRequestConverter extends BrokerRequestConverter<AccountPasswordChangeRequest> {

    private final JsonConverterUtils jsonConverterUtils;

    public AccountPasswordChangeRequestConverter(final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, AccountPasswordChangeRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AccountPasswordChangeRequest convertBody(final JSONObject jsonObject) throws JSONException {
        // The constructor takes the old password first, then the new one. Swapping the two
        // getString calls would invert the change without any compile error, since both values are
        // strings.
        return new AccountPasswordChangeRequest(
                jsonConverterUtils.getString(jsonObject, "oldPassword"),
                jsonConverterUtils.getString(jsonObject, "newPassword")
        );
    }

    @Override
    public JSONObject convertBody(final AccountPasswordChangeRequest accountPasswordChangeRequest) throws JSONException {

        // Writes oldPassword and newPassword, the same keys the reader uses, so both directions
        // agree.
        final JSONObject jsonObjectRequest = new JSONObject();
        jsonConverterUtils.putString(jsonObjectRequest, "oldPassword", accountPasswordChangeRequest.getOldPassword());
        jsonConverterUtils.putString(jsonObjectRequest, "newPassword", accountPasswordChangeRequest.getNewPassword());

        return jsonObjectRequest;
    }
}
