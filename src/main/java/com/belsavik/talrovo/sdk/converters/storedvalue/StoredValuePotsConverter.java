/*
 * Converts a StoredValuePots container to and from JSON; the container holds one Pot under the key
 * primary.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.Pot;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.StoredValuePots;

import org.json.JSONException;
import org.json.JSONObject;

public class StoredValuePotsConverter extends BaseConverter<StoredValuePots> {

    private final JsonConverterUtils jsonConverterUtils;

    public StoredValuePotsConverter(final JsonConverterUtils jsonConverterUtils) {
        super(StoredValuePots.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public StoredValuePots convertJSONObjectToModel(final JSONObject input) throws JSONException {
        // Only the primary pot is read, and no other key in the JSON object is looked at here.
        return new StoredValuePots(
                jsonConverterUtils.getJSONObject(
                        input,
                        "primary",
                        Pot.class
                )
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final StoredValuePots input) throws JSONException {

        final JSONObject jsonObject = new JSONObject();
        // Writes the primary pot back under the same key the read side uses.
        jsonConverterUtils.putJSONObject(jsonObject, "primary", input.getPrimary());

        return jsonObject;
    }
}
