/*
 * Converts a refund response, which carries only the list of refunded tickets, between JSON and
 * the RefundResponse model. Both directions use the single key refundedTickets, and the shared
 * helper converts each array element as a RawTicket.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.RawTicket;
import com.belsavik.talrovo.sdk.internal.models.ticket.RefundResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converter for converting between RefundResponse models and JSONObjects.
 */
public class RefundResponseConverter extends BaseConverter<RefundResponse> {

    private final JsonConverterUtils jsonConverterUtils;

    public RefundResponseConverter(JsonConverterUtils jsonConverterUtils) {
        super(RefundResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public RefundResponse convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // The RawTicket class token tells the helper which model type to build for every element
        // of the array.
        return new RefundResponse(
                jsonConverterUtils.getJSONArray(jsonObject, "refundedTickets", RawTicket.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(RefundResponse model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putJSONArray(jsonObject, "refundedTickets", model.getRefundedTickets());
        return jsonObject;
    }
}
