/*
 * Maps the versioned fare block model to and from a JSON object with four keys. The nested
 * selectable fare blocks and rules are converted one element at a time through the shared
 * JsonConverterUtils, which is told each element's model class.
 */
package com.belsavik.talrovo.sdk.converters.fare_blocks;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.fare_blocks.FareBlock;
import com.belsavik.talrovo.sdk.internal.models.fare_blocks.SelectableFareBlock;
import com.belsavik.talrovo.sdk.internal.models.fare_blocks.VersionedFareBlock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps a VersionedFareBlock to a JSON object with "validFrom", "enableForRetailSdk",
 * "selectableFareBlocks" and its "rules".
 */
public class VersionedFareBlockConverter extends BaseConverter<VersionedFareBlock> {

    private final JsonConverterUtils jsonConverterUtils;

    public VersionedFareBlockConverter(final JsonConverterUtils jsonConverterUtils) {
        super(VersionedFareBlock.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public VersionedFareBlock convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The retail SDK flag is read with org.json's optBoolean instead of the utils, so a
        // missing or non-boolean value becomes false. The arguments follow the constructor's
        // order: the validFrom string, the flag, the selectable blocks, then the rules.
        return new VersionedFareBlock(
            jsonConverterUtils.getString(jsonObject, "validFrom"),
            jsonObject.optBoolean("enableForRetailSdk"),
            jsonConverterUtils.getJSONArray(jsonObject, "selectableFareBlocks", SelectableFareBlock.class),
            jsonConverterUtils.getJSONArray(jsonObject, "rules", FareBlock.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final VersionedFareBlock versionedFareBlock) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "validFrom", versionedFareBlock.getValidFrom());
        // The key written is "enableForRetailSdk", the same key read above, although the getter is
        // named isEnabledForRetailSdk. Renaming the key on only one side loses the flag on a round
        // trip.
        jsonConverterUtils.putBoolean(jsonObject, "enableForRetailSdk", versionedFareBlock.isEnabledForRetailSdk());
        jsonConverterUtils.putJSONArray(jsonObject, "selectableFareBlocks", versionedFareBlock.getSelectableFareBlocks());
        jsonConverterUtils.putJSONArray(jsonObject, "rules", versionedFareBlock.getRules());
        return jsonObject;
    }
}
