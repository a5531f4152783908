/*
 * Converter for requests with no body. Both convertBody methods ignore their input, so the JSON
 * carries only the header that the base class adds.
 */
package com.belsavik.talrovo.sdk.converters.network;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.network.EmptyBrokerRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyBrokerRequestConverter extends BrokerRequestConverter<EmptyBrokerRequest> {

    public EmptyBrokerRequestConverter(final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, EmptyBrokerRequest.class);
    }

    @Override
    public EmptyBrokerRequest convertBody(final JSONObject json) throws JSONException {
        return new EmptyBrokerRequest();
    }

    @Override
    public JSONObject convertBody(final EmptyBrokerRequest request) throws JSONException {
        // A new object is returned on each call because the base class then writes the header into
        // it.
        return new JSONObject();
    }
}
