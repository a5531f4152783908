/*
 * Maps a ticket sync response to and from JSON by reading and writing only its "body" member, a
 * nested TicketSyncResponseBody object, through the shared JsonConverterUtils. The two convertBody
 * overloads mirror each other, so a key renamed in one must be renamed in the other or round trips
 * stop matching.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerResponseConverter;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncResponse;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketSyncResponseConverter extends BrokerResponseConverter<TicketSyncResponse> {

    /**
     * Same instance handed to the superclass, kept here so both body conversions can use it
     * directly.
     */
    private final JsonConverterUtils jsonConverterUtils;

    public TicketSyncResponseConverter(
            final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, TicketSyncResponse.class);

        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TicketSyncResponse convertBody(
            final JSONObject jsonObject) throws JSONException {
        final TicketSyncResponse response = new TicketSyncResponse();
        response.setBody(jsonConverterUtils.getJSONObject(
                jsonObject,
                "body",
                TicketSyncResponseBody.class));
        return response;
    }

    @Override
    public JSONObject convertBody(
            final TicketSyncResponse response) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putJSONObject(jsonObject, "body", response.getBody());
        return jsonObject;
    }
}
