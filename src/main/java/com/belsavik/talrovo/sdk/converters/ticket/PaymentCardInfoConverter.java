/*
 * Converts payment card info between JSON and the PaymentCardInfo model as two string keys, a
 * masked PAN and a card type.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.models.ticket.PaymentCardInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCardInfoConverter extends BaseConverter<PaymentCardInfo> {

    private final JsonConverterUtils jsonConverterUtils;

    public PaymentCardInfoConverter(JsonConverterUtils jsonConverterUtils) {
        super(PaymentCardInfo.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public PaymentCardInfo convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // The maskedPan value is carried as the JSON holds it; this converter does no masking or
        // formatting of its own.
        return new PaymentCardInfo(
                jsonConverterUtils.getString(jsonObject, "maskedPan"),
                jsonConverterUtils.getString(jsonObject, "paymentCardType")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(PaymentCardInfo model) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Writes back the same two keys the reader uses.
        jsonConverterUtils.putString(jsonObject, "maskedPan", model.getMaskedPan());
        jsonConverterUtils.putString(jsonObject, "paymentCardType", model.getPaymentCardType());
        return jsonObject;
    }

}
