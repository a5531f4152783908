/*
 * Converts a Criteria object to and from JSON. A Criteria holds a list of CriteriaData entries
 * under the data key. The read names CriteriaData as the element type, and the write puts the
 * model's list back under the same key.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.Criteria;
import com.belsavik.talrovo.sdk.internal.models.purchase.CriteriaData;

import org.json.JSONException;
import org.json.JSONObject;

public class CriteriaConverter extends BaseConverter<Criteria> {

    private static final String DATA = "data";

    private final JsonConverterUtils jsonConverterUtils;

    public CriteriaConverter(JsonConverterUtils jsonConverterUtils) {
        super(Criteria.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Criteria convertJSONObjectToModel(JSONObject json) throws JSONException {
        // CriteriaData.class is the element type, so each item of the data array is read as a
        // CriteriaData.
        return new Criteria(
                jsonConverterUtils.getJSONArray(json, DATA, CriteriaData.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(Criteria criteria) throws JSONException {
        JSONObject json = new JSONObject();
        jsonConverterUtils.putJSONArray(json, DATA, criteria.getData());
        return json;
    }
}
