/*
 * Converter for responses with no body. The model and its JSON hold only the header, errorList and
 * status handled by BrokerResponseConverter.
 */
package com.belsavik.talrovo.sdk.converters.network;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.network.EmptyBrokerResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyBrokerResponseConverter extends BrokerResponseConverter<EmptyBrokerResponse> {

    public EmptyBrokerResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, EmptyBrokerResponse.class);
    }

    @Override
    public EmptyBrokerResponse convertBody(final JSONObject json) throws JSONException {
        // The incoming JSON is ignored here. The base class sets the common fields on this fresh
        // instance afterwards.
        return new EmptyBrokerResponse();
    }

    @Override
    public JSONObject convertBody(final EmptyBrokerResponse response) throws JSONException {
        return new JSONObject();
    }
}
