/*
 * Converts a fare block rule between JSON and FareBlock. id and invert are read directly with
 * org.json, and every other key goes through the shared helper. All list fields are read as String
 * lists except the nested "fareBlocks", which holds Integer ids.
 */
package com.belsavik.talrovo.sdk.converters.fare_blocks;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.fare_blocks.FareBlock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps a FareBlock rule to a JSON object keyed by its field names; "fareBlocks" is a list of id
 * lists.
 */
public class FareBlockConverter extends BaseConverter<FareBlock> {

    private final JsonConverterUtils jsonConverterUtils;

    public FareBlockConverter(final JsonConverterUtils jsonConverterUtils) {
        super(FareBlock.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public FareBlock convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // jsonObject.getInt throws JSONException when "id" is missing or not a number, so a block
        // without an id fails the whole conversion. optBoolean yields false when "invert" is
        // absent. The remaining arguments are positional, and the seven String lists can be
        // swapped without a compile error.
        return new FareBlock(
            jsonObject.getInt("id"),
            jsonConverterUtils.getString(jsonObject, "name"),
            jsonConverterUtils.getString(jsonObject, "externalId"),
            jsonObject.optBoolean("invert"),
            jsonConverterUtils.getJSONArray(jsonObject, "lines", String.class),
            jsonConverterUtils.getJSONArray(jsonObject, "directions", String.class),
            jsonConverterUtils.getJSONArray(jsonObject, "stations", String.class),
            jsonConverterUtils.getJSONArray(jsonObject, "subBrands", String.class),
            jsonConverterUtils.getJSONArray(jsonObject, "dateRanges", String.class),
            jsonConverterUtils.getJSONArray(jsonObject, "daysOfWeek", String.class),
            jsonConverterUtils.getJSONArray(jsonObject, "timeRanges", String.class),
            jsonConverterUtils.getNestedJSONArray(jsonObject, "fareBlocks", Integer.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final FareBlock fareBlock) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putInteger(jsonObject, "id", fareBlock.getId());
        jsonConverterUtils.putString(jsonObject, "name", fareBlock.getName());
        jsonConverterUtils.putString(jsonObject, "externalId", fareBlock.getExternalId());
        jsonConverterUtils.putBoolean(jsonObject, "invert", fareBlock.isInvert());
        // Stations here are written as the String list they were read as. In LineConverter they
        // are Integer ids, so the two converters do not share that type.
        jsonConverterUtils.putJSONArray(jsonObject, "lines", fareBlock.getLines());
        jsonConverterUtils.putJSONArray(jsonObject, "directions", fareBlock.getDirections());
        jsonConverterUtils.putJSONArray(jsonObject, "stations", fareBlock.getStations());
        jsonConverterUtils.putJSONArray(jsonObject, "subBrands", fareBlock.getSubBrands());
        jsonConverterUtils.putJSONArray(jsonObject, "dateRanges", fareBlock.getDateRanges());
        jsonConverterUtils.putJSONArray(jsonObject, "daysOfWeek", fareBlock.getDaysOfWeek());
        jsonConverterUtils.putJSONArray(jsonObject, "timeRanges", fareBlock.getTimeRanges());
        // putNestedJSONArray mirrors getNestedJSONArray on the read side. For example, a model
        // holding [[4, 9], [12]] is written as an array of two arrays.
        jsonConverterUtils.putNestedJSONArray(jsonObject, "fareBlocks", fareBlock.getFareBlocks());
        return jsonObject;
    }
}
