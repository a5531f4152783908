/*
 * Writes a TicketDetails as one JSONObject, a key per property named after its getter, and refuses
 * the other direction. Strings, integers and dates go straight through JsonConverterUtils. Price,
 * origin, destination and the arrays of ticket symbols, via stations and payment details are
 * passed as models for it to convert. Dates are written through putDate, so their JSON form is
 * whatever that helper produces.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.models.ticket.TicketDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes TicketDetails as the JSON that the universal ticket's face template reads, one key per
 * property under its own name; stations, price and payment cards use their own converters.
 * Ticket details are built from stored tickets, never read back from this JSON.
 */
public class TicketDetailsConverter extends BaseConverter<TicketDetails> {

    private final JsonConverterUtils jsonConverterUtils;

    public TicketDetailsConverter(final JsonConverterUtils jsonConverterUtils) {
        super(TicketDetails.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TicketDetails convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // Every call to read TicketDetails from JSON ends here. A caller that round-trips these
        // details through the converter gets this exception rather than an empty model.
        throw new JSONException("TicketDetails are not read from JSON");
    }

    @Override
    public JSONObject convertModelToJSONObject(final TicketDetails model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "ticketId", model.getTicketId());
        jsonConverterUtils.putString(jsonObject, "productName", model.getProductName());
        jsonConverterUtils.putString(jsonObject, "productDisplayName", model.getProductDisplayName());
        jsonConverterUtils.putString(jsonObject, "fareType", model.getFareType());
        // state is written as the string the model holds, unlike TicketConverter, which turns its
        // state into the broker name before writing.
        jsonConverterUtils.putString(jsonObject, "state", model.getState());
        jsonConverterUtils.putString(jsonObject, "ticketStrapline", model.getTicketStrapline());
        jsonConverterUtils.putJSONArray(jsonObject, "ticketSymbols", model.getTicketSymbols());
        // The price goes out twice: as the preformatted string here and as the full Price object
        // on the next line, under separate keys.
        jsonConverterUtils.putString(jsonObject, "formattedPrice", model.getFormattedPrice());
        jsonConverterUtils.putJSONObject(jsonObject, "price", model.getPrice());
        jsonConverterUtils.putDate(jsonObject, "validFrom", model.getValidFrom());
        jsonConverterUtils.putDate(jsonObject, "validTo", model.getValidTo());
        jsonConverterUtils.putDate(jsonObject, "purchasedDate", model.getPurchasedDate());
        // These finalisation keys use the "s" spelling of the getters, while Ticket's JSON uses
        // "finalizationTimestamp"; a reader of both formats must use each one's own spelling.
        jsonConverterUtils.putDate(jsonObject, "expectedFinalisationDate", model.getExpectedFinalisationDate());
        jsonConverterUtils.putDate(jsonObject, "finalisationDate", model.getFinalisationDate());
        jsonConverterUtils.putJSONObject(jsonObject, "origin", model.getOrigin());
        jsonConverterUtils.putJSONArray(jsonObject, "viaStations", model.getViaStations());
        jsonConverterUtils.putJSONObject(jsonObject, "destination", model.getDestination());
        jsonConverterUtils.putJSONArray(jsonObject, "paymentDetails", model.getPaymentDetails());
        jsonConverterUtils.putInteger(jsonObject, "riderType", model.getRiderType());
        jsonConverterUtils.putString(jsonObject, "proofOfEntitlement", model.getProofOfEntitlement());
        jsonConverterUtils.putString(jsonObject, "externalTicketReference", model.getExternalTicketReference());
        jsonConverterUtils.putString(jsonObject, "originalTicketId", model.getOriginalTicketId());
        jsonConverterUtils.putString(jsonObject, "groupId", model.getGroupId());
        return jsonObject;
    }
}
