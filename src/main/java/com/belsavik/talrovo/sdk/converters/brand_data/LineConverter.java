/*
 * Converts a brand-data line between JSON and the Line model. Reading goes through Line.Builder,
 * and writing goes through the getters, under the same six keys.
 */
package com.belsavik.talrovo.sdk.converters.brand_data;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.brand_data.Line;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a line of the brand data: its id, name, the ids of its stations and its flags; missing
 * flags read as false.
 */
public class LineConverter extends BaseConverter<Line> {

    private final JsonConverterUtils jsonConverterUtils;

    public LineConverter(final JsonConverterUtils jsonConverterUtils) {
        super(Line.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Line convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // id and name are the Builder's constructor arguments, and every other field is set by a
        // chained setter before build(). The two flags are passed as getBoolean returns them, with
        // no Boolean.TRUE.equals in this method, so any defaulting to false happens past this
        // call.
        return new Line.Builder(
                jsonConverterUtils.getInteger(jsonObject, "id"),
                jsonConverterUtils.getString(jsonObject, "name"))
                .setStations(jsonConverterUtils.getJSONArray(jsonObject, "stations", Integer.class))
                .setSubBrand(jsonConverterUtils.getString(jsonObject, "subBrand"))
                .setIgnoreForReachability(jsonConverterUtils.getBoolean(jsonObject, "ignoreForReachability"))
                .setVirtualLine(jsonConverterUtils.getBoolean(jsonObject, "virtualLine"))
                .build();
    }

    /**
     * Stations are read and written as a JSON array of Integer ids. For example, "stations": [3,
     * 7, 12] gives a line with three station ids. Putting them back with putJSONArray keeps that
     * shape.
     */
    @Override
    public JSONObject convertModelToJSONObject(final Line line) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putInteger(jsonObject, "id", line.getId());
        jsonConverterUtils.putString(jsonObject, "name", line.getName());
        jsonConverterUtils.putJSONArray(jsonObject, "stations", line.getStations());
        jsonConverterUtils.putString(jsonObject, "subBrand", line.getSubBrand());
        jsonConverterUtils.putBoolean(jsonObject, "ignoreForReachability", line.isIgnoreForReachability());
        jsonConverterUtils.putBoolean(jsonObject, "virtualLine", line.isVirtualLine());
        return jsonObject;
    }
}
