/*
 * Maps one selectable fare block to and from JSON with two keys: "deviceType" as a string and
 * "fareBlockIds" as an array of integers. Reading and writing use the same two keys through
 * JsonConverterUtils, so the two methods mirror each other.
 */
package com.belsavik.talrovo.sdk.converters.fare_blocks;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.fare_blocks.SelectableFareBlock;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectableFareBlockConverter extends BaseConverter<SelectableFareBlock> {

    private final JsonConverterUtils jsonConverterUtils;

    public SelectableFareBlockConverter(final JsonConverterUtils jsonConverterUtils) {
        super(SelectableFareBlock.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public SelectableFareBlock convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // Argument order matters: the device type string comes first, then the ids. Integer.class
        // tells the helper to read each array entry as an integer, so {"fareBlockIds":[3,7]}
        // yields the ids 3 and 7.
        return new SelectableFareBlock(
            jsonConverterUtils.getString(jsonObject, "deviceType"),
            jsonConverterUtils.getJSONArray(jsonObject, "fareBlockIds", Integer.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final SelectableFareBlock selectableFareBlock) throws JSONException {
        // Writes the same two keys the read method expects, in a new object on each call.
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "deviceType", selectableFareBlock.getDeviceType());
        jsonConverterUtils.putJSONArray(jsonObject, "fareBlockIds", selectableFareBlock.getFareBlockIds());
        return jsonObject;
    }
}
