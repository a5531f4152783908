/*
 * Maps an AutoloadAmountRestrictions model to and from a JSONObject that holds two long fields,
 * minAmount and maxAmount. Every read and write goes through the shared JsonConverterUtils
 * instance.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.AutoloadAmountRestrictions;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoloadAmountRestrictionsConverter
        extends BaseConverter<AutoloadAmountRestrictions> {

    private final JsonConverterUtils jsonConverterUtils;

    public AutoloadAmountRestrictionsConverter(final JsonConverterUtils jsonConverterUtils) {
        // Passes the model class up to BaseConverter as the type this converter handles.
        super(AutoloadAmountRestrictions.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AutoloadAmountRestrictions convertJSONObjectToModel(final JSONObject input)
            throws JSONException {
        // The arguments are positional and both are longs, so swapping minAmount and maxAmount
        // here would still compile but would silently invert the limits; the order must match the
        // model constructor.
        return new AutoloadAmountRestrictions(
                jsonConverterUtils.getLong(
                        input,
                        "minAmount"
                ),
                jsonConverterUtils.getLong(
                        input,
                        "maxAmount"
                )
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final AutoloadAmountRestrictions input)
            throws JSONException {

        final JSONObject jsonObject = new JSONObject();
        // Writes the same two keys that the read side looks up, so a written object reads back
        // into the same pair of values.
        jsonConverterUtils.putLong(jsonObject, "minAmount", input.getMinAmount());
        jsonConverterUtils.putLong(jsonObject, "maxAmount", input.getMaxAmount());

        return jsonObject;
    }
}
