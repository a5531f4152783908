/*
 * Converts a GetAutoloadsResponse to and from JSON whose single field, autoloads, is an array of
 * AutoloadInternal records. Element conversion is handed to the utility, with AutoloadInternal as
 * the element class.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.AutoloadInternal;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.GetAutoloadsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAutoloadsResponseConverter extends BaseConverter<GetAutoloadsResponse> {

    private final JsonConverterUtils jsonConverterUtils;

    public GetAutoloadsResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(GetAutoloadsResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public GetAutoloadsResponse convertJSONObjectToModel(final JSONObject input)
            throws JSONException {
        // Passing AutoloadInternal.class names the element type for the list; the response holds
        // nothing besides this list.
        return new GetAutoloadsResponse(
                jsonConverterUtils.getJSONArray(
                        input,
                        "autoloads",
                        AutoloadInternal.class
                )
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final GetAutoloadsResponse input)
            throws JSONException {

        final JSONObject jsonObject = new JSONObject();
        // Writes the list back under the same autoloads key, so convertJSONObjectToModel can read
        // the response again.
        jsonConverterUtils.putJSONArray(jsonObject, "autoloads", input.getAutoloads());

        return jsonObject;
    }
}
