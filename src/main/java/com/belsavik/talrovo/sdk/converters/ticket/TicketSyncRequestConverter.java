/*
 * Handles the payload part of a ticket sync broker request, turning the JSON "body" object into a
 * TicketSyncRequestBody on the request model and back.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerRequestConverter;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncRequest;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncRequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converter for TicketSyncRequest.
 */
public class TicketSyncRequestConverter extends BrokerRequestConverter<TicketSyncRequest> {

    /**
     * The same helper instance is also passed to the superclass; it is kept here so both
     * convertBody overloads can use it.
     */
    private final JsonConverterUtils jsonConverterUtils;

    public TicketSyncRequestConverter(JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, TicketSyncRequest.class);

        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TicketSyncRequest convertBody(JSONObject jsonObject) throws JSONException {
        // Only the "body" key is read; the returned request has nothing else set by this method.
        TicketSyncRequest ticketSyncRequest = new TicketSyncRequest();
        ticketSyncRequest.setBody(jsonConverterUtils.getJSONObject(jsonObject,
                "body", TicketSyncRequestBody.class));
        return ticketSyncRequest;
    }

    @Override
    public JSONObject convertBody(TicketSyncRequest dataModel) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Mirrors the read path: the output holds only the "body" key.
        jsonConverterUtils.putJSONObject(jsonObject, "body", dataModel.getBody());
        return jsonObject;
    }
}
