/*
 * Converts a PaymentProvider to and from a JSON object with two string keys, label and type, each
 * read and written through JsonConverterUtils.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentProviderConverter extends BaseConverter<PaymentProvider> {

    private final JsonConverterUtils jsonConverterUtils;

    public PaymentProviderConverter(JsonConverterUtils jsonConverterUtils) {
        super(PaymentProvider.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public PaymentProvider convertJSONObjectToModel(JSONObject obj)
            throws JSONException {
        // The constructor order is label, then type; both are strings, so swapping them would
        // still compile but would swap the values.
        return new PaymentProvider(
                jsonConverterUtils.getString(obj, "label"),
                jsonConverterUtils.getString(obj, "type"));
    }

    @Override
    public JSONObject convertModelToJSONObject(PaymentProvider model)
            throws JSONException {
        // Each call builds a fresh JSONObject; the converter keeps only the utilities reference.
        final JSONObject result = new JSONObject();
        jsonConverterUtils.putString(result, "label", model.getLabel());
        jsonConverterUtils.putString(result, "type", model.getType());
        return result;
    }

}
