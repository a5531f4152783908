/*
 * Converts a station between JSON and the Station model, covering its id, three name fields, zone,
 * sub-brand, coordinates and two flags. Reading passes ten values positionally to the Station
 * constructor, and writing emits the same ten keys, so the key lists in both methods must stay in
 * step.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.models.brand_data.Station;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converter for converting between Station models and JSONObjects.
 */
public class StationConverter extends BaseConverter<Station> {

    private final JsonConverterUtils jsonConverterUtils;

    public StationConverter(JsonConverterUtils jsonConverterUtils) {
        super(Station.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Station convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // Coordinates are read as BigDecimal, so a value such as 51.5074 keeps its exact decimal
        // digits instead of being rounded to a binary double. Boolean.TRUE.equals turns a null
        // result from getBoolean into false, so hidden and important are true only when the JSON
        // holds true.
        return new Station(
                jsonConverterUtils.getInteger(jsonObject, "stationId"),
                jsonConverterUtils.getString(jsonObject, "name"),
                jsonConverterUtils.getString(jsonObject, "shortName"),
                jsonConverterUtils.getString(jsonObject, "longName"),
                jsonConverterUtils.getString(jsonObject, "zoneId"),
                jsonConverterUtils.getString(jsonObject, "subBrand"),
                jsonConverterUtils.getBigDecimal(jsonObject, "lat"),
                jsonConverterUtils.getBigDecimal(jsonObject, "lon"),
                Boolean.TRUE.equals(jsonConverterUtils.getBoolean(jsonObject, "hidden")),
                Boolean.TRUE.equals(jsonConverterUtils.getBoolean(jsonObject, "important"))
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(Station model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // Each put helper mirrors the getter used on read, so every key keeps the same JSON type
        // on the way out as on the way in.
        jsonConverterUtils.putInteger(jsonObject, "stationId", model.getStationId());
        jsonConverterUtils.putString(jsonObject, "name", model.getName());
        jsonConverterUtils.putString(jsonObject, "shortName", model.getShortName());
        jsonConverterUtils.putString(jsonObject, "longName", model.getLongName());
        jsonConverterUtils.putString(jsonObject, "zoneId", model.getZoneId());
        jsonConverterUtils.putString(jsonObject, "subBrand", model.getSubBrand());
        jsonConverterUtils.putBigDecimal(jsonObject, "lat", model.getLat());
        jsonConverterUtils.putBigDecimal(jsonObject, "lon", model.getLon());
        jsonConverterUtils.putBoolean(jsonObject, "hidden", model.isHidden());
        jsonConverterUtils.putBoolean(jsonObject, "important", model.isImportant());
        return jsonObject;
    }
}
