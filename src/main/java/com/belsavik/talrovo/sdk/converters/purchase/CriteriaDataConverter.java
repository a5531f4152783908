/*
 * Converts one criteria entry between JSON and its model. An entry is a step id string plus an
 * array of string values under value. CriteriaData is the element type that CriteriaConverter
 * names for its data array.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.CriteriaData;

import org.json.JSONException;
import org.json.JSONObject;

public class CriteriaDataConverter extends BaseConverter<CriteriaData> {

    private static final String STEP_ID = "stepId";
    private static final String VALUE = "value";

    private final JsonConverterUtils jsonConverterUtils;

    public CriteriaDataConverter(JsonConverterUtils jsonConverterUtils) {
        super(CriteriaData.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public CriteriaData convertJSONObjectToModel(final JSONObject json) throws JSONException {
        // The step id comes first, then the value array, which is read with String.class as its
        // element type.
        return new CriteriaData(
                jsonConverterUtils.getString(json, STEP_ID),
                jsonConverterUtils.getJSONArray(json, VALUE, String.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final CriteriaData model) throws JSONException {
        final JSONObject json = new JSONObject();
        jsonConverterUtils.putString(json, STEP_ID, model.getStepId());
        // Writes the step id and the value list under the same keys the read uses.
        jsonConverterUtils.putJSONArray(json, VALUE, model.getValue());
        return json;
    }
}
