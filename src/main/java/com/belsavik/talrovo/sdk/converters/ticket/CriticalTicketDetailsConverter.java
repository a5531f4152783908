/*
 * Converts CriticalTicketDetails to and from a compact JSON form with the short keys ac, ast and
 * fat, read and written through JsonConverterUtils.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.CriticalTicketDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class CriticalTicketDetailsConverter extends BaseConverter<CriticalTicketDetails> {

    private final JsonConverterUtils jsonConverterUtils;

    public CriticalTicketDetailsConverter(JsonConverterUtils jsonConverterUtils) {
        super(CriticalTicketDetails.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public CriticalTicketDetails convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // Argument order matters: the integer from ac comes first, then the longs from ast and
        // fat. The writer shows that these pair with the activations count, the activation start
        // timestamp and the first activation timestamp.
        return new CriticalTicketDetails(
                jsonConverterUtils.getInteger(jsonObject, "ac"),
                jsonConverterUtils.getLong(jsonObject, "ast"),
                jsonConverterUtils.getLong(jsonObject, "fat")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(CriticalTicketDetails model) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Uses the same short keys as the reader. The full names appear only in the getters, so a
        // key renamed on one side alone would break reading back.
        jsonConverterUtils.putInteger(jsonObject, "ac", model.getActivationsCount());
        jsonConverterUtils.putLong(jsonObject, "ast", model.getActivationStartTimestamp());
        jsonConverterUtils.putLong(jsonObject, "fat", model.getFirstActivationTimestamp());
        return jsonObject;
    }

}
