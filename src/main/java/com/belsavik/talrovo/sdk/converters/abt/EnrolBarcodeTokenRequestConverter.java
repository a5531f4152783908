/*
 * Converts a barcode enrolment request, whose only field is its label, to and from a JSON object
 * holding a single "label" string.
 */
package com.belsavik.talrovo.sdk.converters.abt;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.abt.EnrolBarcodeTokenRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class EnrolBarcodeTokenRequestConverter extends BaseConverter<EnrolBarcodeTokenRequest> {

    private final JsonConverterUtils jsonConverterUtils;

    public EnrolBarcodeTokenRequestConverter(final JsonConverterUtils jsonConverterUtils) {
        super(EnrolBarcodeTokenRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public EnrolBarcodeTokenRequest convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // Any other keys in the incoming object are ignored, and only label is read.
        return new EnrolBarcodeTokenRequest(
                jsonConverterUtils.getString(jsonObject, "label")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final EnrolBarcodeTokenRequest enrolBarcodeTokenRequest) throws JSONException {
        // The output object has exactly one key, which matches the key read above.
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "label", enrolBarcodeTokenRequest.getLabel());
        return jsonObject;
    }
}
