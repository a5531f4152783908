/*
 * Converts the body of a DeviceAuthenticationResponse, which holds only an app id, between JSON
 * and the model under the key "appId". The helper and the model class also go to
 * BrokerResponseConverter. The two convertBody overloads mirror each other, so a written body
 * reads back the same.
 */
package com.belsavik.talrovo.sdk.converters.authentication;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerResponseConverter;
import com.belsavik.talrovo.sdk.internal.models.authentication.DeviceAuthenticationResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAuthenticationResponseConverter extends BrokerResponseConverter<DeviceAuthenticationResponse> {

    private final JsonConverterUtils jsonConverterUtils;

    public DeviceAuthenticationResponseConverter(
            final JsonConverterUtils jsonConverterUtils
    ) {
        super(jsonConverterUtils, DeviceAuthenticationResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public DeviceAuthenticationResponse convertBody(final JSONObject object) throws JSONException {

        return new DeviceAuthenticationResponse(
                jsonConverterUtils.getString(object, "appId")
        );
    }

    @Override
    public JSONObject convertBody(final DeviceAuthenticationResponse body) throws JSONException {

        final JSONObject object = new JSONObject();

        // A new object is made on each call, so the returned JSON holds just this one field.
        jsonConverterUtils.putString(object, "appId", body.getAppId());

        return object;
    }
}
