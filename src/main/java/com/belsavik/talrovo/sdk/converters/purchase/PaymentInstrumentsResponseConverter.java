/*
 * Converts a PaymentInstrumentsResponse to and from a JSON object holding one items array of
 * PaymentOption entries. Both directions hand the array work to JsonConverterUtils, which is given
 * the element class when reading.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentInstrumentsResponse;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentOption;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentInstrumentsResponseConverter extends BaseConverter<PaymentInstrumentsResponse> {

    private final JsonConverterUtils jsonConverterUtils;

    public PaymentInstrumentsResponseConverter(JsonConverterUtils jsonConverterUtils) {
        super(PaymentInstrumentsResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public PaymentInstrumentsResponse convertJSONObjectToModel(JSONObject obj)
            throws JSONException {
        // Unlike PaymentProductsConverter, this passes the parsed list to the model as returned,
        // with no emptyIfNull wrapping.
        return new PaymentInstrumentsResponse(
                jsonConverterUtils.getJSONArray(obj, "items", PaymentOption.class));
    }

    @Override
    public JSONObject convertModelToJSONObject(PaymentInstrumentsResponse model)
            throws JSONException {
        final JSONObject result = new JSONObject();
        jsonConverterUtils.putJSONArray(result, "items", model.getItems());
        return result;
    }

}
