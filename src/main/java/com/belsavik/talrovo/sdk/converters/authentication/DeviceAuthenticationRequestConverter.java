/*
 * Converts the body of a DeviceAuthenticationRequest, an app id and a password, between JSON and
 * the model. The constructor passes the helper and the model class on to BrokerRequestConverter.
 * The two convertBody overloads handle only these two body fields, each through the shared
 * JsonConverterUtils helper.
 */
package com.belsavik.talrovo.sdk.converters.authentication;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerRequestConverter;
import com.belsavik.talrovo.sdk.internal.models.authentication.DeviceAuthenticationRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAuthenticationRequestConverter extends BrokerRequestConverter<DeviceAuthenticationRequest> {

    private final JsonConverterUtils jsonConverterUtils;

    public DeviceAuthenticationRequestConverter(
            final JsonConverterUtils jsonConverterUtils
    ) {
        // The same helper instance goes to the superclass and is also kept here for the body
        // methods.
        super(jsonConverterUtils, DeviceAuthenticationRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public DeviceAuthenticationRequest convertBody(final JSONObject object) throws JSONException {

        final DeviceAuthenticationRequest request = new DeviceAuthenticationRequest();

        // The keys "appId" and "password" must match those written in the other overload, or a
        // written request would not read back.
        request.setAppId(jsonConverterUtils.getString(object, "appId"));
        request.setPassword(jsonConverterUtils.getString(object, "password"));

        return request;
    }

    @Override
    public JSONObject convertBody(final DeviceAuthenticationRequest body) throws JSONException {

        final JSONObject object = new JSONObject();

        jsonConverterUtils.putString(object, "appId", body.getAppId());
        jsonConverterUtils.putString(object, "password", body.getPassword());

        return object;
    }
}
