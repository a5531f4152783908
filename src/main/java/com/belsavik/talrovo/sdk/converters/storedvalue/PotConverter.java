/*
 * Converts a Pot to and from JSON: a long amount, a currency code string, and a nested
 * TopUpRestrictions object under topupRestrictions.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.Pot;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.TopUpRestrictions;

import org.json.JSONException;
import org.json.JSONObject;

public class PotConverter extends BaseConverter<Pot> {

    private final JsonConverterUtils jsonConverterUtils;

    public PotConverter(final JsonConverterUtils jsonConverterUtils) {
        super(Pot.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Pot convertJSONObjectToModel(final JSONObject input) throws JSONException {
        // The amount is a long kept separate from currencyCode; no Money object is built here, so
        // the two travel as independent fields.
        return new Pot(
                jsonConverterUtils.getLong(input, "amount"),
                jsonConverterUtils.getString(input, "currencyCode"),
                jsonConverterUtils.getJSONObject(
                        input,
                        "topupRestrictions",
                        TopUpRestrictions.class
                )
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final Pot input) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putLong(jsonObject, "amount", input.getAmount());
        jsonConverterUtils.putString(jsonObject, "currencyCode", input.getCurrencyCode());
        // The key is spelled topupRestrictions while the getter is getTopUpRestrictions. The key
        // string, not the getter name, is what must match the read side.
        jsonConverterUtils.putJSONObject(
                jsonObject,
                "topupRestrictions",
                input.getTopUpRestrictions()
        );
        return jsonObject;
    }
}
