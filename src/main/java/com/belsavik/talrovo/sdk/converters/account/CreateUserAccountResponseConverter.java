/*
 * Maps a create-user-account response body between JSON and CreateUserAccountResponse, which has
 * three string fields: username, accountId and emailAddress.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerResponseConverter;
import com.belsavik.talrovo.sdk.internal.models.account.CreateUserAccountResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateUserAccountResponseConverter extends BrokerResponseConverter<CreateUserAccountResponse> {

    private final JsonConverterUtils jsonConverterUtils;

    public CreateUserAccountResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, CreateUserAccountResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public CreateUserAccountResponse convertBody(final JSONObject jsonObject)
            throws JSONException {
        // Arguments are positional, in the order username, accountId, emailAddress. All three are
        // strings, so a mismatch with the CreateUserAccountResponse constructor would compile and
        // silently swap values.
        return new CreateUserAccountResponse(
                jsonConverterUtils.getString(jsonObject, "username"),
                jsonConverterUtils.getString(jsonObject, "accountId"),
                jsonConverterUtils.getString(jsonObject, "emailAddress")
        );
    }

    @Override
    public JSONObject convertBody(final CreateUserAccountResponse createUserAccountResponse)
            throws JSONException {
        JSONObject body = new JSONObject();
        // accountId is written before username, unlike the reader's order. This does not matter:
        // each key is looked up by name, and org.json's JSONObject does not keep insertion order.
        jsonConverterUtils.putString(body, "accountId", createUserAccountResponse.getAccountId());
        jsonConverterUtils.putString(body, "username", createUserAccountResponse.getUsername());
        jsonConverterUtils.putString(body, "emailAddress",
                createUserAccountResponse.getEmailAddress());
        return body;
    }
}
