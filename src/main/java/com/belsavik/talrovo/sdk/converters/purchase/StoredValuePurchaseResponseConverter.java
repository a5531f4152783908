/*
 * Converts a stored value purchase response to and from JSON holding a single string under the key
 * "svaPurchaseId".
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.StoredValuePurchaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class StoredValuePurchaseResponseConverter extends BaseConverter<StoredValuePurchaseResponse> {

    private final JsonConverterUtils jsonConverterUtils;

    public StoredValuePurchaseResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(StoredValuePurchaseResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public StoredValuePurchaseResponse convertJSONObjectToModel(final JSONObject jsonObject)
            throws JSONException {
        // Only svaPurchaseId is read; other keys in the incoming object are not copied into the
        // model.
        return new StoredValuePurchaseResponse(
                jsonConverterUtils.getString(jsonObject, "svaPurchaseId")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final StoredValuePurchaseResponse response)
            throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // This is the same key as the read above, and that one field is the whole body written.
        jsonConverterUtils.putString(jsonObject, "svaPurchaseId", response.getSvaPurchaseId());
        return jsonObject;
    }
}
