/*
 * Converts top-up amount limits between a TopUpRestrictions model and a JSON object with the keys
 * "min" and "max". Each bound is read and written as a long through the injected
 * JsonConverterUtils, and both directions share the key constants.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.TopUpRestrictions;

import org.json.JSONException;
import org.json.JSONObject;

public class TopUpRestrictionsConverter extends BaseConverter<TopUpRestrictions> {

    private static final String MIN_FIELD_NAME = "min";
    private static final String MAX_FIELD_NAME = "max";

    private final JsonConverterUtils jsonConverterUtils;

    public TopUpRestrictionsConverter(JsonConverterUtils jsonConverterUtils) {
        super(TopUpRestrictions.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TopUpRestrictions convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // The bounds are held as boxed Long values, so the model can hold null as well as a
        // number. Neither bound is compared with the other or range-checked here, and min is
        // passed to the constructor before max.
        Long min = jsonConverterUtils.getLong(jsonObject, MIN_FIELD_NAME);
        Long max = jsonConverterUtils.getLong(jsonObject, MAX_FIELD_NAME);
        return new TopUpRestrictions(min, max);
    }

    @Override
    public JSONObject convertModelToJSONObject(TopUpRestrictions model) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putLong(jsonObject, MIN_FIELD_NAME, model.getMin());
        jsonConverterUtils.putLong(jsonObject, MAX_FIELD_NAME, model.getMax());
        return jsonObject;
    }
}
