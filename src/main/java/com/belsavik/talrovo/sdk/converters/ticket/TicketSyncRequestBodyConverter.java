/*
 * Converts the request body of a ticket sync between JSON and TicketSyncRequestBody, where the
 * body carries one array of TicketSyncData records under the key "ticketSyncData".
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncData;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncRequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts ticket sync request body.
 */
public class TicketSyncRequestBodyConverter extends BaseConverter<TicketSyncRequestBody> {

    private final JsonConverterUtils jsonConverterUtils;

    public TicketSyncRequestBodyConverter(JsonConverterUtils jsonConverterUtils) {
        super(TicketSyncRequestBody.class);

        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TicketSyncRequestBody convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // The model is built empty and filled through its setter, so any field other than the sync
        // data list keeps whatever the no-argument constructor gives it.
        TicketSyncRequestBody requestBody = new TicketSyncRequestBody();
        requestBody.setTicketSyncData(jsonConverterUtils.getJSONArray(jsonObject,
                "ticketSyncData", TicketSyncData.class)
        );
        return requestBody;
    }

    @Override
    public JSONObject convertModelToJSONObject(TicketSyncRequestBody dataModel)
            throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Writes under the same key that reading expects, so the output can be read back by
        // convertJSONObjectToModel.
        jsonConverterUtils.putJSONArray(jsonObject, "ticketSyncData", dataModel.getTicketSyncData());
        return jsonObject;
    }
}
