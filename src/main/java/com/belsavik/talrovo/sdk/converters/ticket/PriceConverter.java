/*
 * Converts a Price, a currency code and an integer amount, between JSON and the model.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceConverter extends BaseConverter<Price> {

    private final JsonConverterUtils jsonConverterUtils;

    public PriceConverter(JsonConverterUtils jsonConverterUtils) {
        super(Price.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Price convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // The constructor takes the currency code first and the amount second, even though the
        // writer puts amount first. JSON key order carries no meaning, so only the order of these
        // arguments matters.
        return new Price(
                jsonConverterUtils.getString(jsonObject, "currencyCode"),
                jsonConverterUtils.getInteger(jsonObject, "amount")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(Price model) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // amount is written as an integer, matching the getInteger read.
        jsonConverterUtils.putInteger(jsonObject, "amount", model.getAmount());
        jsonConverterUtils.putString(jsonObject, "currencyCode", model.getCurrencyCode());
        return jsonObject;
    }
}
