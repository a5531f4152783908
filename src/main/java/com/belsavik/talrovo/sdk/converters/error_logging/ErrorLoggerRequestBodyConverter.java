/*
 * Maps an error-logging request body to and from a JSON object whose only key, "errors", holds an
 * array of errors. Element conversion is left to JsonConverterUtils, which is given
 * ErrorForLogging.class so it knows how to read each array entry.
 */
package com.belsavik.talrovo.sdk.converters.error_logging;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.error_logging.ErrorForLogging;
import com.belsavik.talrovo.sdk.internal.models.error_logging.ErrorLoggerRequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorLoggerRequestBodyConverter extends BaseConverter<ErrorLoggerRequestBody> {

    private final JsonConverterUtils jsonConverterUtils;

    public ErrorLoggerRequestBodyConverter(final JsonConverterUtils jsonConverterUtils) {
        super(ErrorLoggerRequestBody.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public ErrorLoggerRequestBody convertJSONObjectToModel(final JSONObject jsonObject)
        throws JSONException {
        // Reads "errors" as an array of ErrorForLogging entries. Any JSONException raised while
        // reading passes up to the caller, as the signature declares.
        return new ErrorLoggerRequestBody(
            jsonConverterUtils.getJSONArray(jsonObject, "errors", ErrorForLogging.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final ErrorLoggerRequestBody errorLoggerRequestBody)
        throws JSONException {
        // A fresh object is built on each call holding only the "errors" key, so its output has
        // the shape that the read method above expects.
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putJSONArray(jsonObject, "errors", errorLoggerRequestBody.getErrors());
        return jsonObject;
    }
}
