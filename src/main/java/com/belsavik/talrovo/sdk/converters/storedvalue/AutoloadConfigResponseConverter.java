/*
 * Converts an AutoloadConfigResponse to and from JSON by wrapping a single AutoloadConfig under
 * the key primary. The utility builds or writes the nested object, using AutoloadConfig as its
 * target class.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.AutoloadConfig;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.AutoloadConfigResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoloadConfigResponseConverter extends BaseConverter<AutoloadConfigResponse> {

    private final JsonConverterUtils jsonConverterUtils;

    public AutoloadConfigResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(AutoloadConfigResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AutoloadConfigResponse convertJSONObjectToModel(final JSONObject input)
            throws JSONException {
        // The response carries only the primary entry, so the whole payload reduces to one nested
        // lookup.
        return new AutoloadConfigResponse(
                jsonConverterUtils.getJSONObject(
                        input,
                        "primary",
                        AutoloadConfig.class
                )
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final AutoloadConfigResponse input)
            throws JSONException {

        final JSONObject jsonObject = new JSONObject();
        // Mirrors the read side; the same primary key must be used here, or the written JSON would
        // not read back into the same model.
        jsonConverterUtils.putJSONObject(jsonObject, "primary", input.getPrimary());

        return jsonObject;
    }
}
