/*
 * Converts one ticket inside a refund between JSON and the RefundTicket model, covering its id,
 * state, refundable flag, description and nested Price. Reading fills the constructor
 * positionally, and writing emits the same five keys.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.RefundTicket;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converter for converting between RefundTicket models and JSONObjects.
 */
public class RefundTicketConverter extends BaseConverter<RefundTicket> {

    private final JsonConverterUtils jsonConverterUtils;

    public RefundTicketConverter(JsonConverterUtils jsonConverterUtils) {
        super(RefundTicket.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public RefundTicket convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // Order must match the RefundTicket constructor; id, ticketState and description are all
        // strings, so swapping any two would compile yet mislabel the data.
        return new RefundTicket(
                jsonConverterUtils.getString(jsonObject, "id"),
                jsonConverterUtils.getString(jsonObject, "ticketState"),
                jsonConverterUtils.getBoolean(jsonObject, "refundable"),
                jsonConverterUtils.getString(jsonObject, "description"),
                jsonConverterUtils.getJSONObject(jsonObject, "price", Price.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(RefundTicket model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "id", model.getId());
        jsonConverterUtils.putString(jsonObject, "ticketState", model.getTicketState());
        // The refundable flag is written exactly as the model returns it, with no default applied
        // here, unlike the hidden and important flags in StationConverter.
        jsonConverterUtils.putBoolean(jsonObject, "refundable", model.getRefundable());
        jsonConverterUtils.putString(jsonObject, "description", model.getDescription());
        jsonConverterUtils.putJSONObject(jsonObject, "price", model.getPrice());
        return jsonObject;
    }
}
