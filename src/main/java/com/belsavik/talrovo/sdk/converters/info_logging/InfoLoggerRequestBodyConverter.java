/*
 * Converts the info-logger request body, whose only content is an "info" array of InfoForLogging
 * entries. Each element is converted through JsonConverterUtils, with InfoForLogging given as the
 * element type.
 */
package com.belsavik.talrovo.sdk.converters.info_logging;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.info_logging.InfoForLogging;
import com.belsavik.talrovo.sdk.internal.models.info_logging.InfoLoggerRequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoLoggerRequestBodyConverter extends BaseConverter<InfoLoggerRequestBody> {

    private final JsonConverterUtils jsonConverterUtils;

    public InfoLoggerRequestBodyConverter(JsonConverterUtils jsonConverterUtils) {
        super(InfoLoggerRequestBody.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public InfoLoggerRequestBody convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The element class tells the helper which model to build for each array item.
        // InfoForLoggingConverter is registered beside this converter in
        // InfoLoggerConvertersProvider for that type.
        return new InfoLoggerRequestBody(
                jsonConverterUtils.getJSONArray(jsonObject, "info", InfoForLogging.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final InfoLoggerRequestBody model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putJSONArray(jsonObject, "info", model.getInfoList());
        return jsonObject;
    }

}
