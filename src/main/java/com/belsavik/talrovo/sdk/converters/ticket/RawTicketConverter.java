/*
 * Wraps a ticket's whole JSON object in a RawTicket. Reading takes out the id and the nested
 * activation details and also passes in the source object itself. Writing returns the ticket JSON
 * the model holds.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;
import com.belsavik.talrovo.sdk.internal.models.ticket.RawTicket;

import org.json.JSONException;
import org.json.JSONObject;

public class RawTicketConverter extends BaseConverter<RawTicket> {

    private final JsonConverterUtils jsonConverterUtils;

    public RawTicketConverter(JsonConverterUtils jsonConverterUtils) {
        super(RawTicket.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public RawTicket convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // The third argument is the input object itself, with every key it holds, including ones
        // not read here.
        return new RawTicket(
                jsonConverterUtils.getString(jsonObject, "id"),
                jsonConverterUtils.getJSONObject(jsonObject, "activationDetails", ActivationDetails.class),
                jsonObject
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(RawTicket model) throws JSONException {
        // No new object is built here. The id and activation details are not written separately,
        // so the output is exactly what getTicketJSON returns.
        return model.getTicketJSON();
    }
}
