/*
 * Converts top-up request metadata, which carries one boolean under the key "mitSetupPayment",
 * between its model and a JSON object. Both directions go through the injected JsonConverterUtils
 * and share the key constant, so the key written out is the one the reader looks for.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.TopUpRequestMetadata;

import org.json.JSONException;
import org.json.JSONObject;

public class TopUpRequestMetadataConverter extends BaseConverter<TopUpRequestMetadata> {

    private static final String MIT_SETUP_PAYMENT_FIELD_NAME = "mitSetupPayment";

    private final JsonConverterUtils jsonConverterUtils;

    public TopUpRequestMetadataConverter(JsonConverterUtils jsonConverterUtils) {
        super(TopUpRequestMetadata.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TopUpRequestMetadata convertJSONObjectToModel(JSONObject jsonObject)
            throws JSONException {
        // The value the helper returns for the flag goes straight to the constructor; no default
        // is chosen here.
        return new TopUpRequestMetadata(
                jsonConverterUtils.getBoolean(jsonObject, MIT_SETUP_PAYMENT_FIELD_NAME)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(TopUpRequestMetadata model) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putBoolean(jsonObject, MIT_SETUP_PAYMENT_FIELD_NAME,
                model.isMitSetupPayment());
        return jsonObject;
    }
}
