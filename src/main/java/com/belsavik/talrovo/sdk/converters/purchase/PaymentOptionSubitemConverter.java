/*
 * Converts one payment option item to and from JSON. An item holds six strings, a 3-D Secure flag
 * and two long limits, passed to the constructor in the order they are read and written back under
 * the same keys.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentOptionSubitem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts one item of a payment option; a missing 3-D Secure flag reads as false.
 */
public class PaymentOptionSubitemConverter extends BaseConverter<PaymentOptionSubitem> {

    private final JsonConverterUtils jsonConverterUtils;

    public PaymentOptionSubitemConverter(final JsonConverterUtils jsonConverterUtils) {
        super(PaymentOptionSubitem.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public PaymentOptionSubitem convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // Boolean.TRUE.equals turns both a missing flag and a false flag into false; only a
        // Boolean.TRUE from getBoolean sets supports3ds. The lower and upper limits are passed
        // through as read, and this converter does not compare them.
        return new PaymentOptionSubitem(
                jsonConverterUtils.getString(jsonObject, "label"),
                jsonConverterUtils.getString(jsonObject, "sessionId"),
                Boolean.TRUE.equals(jsonConverterUtils.getBoolean(jsonObject, "supports3ds")),
                jsonConverterUtils.getString(jsonObject, "type"),
                jsonConverterUtils.getString(jsonObject, "url"),
                jsonConverterUtils.getString(jsonObject, "billerId"),
                jsonConverterUtils.getString(jsonObject, "upc"),
                jsonConverterUtils.getLong(jsonObject, "lowerLimit"),
                jsonConverterUtils.getLong(jsonObject, "upperLimit"));
    }

    @Override
    public JSONObject convertModelToJSONObject(final PaymentOptionSubitem model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "label", model.getLabel());
        jsonConverterUtils.putString(jsonObject, "sessionId", model.getSessionId());
        // The flag is written as a boolean even when it was defaulted on reading, so an item read
        // without "supports3ds" is written back with it set to false.
        jsonConverterUtils.putBoolean(jsonObject, "supports3ds", model.supports3ds());
        jsonConverterUtils.putString(jsonObject, "type", model.getType());
        jsonConverterUtils.putString(jsonObject, "url", model.getUrl());
        jsonConverterUtils.putString(jsonObject, "billerId", model.getBillerId());
        jsonConverterUtils.putString(jsonObject, "upc", model.getUpc());
        // The limits are written as longs under the same keys they are read from, so a read
        // followed by a write keeps each key and type.
        jsonConverterUtils.putLong(jsonObject, "lowerLimit", model.getLowerLimit());
        jsonConverterUtils.putLong(jsonObject, "upperLimit", model.getUpperLimit());
        return jsonObject;
    }
}
