/*
 * Converts one error log entry between JSON and ErrorForLogging. Reading builds the entry in one
 * constructor call, with a nested environment details object read through its model class. Writing
 * puts the same eight keys back, including that nested object.
 */
package com.belsavik.talrovo.sdk.converters.error_logging;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.common.EnvironmentDetails;
import com.belsavik.talrovo.sdk.internal.models.error_logging.ErrorForLogging;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts one error entry of the error log; the JSON key "_index" keeps its underscore, as for the info log.
 */
public class ErrorForLoggingConverter extends BaseConverter<ErrorForLogging> {

    private final JsonConverterUtils jsonConverterUtils;

    public ErrorForLoggingConverter(final JsonConverterUtils jsonConverterUtils) {
        super(ErrorForLogging.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public ErrorForLogging convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The arguments follow the constructor's order. code gets the explicit default 0 and
        // deviceTimestamp gets 0L. For example, an entry with only "_index" and "stackTrace" gives
        // code 0 and deviceTimestamp 0. The EnvironmentDetails.class argument makes the helper
        // build that model from the nested object.
        return new ErrorForLogging(
                jsonConverterUtils.getString(jsonObject, "_index"),
                jsonConverterUtils.getString(jsonObject, "stackTrace"),
                jsonConverterUtils.getString(jsonObject, "domain"),
                jsonConverterUtils.getInteger(jsonObject, "code", 0),
                jsonConverterUtils.getLong(jsonObject, "deviceTimestamp", 0L),
                jsonConverterUtils.getString(jsonObject, "reporter"),
                jsonConverterUtils.getString(jsonObject, "reference"),
                jsonConverterUtils.getJSONObject(jsonObject, "environmentDetails", EnvironmentDetails.class));
    }

    @Override
    public JSONObject convertModelToJSONObject(final ErrorForLogging model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "_index", model.get_index());
        jsonConverterUtils.putString(jsonObject, "stackTrace", model.getStackTrace());
        jsonConverterUtils.putString(jsonObject, "domain", model.getDomain());
        jsonConverterUtils.putInteger(jsonObject, "code", model.getCode());
        // deviceTimestamp is written as a long from the model. An entry that took the 0L default
        // on reading therefore goes out with 0.
        jsonConverterUtils.putLong(jsonObject, "deviceTimestamp", model.getDeviceTimestamp());
        jsonConverterUtils.putString(jsonObject, "reporter", model.getReporter());
        jsonConverterUtils.putString(jsonObject, "reference", model.getReference());
        // The environment details are written back as a nested object under the key they are read
        // from.
        jsonConverterUtils.putJSONObject(jsonObject, "environmentDetails", model.getEnvironmentDetails());
        return jsonObject;
    }
}
