/*
 * Maps an ApiError to and from JSON with three string fields, "errorCode", "message" and
 * "moreInfo". Both directions use the same key names.
 */
package com.belsavik.talrovo.sdk.converters.network;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.network.ApiError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiErrorConverter extends BaseConverter<ApiError> {

    private final JsonConverterUtils jsonConverterUtils;

    public ApiErrorConverter(final JsonConverterUtils jsonConverterUtils) {
        super(ApiError.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public ApiError convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The arguments follow the ApiError constructor order: error code, message, then more
        // info.
        return new ApiError(jsonConverterUtils.getString(jsonObject, "errorCode"),
                            jsonConverterUtils.getString(jsonObject, "message"),
                            jsonConverterUtils.getString(jsonObject, "moreInfo"));
    }

    @Override
    public JSONObject convertModelToJSONObject(final ApiError apiError) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // Keep these keys in step with the ones read above, so that an error written here parses
        // back to a model with the same values.
        jsonConverterUtils.putString(jsonObject, "errorCode", apiError.getErrorCode());
        jsonConverterUtils.putString(jsonObject, "message", apiError.getMessage());
        jsonConverterUtils.putString(jsonObject, "moreInfo", apiError.getMoreInfo());

        return jsonObject;
    }
}
