/*
 * Maps a create-user-account request body between JSON and CreateUserAccountRequest, with username
 * and password as two string keys. These are the same key names AccountLoginRequestConverter uses,
 * but here they are written as literals rather than shared constants.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerRequestConverter;
import com.belsavik.talrovo.sdk.internal.models.account.CreateUserAccountRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateUserAccountRequestConverter extends BrokerRequestConverter<CreateUserAccountRequest> {

    private final JsonConverterUtils jsonConverterUtils;

    public CreateUserAccountRequestConverter(final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, CreateUserAccountRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public CreateUserAccountRequest convertBody(final JSONObject jsonObject)
            throws JSONException {
        // Fills the model through setters rather than positional constructor arguments, so the two
        // reads can be reordered without effect.
        CreateUserAccountRequest model = new CreateUserAccountRequest();
        model.setUsername(jsonConverterUtils.getString(jsonObject, "username"));
        model.setPassword(jsonConverterUtils.getString(jsonObject, "password"));
        return model;
    }

    @Override
    public JSONObject convertBody(final CreateUserAccountRequest createUserAccountRequest)
            throws JSONException {

        // Starts empty, so only username and password appear in the outgoing body.
        JSONObject body = new JSONObject();
        jsonConverterUtils.putString(body, "username", createUserAccountRequest.getUsername());
        jsonConverterUtils.putString(body, "password", createUserAccountRequest.getPassword());

        return body;
    }

}
