/*
 * Converts a Restrictions model to and from JSON holding a currency code and two long bounds,
 * lowerLimit and upperLimit.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.Restrictions;

import org.json.JSONException;
import org.json.JSONObject;

public class RestrictionsConverter extends BaseConverter<Restrictions> {

    private final JsonConverterUtils jsonConverterUtils;

    public RestrictionsConverter(final JsonConverterUtils jsonConverterUtils) {
        super(Restrictions.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Restrictions convertJSONObjectToModel(final JSONObject input) throws JSONException {
        // The arguments follow the constructor: currencyCode, lowerLimit, upperLimit. Both limits
        // are long, so swapping them compiles and inverts the range, and nothing here checks that
        // lowerLimit does not exceed upperLimit.
        return new Restrictions(
                jsonConverterUtils.getString(
                        input,
                        "currencyCode"
                ),
                jsonConverterUtils.getLong(
                        input,
                        "lowerLimit"
                ),
                jsonConverterUtils.getLong(
                        input,
                        "upperLimit"
                )
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final Restrictions input) throws JSONException {

        final JSONObject jsonObject = new JSONObject();
        // Writes the same three keys that are read above, so the model round-trips by key.
        jsonConverterUtils.putString(jsonObject, "currencyCode", input.getCurrencyCode());
        jsonConverterUtils.putLong(jsonObject, "lowerLimit", input.getLowerLimit());
        jsonConverterUtils.putLong(jsonObject, "upperLimit", input.getUpperLimit());

        return jsonObject;
    }
}
