/*
 * Maps a BrokerError to and from a JSON object that holds the string fields "code", "description"
 * and "module".
 */
package com.belsavik.talrovo.sdk.converters.network;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.network.BrokerError;

import org.json.JSONException;
import org.json.JSONObject;

public class BrokerErrorConverter extends BaseConverter<BrokerError> {

    private final JsonConverterUtils jsonConverterUtils;

    public BrokerErrorConverter(final JsonConverterUtils jsonConverterUtils) {
        super(BrokerError.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public BrokerError convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The values are read into named locals first because the BrokerError constructor takes
        // them in a different order than they are listed here.
        final String code = jsonConverterUtils.getString(jsonObject, "code");
        final String description = jsonConverterUtils.getString(jsonObject, "description");
        final String module = jsonConverterUtils.getString(jsonObject, "module");

        // The constructor order is module, code, description. All three are strings, so a swap
        // here would compile and silently put the wrong value in each field.
        return new BrokerError(module, code, description);
    }

    @Override
    public JSONObject convertModelToJSONObject(final BrokerError model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "code", model.getCode());
        jsonConverterUtils.putString(jsonObject, "description", model.getDescription());
        jsonConverterUtils.putString(jsonObject, "module", model.getModule());

        return jsonObject;
    }
}
