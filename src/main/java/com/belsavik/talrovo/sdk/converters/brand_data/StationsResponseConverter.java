/*
 * Converts a StationsResponse, made of a list of stations and a list of lines, between JSON and
 * the model. Each list sits under its own array key. When reading, the helper is given each list's
 * element class, StationInternal or Line. Converters for both element types are supplied alongside
 * this one by BrandDataConvertersProvider.
 */
package com.belsavik.talrovo.sdk.converters.brand_data;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.brand_data.Line;
import com.belsavik.talrovo.sdk.internal.models.brand_data.StationInternal;
import com.belsavik.talrovo.sdk.internal.models.brand_data.StationsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class StationsResponseConverter extends BaseConverter<StationsResponse> {

    private final JsonConverterUtils jsonConverterUtils;

    public StationsResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(StationsResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public StationsResponse convertJSONObjectToModel(final JSONObject object) throws JSONException {
        return new StationsResponse(
                jsonConverterUtils.getJSONArray(object, "stations", StationInternal.class),
                jsonConverterUtils.getJSONArray(object, "lines", Line.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final StationsResponse response) throws JSONException {
        final JSONObject object = new JSONObject();

        // Writing uses the same "stations" and "lines" keys as reading, so a written response
        // parses back into the same two lists.
        jsonConverterUtils.putJSONArray(object, "stations", response.getStations());
        jsonConverterUtils.putJSONArray(object, "lines", response.getLines());

        return object;
    }
}
