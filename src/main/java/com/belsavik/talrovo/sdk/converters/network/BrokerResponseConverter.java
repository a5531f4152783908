/*
 * Base class for converting broker responses, mirroring BrokerRequestConverter. The subclass
 * handles the body, and this class adds the fields common to every response: "header", "errorList"
 * and "status". Both directions call convertBody first and then set the common fields on the
 * resulting model or JSON object.
 */
package com.belsavik.talrovo.sdk.converters.network;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.network.BrokerError;
import com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse;
import com.belsavik.talrovo.sdk.internal.models.network.ResponseHeader;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BrokerResponseConverter<T extends BrokerResponse> extends BaseConverter<T> {

    private final JsonConverterUtils jsonConverterUtils;

    public BrokerResponseConverter(final JsonConverterUtils jsonConverterUtils, final Class<T> tClass) {
        super(tClass);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public T convertJSONObjectToModel(final JSONObject json) throws JSONException {
        final T response = convertBody(json);
        response.setHeader(jsonConverterUtils.getJSONObject(json, "header", ResponseHeader.class));
        // errorList is read as an array whose elements become BrokerError models, the type that
        // BrokerErrorConverter handles.
        response.setErrorList(jsonConverterUtils.getJSONArray(json, "errorList", BrokerError.class));
        response.setStatus(jsonConverterUtils.getString(json, "status"));
        return response;
    }

    @Override
    public JSONObject convertModelToJSONObject(final T response) throws JSONException {
        // The three common keys are written into the object that convertBody returns. Subclasses
        // must therefore return a fresh, mutable object and keep "header", "errorList" and
        // "status" out of their own body.
        final JSONObject json = convertBody(response);
        jsonConverterUtils.putJSONObject(json, "header", response.getHeader());
        jsonConverterUtils.putJSONArray(json, "errorList", response.getErrorList());
        jsonConverterUtils.putString(json, "status", response.getStatus());
        return json;
    }

    public abstract T convertBody(final JSONObject json) throws JSONException;

    public abstract JSONObject convertBody(final T response) throws JSONException;

}
