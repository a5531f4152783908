/*
 * Converts a version 2 stored value top-up request between its model and a JSON object that wraps
 * two nested objects: "auth3dsRequest", holding a 3DS authentication request, and "topUpRequest",
 * holding the top-up details. This converter reads no scalar fields itself. It passes each key and
 * target class to JsonConverterUtils, which converts the inner objects, so the layout inside them
 * depends on how the helper converts those classes.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.Auth3DSRequest;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.TopUpRequest;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.TopUpStoredValueRequestV2;

import org.json.JSONException;
import org.json.JSONObject;

public class TopUpStoredValueRequestV2Converter extends BaseConverter<TopUpStoredValueRequestV2> {

    private static final String AUTH_3DS_REQUEST_FIELD_NAME = "auth3dsRequest";
    private static final String TOP_UP_REQUEST_FIELD_NAME = "topUpRequest";

    private final JsonConverterUtils jsonConverterUtils;

    public TopUpStoredValueRequestV2Converter(JsonConverterUtils jsonConverterUtils) {
        super(TopUpStoredValueRequestV2.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TopUpStoredValueRequestV2 convertJSONObjectToModel(JSONObject jsonObject)
            throws JSONException {
        // The 3DS request is the first constructor argument and the top-up request the second,
        // matching the getter order used when writing.
        return new TopUpStoredValueRequestV2(
                jsonConverterUtils.getJSONObject(jsonObject, AUTH_3DS_REQUEST_FIELD_NAME,
                        Auth3DSRequest.class),
                jsonConverterUtils.getJSONObject(jsonObject, TOP_UP_REQUEST_FIELD_NAME,
                        TopUpRequest.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(TopUpStoredValueRequestV2 model)
            throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonConverterUtils
                .putJSONObject(jsonObject, AUTH_3DS_REQUEST_FIELD_NAME,
                        model.getAuth3dsRequest());
        jsonConverterUtils
                .putJSONObject(jsonObject, TOP_UP_REQUEST_FIELD_NAME, model.getTopUpRequest());
        return jsonObject;
    }
}
