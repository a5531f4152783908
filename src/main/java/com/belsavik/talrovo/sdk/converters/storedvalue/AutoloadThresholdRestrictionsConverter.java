/*
 * Maps an AutoloadThresholdRestrictions model to and from a JSONObject with two long fields,
 * minBalance and maxBalance. Each field is read and written through the shared JsonConverterUtils.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.AutoloadThresholdRestrictions;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoloadThresholdRestrictionsConverter
        extends BaseConverter<AutoloadThresholdRestrictions> {

    private final JsonConverterUtils jsonConverterUtils;

    public AutoloadThresholdRestrictionsConverter(final JsonConverterUtils jsonConverterUtils) {
        super(AutoloadThresholdRestrictions.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AutoloadThresholdRestrictions convertJSONObjectToModel(final JSONObject input)
            throws JSONException {
        // Both arguments are longs, so the compiler cannot catch minBalance and maxBalance being
        // swapped; the order must follow the model constructor.
        return new AutoloadThresholdRestrictions(
                jsonConverterUtils.getLong(
                        input,
                        "minBalance"
                ),
                jsonConverterUtils.getLong(
                        input,
                        "maxBalance"
                )
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final AutoloadThresholdRestrictions input)
            throws JSONException {

        final JSONObject jsonObject = new JSONObject();
        // Uses the same two keys as the read side, so the output parses back into the same pair of
        // bounds.
        jsonConverterUtils.putLong(jsonObject, "minBalance", input.getMinBalance());
        jsonConverterUtils.putLong(jsonObject, "maxBalance", input.getMaxBalance());

        return jsonObject;
    }
}
