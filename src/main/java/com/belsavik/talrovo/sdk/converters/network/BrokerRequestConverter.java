/*
 * Base class for converting broker requests: the subclass converts the request body, and this
 * class adds the shared "header" field on top. Reading builds the model with convertBody and then
 * sets its header. Writing takes the JSON from convertBody and then puts the header into it.
 */
package com.belsavik.talrovo.sdk.converters.network;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.network.BrokerRequest;
import com.belsavik.talrovo.sdk.internal.models.network.RequestHeader;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BrokerRequestConverter<T extends BrokerRequest> extends BaseConverter<T> {

    private final JsonConverterUtils jsonConverterUtils;

    public BrokerRequestConverter(final JsonConverterUtils jsonConverterUtils, final Class<T> tClass) {
        super(tClass);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public T convertJSONObjectToModel(final JSONObject json) throws JSONException {
        final T request = convertBody(json);
        request.setHeader(jsonConverterUtils.getJSONObject(json, "header", RequestHeader.class));
        return request;
    }

    @Override
    public JSONObject convertModelToJSONObject(final T request) throws JSONException {
        // convertBody must return a fresh, mutable JSONObject, because the header is added to it
        // here. A body that used the key "header" itself would clash with this field.
        final JSONObject json = convertBody(request);
        jsonConverterUtils.putJSONObject(json, "header", request.getHeader());
        return json;
    }

    public abstract T convertBody(final JSONObject json) throws JSONException;

    public abstract JSONObject convertBody(final T request) throws JSONException;

}
