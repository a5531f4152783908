/*
 * Maps a ticket's sync record between a JSON object and a TicketSyncData model, with every key
 * read and write delegated to JsonConverterUtils. Reading gathers five values and passes them to
 * the TicketSyncData constructor. Writing takes the same five back through the getters under the
 * same key names, so the two methods round-trip one shape.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketActivationSyncData;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converter for ticketSyncData object.
 */
public class TicketSyncDataConverter extends BaseConverter<TicketSyncData> {

    /**
     * Injected helper that performs every typed get and put on the JSON object; the converter
     * holds no other state.
     */
    private final JsonConverterUtils jsonConverterUtils;

    public TicketSyncDataConverter(JsonConverterUtils jsonConverterUtils) {
        super(TicketSyncData.class);

        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TicketSyncData convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // The arguments are positional, so their order must match the TicketSyncData constructor;
        // eTicketNumber and state are both strings, so swapping them would still compile but store
        // each value in the other's slot.
        TicketSyncData ticketSyncData = new TicketSyncData(
                jsonConverterUtils.getJSONArray(jsonObject, "activationStarts", Long.class),
                jsonConverterUtils.getJSONArray(jsonObject,
                        "activations", TicketActivationSyncData.class),
                jsonConverterUtils.getString(jsonObject, "eTicketNumber"),
                jsonConverterUtils.getString(jsonObject, "state"),
                jsonConverterUtils.getInteger(jsonObject, "uses")
        );
        return ticketSyncData;
    }

    @Override
    public JSONObject convertModelToJSONObject(TicketSyncData dataModel) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putJSONArray(jsonObject, "activationStarts",
                dataModel.getActivationStarts());

        jsonConverterUtils.putJSONArray(jsonObject, "activations",
                dataModel.getActivations());

        jsonConverterUtils.putString(jsonObject, "eTicketNumber", dataModel.geteTicketNumber());
        jsonConverterUtils.putString(jsonObject, "state", dataModel.getState());
        jsonConverterUtils.putInteger(jsonObject, "uses", dataModel.getUses());
        return jsonObject;
    }

}
