/*
 * Converts the body of a receipt-resend request, which holds just a ticket identifier, between
 * JSON and ResendReceiptRequest. It extends BrokerRequestConverter and overrides only its two
 * convertBody methods, one for each direction.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerRequestConverter;
import com.belsavik.talrovo.sdk.internal.models.ticket.ResendReceiptRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converter for converting between ResendReceiptRequest bodies and JSONObjects.
 */
public class ResendReceiptRequestConverter extends BrokerRequestConverter<ResendReceiptRequest> {

    private final JsonConverterUtils jsonConverterUtils;

    /**
     * The model's ticketId travels under the JSON key eTicketNumber; both convertBody methods use
     * this one constant so the two directions cannot drift apart.
     */
    private static String TICKET_ID = "eTicketNumber";

    public ResendReceiptRequestConverter(JsonConverterUtils jsonConverterUtils) {
        // The helper goes both to the superclass and to this class's own field, which the body
        // methods use.
        super(jsonConverterUtils, ResendReceiptRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public ResendReceiptRequest convertBody(JSONObject jsonObject) throws JSONException {
        final ResendReceiptRequest resendReceiptRequest = new ResendReceiptRequest();
        resendReceiptRequest.setTicketId(jsonConverterUtils.getString(jsonObject, TICKET_ID));
        return resendReceiptRequest;
    }

    @Override
    public JSONObject convertBody(ResendReceiptRequest model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, TICKET_ID, model.getTicketId());
        return jsonObject;
    }
}
