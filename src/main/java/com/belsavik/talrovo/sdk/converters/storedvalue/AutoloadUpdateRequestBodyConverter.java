/*
 * Converts an AutoloadUpdateRequestBody to and from JSON holding two nested Money values,
 * threshold and amount, plus a status string. It uses the same threshold and amount keys as
 * CreateAutoloadRequestConverter, with status added.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.AutoloadUpdateRequestBody;
import com.belsavik.talrovo.sdk.models.common.Money;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoloadUpdateRequestBodyConverter extends BaseConverter<AutoloadUpdateRequestBody> {

    private final JsonConverterUtils jsonConverterUtils;

    public AutoloadUpdateRequestBodyConverter(final JsonConverterUtils jsonConverterUtils) {
        super(AutoloadUpdateRequestBody.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AutoloadUpdateRequestBody convertJSONObjectToModel(final JSONObject input)
            throws JSONException {
        // Threshold and amount are both Money, so their positions must match the constructor
        // exactly; a swap compiles but exchanges the two values.
        return new AutoloadUpdateRequestBody(
                jsonConverterUtils.getJSONObject(
                        input,
                        "threshold",
                        Money.class
                ),
                jsonConverterUtils.getJSONObject(
                        input,
                        "amount",
                        Money.class
                ),
                jsonConverterUtils.getString(
                        input,
                        "status"
                )
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final AutoloadUpdateRequestBody input)
            throws JSONException {

        final JSONObject jsonObject = new JSONObject();
        // Writes the Money values under the same keys the read side uses, so a written body reads
        // back unchanged.
        jsonConverterUtils.putJSONObject(jsonObject, "threshold", input.getThreshold());
        jsonConverterUtils.putJSONObject(jsonObject, "amount", input.getAmount());
        // status is written as a plain string; no set of allowed values is checked here.
        jsonConverterUtils.putString(jsonObject, "status", input.getStatus());

        return jsonObject;
    }
}
