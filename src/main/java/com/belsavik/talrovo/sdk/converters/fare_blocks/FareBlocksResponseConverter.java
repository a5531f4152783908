/*
 * Converts the fare blocks response to and from JSON, where the whole payload is one array under
 * the key "versionedFareBlocks". Both directions go through the shared JsonConverterUtils, with
 * VersionedFareBlock.class naming the element type when reading.
 */
package com.belsavik.talrovo.sdk.converters.fare_blocks;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.fare_blocks.FareBlocks;
import com.belsavik.talrovo.sdk.internal.models.fare_blocks.VersionedFareBlock;

import org.json.JSONException;
import org.json.JSONObject;

public class FareBlocksResponseConverter extends BaseConverter<FareBlocks> {

    private final JsonConverterUtils jsonConverterUtils;

    public FareBlocksResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(FareBlocks.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public FareBlocks convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The array under "versionedFareBlocks" becomes the model's only constructor argument.
        // JSONException from reading propagates.
        return new FareBlocks(
            jsonConverterUtils.getJSONArray(jsonObject, "versionedFareBlocks", VersionedFareBlock.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final FareBlocks fareBlocks) throws JSONException {
        // Writes only the "versionedFareBlocks" key, mirroring the read path so a written object
        // can be read back.
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putJSONArray(jsonObject, "versionedFareBlocks", fareBlocks.getVersionedFareBlocks());
        return jsonObject;
    }
}
