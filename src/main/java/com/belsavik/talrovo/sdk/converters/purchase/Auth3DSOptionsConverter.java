/*
 * Converts the 3DS options object to and from JSON through JsonConverterUtils. It holds a single
 * list of supported version strings.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.Auth3DSOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class Auth3DSOptionsConverter extends BaseConverter<Auth3DSOptions> {

    private static final String SUPPORTED_3DS_VERSIONS = "supported3dsVersions";

    private final JsonConverterUtils jsonConverterUtils;

    public Auth3DSOptionsConverter(JsonConverterUtils jsonConverterUtils) {
        super(Auth3DSOptions.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Auth3DSOptions convertJSONObjectToModel(JSONObject json) throws JSONException {
        // The array under supported3dsVersions is read with String.class as its element type.
        return new Auth3DSOptions(
                jsonConverterUtils.getJSONArray(json, SUPPORTED_3DS_VERSIONS, String.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(Auth3DSOptions auth3DSOptions) throws JSONException {
        JSONObject json = new JSONObject();
        // The list is written back under the same key it was read from, so a read followed by a
        // write keeps the list under one name.
        jsonConverterUtils.putJSONArray(json, SUPPORTED_3DS_VERSIONS, auth3DSOptions.getSupported3DSVersions());
        return json;
    }
}
