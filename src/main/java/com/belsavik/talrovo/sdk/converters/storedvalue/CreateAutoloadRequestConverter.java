/*
 * Converts a CreateAutoloadRequest to and from JSON with two nested Money objects, threshold and
 * amount. The utility builds or writes each one, given Money as the target class.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.CreateAutoloadRequest;
import com.belsavik.talrovo.sdk.models.common.Money;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateAutoloadRequestConverter extends BaseConverter<CreateAutoloadRequest> {

    private final JsonConverterUtils jsonConverterUtils;

    public CreateAutoloadRequestConverter(final JsonConverterUtils jsonConverterUtils) {
        super(CreateAutoloadRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public CreateAutoloadRequest convertJSONObjectToModel(final JSONObject input)
            throws JSONException {
        // The order follows the constructor: threshold first, then amount. Both are Money, so a
        // swap here would compile and exchange the two values without any error.
        return new CreateAutoloadRequest(
                jsonConverterUtils.getJSONObject(
                        input,
                        "threshold",
                        Money.class
                ),
                jsonConverterUtils.getJSONObject(
                        input,
                        "amount",
                        Money.class
                )
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final CreateAutoloadRequest input)
            throws JSONException {
        final JSONObject jsonObject = new JSONObject();

        // Writes exactly the two keys that are read above, so a request written here reads back
        // with the same values.
        jsonConverterUtils.putJSONObject(jsonObject, "threshold", input.getThreshold());
        jsonConverterUtils.putJSONObject(jsonObject, "amount", input.getAmount());

        return jsonObject;
    }
}
