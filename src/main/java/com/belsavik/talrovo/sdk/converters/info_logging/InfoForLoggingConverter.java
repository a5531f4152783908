/*
 * Converts an InfoForLogging entry to and from JSON: four scalar fields ("_index", "tag",
 * "message", "deviceTimestamp") plus a nested "environmentDetails" object. The scalars go through
 * the JsonConverterUtils string and long helpers. The nested object is handed to the helper
 * together with its model class, and InfoLoggerConvertersProvider registers an
 * EnvironmentDetailsConverter beside this one.
 */
package com.belsavik.talrovo.sdk.converters.info_logging;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.common.EnvironmentDetails;
import com.belsavik.talrovo.sdk.internal.models.info_logging.InfoForLogging;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoForLoggingConverter extends BaseConverter<InfoForLogging> {

    private final JsonConverterUtils jsonConverterUtils;

    public InfoForLoggingConverter(JsonConverterUtils jsonConverterUtils) {
        super(InfoForLogging.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public InfoForLogging convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The arguments are positional, so the order _index, tag, message, deviceTimestamp,
        // environmentDetails must match the InfoForLogging constructor.
        return new InfoForLogging(
                jsonConverterUtils.getString(jsonObject, "_index"),
                jsonConverterUtils.getString(jsonObject, "tag"),
                jsonConverterUtils.getString(jsonObject, "message"),
                jsonConverterUtils.getLong(jsonObject, "deviceTimestamp"),
                jsonConverterUtils.getJSONObject(jsonObject, "environmentDetails", EnvironmentDetails.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final InfoForLogging model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "_index", model.get_index());
        jsonConverterUtils.putString(jsonObject, "tag", model.getTag());
        jsonConverterUtils.putString(jsonObject, "message", model.getMessage());
        jsonConverterUtils.putLong(jsonObject, "deviceTimestamp", model.getDeviceTimestamp());
        // The nested model is written under the same key the reader uses, which keeps a round trip
        // symmetric.
        jsonConverterUtils.putJSONObject(jsonObject, "environmentDetails", model.getEnvironmentDetails());
        return jsonObject;
    }

}
