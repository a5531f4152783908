/*
 * Converts a TextBlock, which has a body and a title, between JSON and the model under the keys
 * "body" and "title". The shared JsonConverterUtils helper is used in both directions.
 */
package com.belsavik.talrovo.sdk.converters.common;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.models.common.TextBlock;

import org.json.JSONException;
import org.json.JSONObject;

public class TextBlockConverter extends BaseConverter<TextBlock> {

    private final JsonConverterUtils jsonConverterUtils;

    public TextBlockConverter(
            final JsonConverterUtils jsonConverterUtils
    ) {
        super(TextBlock.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TextBlock convertJSONObjectToModel(final JSONObject object) throws JSONException {

        // Both arguments are strings, so the compiler cannot catch a swap of body and title here,
        // and their order must match the TextBlock constructor.
        return new TextBlock(
                jsonConverterUtils.getString(object, "body"),
                jsonConverterUtils.getString(object, "title")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final TextBlock model) throws JSONException {

        final JSONObject object = new JSONObject();
        // The keys written here match those read above, so a block written to JSON reads back
        // unchanged.
        jsonConverterUtils.putString(object, "body", model.getBody());
        jsonConverterUtils.putString(object, "title", model.getTitle());

        return object;
    }
}
