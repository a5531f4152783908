/*
 * Converts Money between JSON and the model using two keys: "amount", read and written as a long,
 * and "currencyCode", a string. Both directions go through the shared JsonConverterUtils helper
 * and use the same keys, so a written value reads back to the same amount and currency.
 */
package com.belsavik.talrovo.sdk.converters.common;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.models.common.Money;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyConverter extends BaseConverter<Money> {

    private final JsonConverterUtils jsonConverterUtils;

    public MoneyConverter(
            final JsonConverterUtils jsonConverterUtils
    ) {
        super(Money.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Money convertJSONObjectToModel(final JSONObject object) throws JSONException {

        return new Money(
                jsonConverterUtils.getLong(object, "amount"),
                jsonConverterUtils.getString(object, "currencyCode")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final Money model) throws JSONException {

        // A fresh object on each call holds just these two fields.
        final JSONObject object = new JSONObject();
        jsonConverterUtils.putLong(object, "amount", model.getAmount());
        jsonConverterUtils.putString(object, "currencyCode", model.getCurrencyCode());

        return object;
    }
}
