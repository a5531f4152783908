/*
 * Maps the server's reply to a ticket sync between JSON and TicketSyncResponseBody. The reply
 * holds three keys: "ticketList", an array of RawTicket models, "ticketToDeletedIds", an array of
 * strings, and "status", a single string. Reading creates an empty model and sets each key through
 * its setter, and writing emits the same three keys from the getters, so the two methods
 * round-trip the same shape.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.RawTicket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts ticket sync response body.
 */
public class TicketSyncResponseBodyConverter extends BaseConverter<TicketSyncResponseBody> {

    private final JsonConverterUtils jsonConverterUtils;

    public TicketSyncResponseBodyConverter(JsonConverterUtils jsonConverterUtils) {
        super(TicketSyncResponseBody.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TicketSyncResponseBody convertJSONObjectToModel(JSONObject jsonObject)
            throws JSONException {
        TicketSyncResponseBody syncResponseBody = new TicketSyncResponseBody();
        syncResponseBody.setTicketList(jsonConverterUtils.getJSONArray(jsonObject,
                "ticketList", RawTicket.class));
        // The element type here is String rather than a model class, so each entry is read as a
        // plain string value.
        syncResponseBody.setTicketToDeletedIds(jsonConverterUtils.getJSONArray(jsonObject,
                "ticketToDeletedIds", String.class));
        syncResponseBody.setStatus(jsonConverterUtils.getString(jsonObject, "status"));

        return syncResponseBody;
    }

    @Override
    public JSONObject convertModelToJSONObject(TicketSyncResponseBody dataModel) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putJSONArray(jsonObject, "ticketList", dataModel.getTicketList());
        jsonConverterUtils.putJSONArray(jsonObject, "ticketToDeletedIds", dataModel.getTicketToDeletedIds());
        jsonConverterUtils.putString(jsonObject, "status", dataModel.getStatus());

        return jsonObject;
    }
}
