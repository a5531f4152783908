/*
 * Converts a token label update request, which carries only a label, to and from a JSON object
 * with one "label" string key.
 */
package com.belsavik.talrovo.sdk.converters.abt;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.abt.UpdateTokenLabelRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateTokenLabelRequestConverter extends BaseConverter<UpdateTokenLabelRequest> {

    private final JsonConverterUtils jsonConverterUtils;

    public UpdateTokenLabelRequestConverter(final JsonConverterUtils jsonConverterUtils) {
        super(UpdateTokenLabelRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public UpdateTokenLabelRequest convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // Mirrors EnrolBarcodeTokenRequestConverter field for field; only the model type differs.
        return new UpdateTokenLabelRequest(
                jsonConverterUtils.getString(jsonObject, "label")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(UpdateTokenLabelRequest updateTokenLabelRequest) throws JSONException {
        // The written key must stay "label" to match the reader above.
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "label", updateTokenLabelRequest.getLabel());
        return jsonObject;
    }
}
