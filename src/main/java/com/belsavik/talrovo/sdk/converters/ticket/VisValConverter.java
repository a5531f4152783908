/*
 * Converts a VisVal to and from JSON as an integer "starts" and an integer array "seed". Reads and
 * writes use matching keys, so a model survives a round trip through this converter.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.VisVal;

import org.json.JSONException;
import org.json.JSONObject;

public class VisValConverter extends BaseConverter<VisVal> {

    private final JsonConverterUtils jsonConverterUtils;

    public VisValConverter(
            final JsonConverterUtils jsonConverterUtils) {
        super(VisVal.class);

        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public VisVal convertJSONObjectToModel(
            final JSONObject jsonObject) throws JSONException {
        final VisVal visVal = new VisVal();

        visVal.setStarts(jsonConverterUtils.getInteger(jsonObject, "starts"));
        // Passing Integer.class makes each entry of the "seed" array be read as an Integer.
        visVal.setSeed(jsonConverterUtils.getJSONArray(jsonObject, "seed", Integer.class));

        return visVal;
    }

    @Override
    public JSONObject convertModelToJSONObject(
            final VisVal visVal) throws JSONException {
        final JSONObject jsonObject = new JSONObject();

        jsonConverterUtils.putInteger(jsonObject, "starts", visVal.getStarts());
        // The seed list is written back as a JSON array under the same key it is read from.
        jsonConverterUtils.putJSONArray(jsonObject, "seed", visVal.getSeed());

        return jsonObject;
    }
}
