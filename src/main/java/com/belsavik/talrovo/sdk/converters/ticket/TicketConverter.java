/*
 * Turns a Ticket into a flat JSONObject and back, one key per field. Nested prices, routes,
 * validity periods and the like are handed to JsonConverterUtils along with the class they are
 * built as. The read method makes the Ticket from its id and price, the only two values the
 * constructor takes, then fills every other field through its setter; the write method puts the
 * same keys in the same sequence. The two methods are a pair: each key, and the type used for it,
 * must match in both, or a field written by one comes back empty or wrongly typed from the other.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;
import com.belsavik.talrovo.sdk.internal.models.ticket.Composite;
import com.belsavik.talrovo.sdk.internal.models.ticket.IdentityInformation;
import com.belsavik.talrovo.sdk.internal.models.ticket.Route;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketState;
import com.belsavik.talrovo.sdk.internal.models.ticket.TypedPayload;
import com.belsavik.talrovo.sdk.internal.models.ticket.ValidityPeriod;
import com.belsavik.talrovo.sdk.internal.models.ticket.VisVal;
import com.belsavik.talrovo.sdk.models.ticket.PaymentCardInfo;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a stored ticket, the JSON that the broker sent for it and WriteTicketJob saved, into
 * the Ticket that ReadTicketJob hands on. Each field is read under its own name; the state is the
 * broker's name of it. Whether the ticket has unsynced activations is worked out on each read and
 * is not stored.
 */
public class TicketConverter extends BaseConverter<Ticket> {

    /**
     * Shared helper that does every per-key read and write; this class only decides which key
     * holds which field and with what type.
     */
    private final JsonConverterUtils jsonConverterUtils;

    public TicketConverter(final JsonConverterUtils jsonConverterUtils) {
        // Passes Ticket.class up to BaseConverter as the model type this converter is for.
        super(Ticket.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Ticket convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // Id and price go through the constructor rather than setters, so they are read first;
        // every line after this only sets a field on the ticket already made.
        final Ticket ticket = new Ticket(
                jsonConverterUtils.getString(jsonObject, "id"),
                jsonConverterUtils.getJSONObject(jsonObject, "price", Price.class));
        // The state is stored as the broker name that the write method puts under "state", and
        // TicketState.parse turns it back. Changing either side alone leaves stored tickets with a
        // state that no longer reads back.
        ticket.setState(TicketState.parse(jsonConverterUtils.getString(jsonObject, "state")));
        ticket.setApiVersion(jsonConverterUtils.getString(jsonObject, "apiVersion"));
        ticket.setComposite(jsonConverterUtils.getJSONObject(jsonObject, "composite", Composite.class));
        ticket.setGroupId(jsonConverterUtils.getString(jsonObject, "groupId"));
        ticket.setOwnerId(jsonConverterUtils.getString(jsonObject, "ownerId"));
        ticket.setSubBrandId(jsonConverterUtils.getString(jsonObject, "subBrandId"));
        // Arrays are read with their element class, so ticketSymbolIds comes back with String
        // elements while transportModes, fareBlocks and transferTo further down come back with
        // Integer elements. An element type changed here must match what the write side stored.
        ticket.setTicketSymbolIds(jsonConverterUtils.getJSONArray(jsonObject, "ticketSymbolIds", String.class));
        ticket.setTicketRegulations(jsonConverterUtils.getString(jsonObject, "ticketRegulations"));
        ticket.setDefaultValidationMethod(jsonConverterUtils.getString(jsonObject, "defaultValidationMethod"));
        // Timestamps such as this one are read as long. This key keeps the capital S of
        // "TimeStamp", unlike purchasedTimestamp and the other timestamp keys, and the write
        // method uses the same spelling, so both must change together if at all.
        ticket.setSelfServiceCancellationEndTimeStamp(jsonConverterUtils.getLong(jsonObject, "selfServiceCancellationEndTimeStamp"));
        ticket.setSelfServiceRefundEnabled(jsonConverterUtils.getBoolean(jsonObject, "selfServiceRefundEnabled"));
        ticket.setMaxGroupSize(jsonConverterUtils.getInteger(jsonObject, "maxGroupSize"));
        ticket.setValidityPeriod(jsonConverterUtils.getJSONObject(jsonObject, "validityPeriod", ValidityPeriod.class));
        ticket.setRoute(jsonConverterUtils.getJSONObject(jsonObject, "route", Route.class));
        ticket.setActivationDetails(jsonConverterUtils.getJSONObject(jsonObject, "activationDetails", ActivationDetails.class));
        ticket.setPurchasedTimestamp(jsonConverterUtils.getLong(jsonObject, "purchasedTimestamp"));
        ticket.setProductId(jsonConverterUtils.getInteger(jsonObject, "productId"));
        ticket.setProductName(jsonConverterUtils.getString(jsonObject, "productName"));
        ticket.setFareType(jsonConverterUtils.getString(jsonObject, "fareType"));
        // A single payload string and a payloads array of TypedPayload are both kept, each under
        // its own key, and neither is derived from the other here.
        ticket.setPayload(jsonConverterUtils.getString(jsonObject, "payload"));
        ticket.setPayloads(jsonConverterUtils.getJSONArray(jsonObject, "payloads", TypedPayload.class));
        ticket.setVisVal(jsonConverterUtils.getJSONArray(jsonObject, "visVal", VisVal.class));
        ticket.setPaymentCardInfo(jsonConverterUtils.getJSONArray(jsonObject, "paymentCardInfo", PaymentCardInfo.class));
        ticket.setFinalizationTimestamp(jsonConverterUtils.getLong(jsonObject, "finalizationTimestamp"));
        ticket.setExpectedFinalizationTimestamp(jsonConverterUtils.getLong(jsonObject, "expectedFinalizationTimestamp"));
        ticket.setRiderType(jsonConverterUtils.getInteger(jsonObject, "riderType"));
        ticket.setExternalTicketReference(jsonConverterUtils.getString(jsonObject, "externalTicketReference"));
        // priceIfBoughtAlone is read with the same Price class as the main price, so both keep the
        // same JSON shape.
        ticket.setPriceIfBoughtAlone(jsonConverterUtils.getJSONObject(jsonObject, "priceIfBoughtAlone", Price.class));
        ticket.setGroupSortIndex(jsonConverterUtils.getInteger(jsonObject, "groupSortIndex"));
        ticket.setRequiresFeature(jsonConverterUtils.getJSONArray(jsonObject, "requiresFeature", String.class));
        ticket.setUsagePeriodSpecification(jsonConverterUtils.getString(jsonObject, "usagePeriodSpecification"));
        ticket.setUsagePeriodExpiry(jsonConverterUtils.getLong(jsonObject, "usagePeriodExpiry"));
        ticket.setTicketStrapline(jsonConverterUtils.getString(jsonObject, "ticketStrapline"));
        ticket.setTransportModes(jsonConverterUtils.getJSONArray(jsonObject, "transportModes", Integer.class));
        ticket.setFareBlocks(jsonConverterUtils.getJSONArray(jsonObject, "fareBlocks", Integer.class));
        ticket.setTransferTo(jsonConverterUtils.getJSONArray(jsonObject, "transferTo", Integer.class));
        ticket.setIdentityInformation(jsonConverterUtils.getJSONObject(jsonObject, "identityInformation", IdentityInformation.class));
        ticket.setOriginalTicketId(jsonConverterUtils.getString(jsonObject, "originalTicketId"));
        ticket.setLayoutPreset(jsonConverterUtils.getString(jsonObject, "layoutPreset"));
        ticket.setMultiLegJourneyId(jsonConverterUtils.getString(jsonObject, "multiLegJourneyId"));
        ticket.setPreviousTransferAgencyId(jsonConverterUtils.getString(jsonObject, "previousTransferAgencyId"));
        ticket.setNextTransferAgencyId(jsonConverterUtils.getString(jsonObject, "nextTransferAgencyId"));
        return ticket;
    }

    @Override
    public JSONObject convertModelToJSONObject(final Ticket model) throws JSONException {
        // A fresh object is made on each call; the model is only read, never changed.
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "id", model.getId());
        jsonConverterUtils.putJSONObject(jsonObject, "price", model.getPrice());
        // The null check is needed because getBrokerName is called on the state: a ticket whose
        // state was never set would otherwise throw here. Instead, its "state" is passed to
        // putString as null, like any other unset string field.
        jsonConverterUtils.putString(jsonObject, "state",
                model.getState() == null ? null : model.getState().getBrokerName());
        jsonConverterUtils.putString(jsonObject, "apiVersion", model.getApiVersion());
        jsonConverterUtils.putJSONObject(jsonObject, "composite", model.getComposite());
        jsonConverterUtils.putString(jsonObject, "groupId", model.getGroupId());
        jsonConverterUtils.putString(jsonObject, "ownerId", model.getOwnerId());
        jsonConverterUtils.putString(jsonObject, "subBrandId", model.getSubBrandId());
        jsonConverterUtils.putJSONArray(jsonObject, "ticketSymbolIds", model.getTicketSymbolIds());
        jsonConverterUtils.putString(jsonObject, "ticketRegulations", model.getTicketRegulations());
        jsonConverterUtils.putString(jsonObject, "defaultValidationMethod", model.getDefaultValidationMethod());
        // Written under the same "TimeStamp" spelling the read method uses; the matching key is
        // what lets a saved ticket keep its cancellation deadline.
        jsonConverterUtils.putLong(jsonObject, "selfServiceCancellationEndTimeStamp", model.getSelfServiceCancellationEndTimeStamp());
        jsonConverterUtils.putBoolean(jsonObject, "selfServiceRefundEnabled", model.getSelfServiceRefundEnabled());
        jsonConverterUtils.putInteger(jsonObject, "maxGroupSize", model.getMaxGroupSize());
        jsonConverterUtils.putJSONObject(jsonObject, "validityPeriod", model.getValidityPeriod());
        jsonConverterUtils.putJSONObject(jsonObject, "route", model.getRoute());
        jsonConverterUtils.putJSONObject(jsonObject, "activationDetails", model.getActivationDetails());
        jsonConverterUtils.putLong(jsonObject, "purchasedTimestamp", model.getPurchasedTimestamp());
        jsonConverterUtils.putInteger(jsonObject, "productId", model.getProductId());
        jsonConverterUtils.putString(jsonObject, "productName", model.getProductName());
        jsonConverterUtils.putString(jsonObject, "fareType", model.getFareType());
        jsonConverterUtils.putString(jsonObject, "payload", model.getPayload());
        // payloads, visVal and paymentCardInfo are written as arrays of their element models,
        // matching the element classes the read method names for the same keys.
        jsonConverterUtils.putJSONArray(jsonObject, "payloads", model.getPayloads());
        jsonConverterUtils.putJSONArray(jsonObject, "visVal", model.getVisVal());
        jsonConverterUtils.putJSONArray(jsonObject, "paymentCardInfo", model.getPaymentCardInfo());
        jsonConverterUtils.putLong(jsonObject, "finalizationTimestamp", model.getFinalizationTimestamp());
        jsonConverterUtils.putLong(jsonObject, "expectedFinalizationTimestamp", model.getExpectedFinalizationTimestamp());
        jsonConverterUtils.putInteger(jsonObject, "riderType", model.getRiderType());
        jsonConverterUtils.putString(jsonObject, "externalTicketReference", model.getExternalTicketReference());
        jsonConverterUtils.putJSONObject(jsonObject, "priceIfBoughtAlone", model.getPriceIfBoughtAlone());
        jsonConverterUtils.putInteger(jsonObject, "groupSortIndex", model.getGroupSortIndex());
        jsonConverterUtils.putJSONArray(jsonObject, "requiresFeature", model.getRequiresFeature());
        jsonConverterUtils.putString(jsonObject, "usagePeriodSpecification", model.getUsagePeriodSpecification());
        jsonConverterUtils.putLong(jsonObject, "usagePeriodExpiry", model.getUsagePeriodExpiry());
        jsonConverterUtils.putString(jsonObject, "ticketStrapline", model.getTicketStrapline());
        jsonConverterUtils.putJSONArray(jsonObject, "transportModes", model.getTransportModes());
        jsonConverterUtils.putJSONArray(jsonObject, "fareBlocks", model.getFareBlocks());
        jsonConverterUtils.putJSONArray(jsonObject, "transferTo", model.getTransferTo());
        jsonConverterUtils.putJSONObject(jsonObject, "identityInformation", model.getIdentityInformation());
        jsonConverterUtils.putString(jsonObject, "originalTicketId", model.getOriginalTicketId());
        jsonConverterUtils.putString(jsonObject, "layoutPreset", model.getLayoutPreset());
        jsonConverterUtils.putString(jsonObject, "multiLegJourneyId", model.getMultiLegJourneyId());
        jsonConverterUtils.putString(jsonObject, "previousTransferAgencyId", model.getPreviousTransferAgencyId());
        jsonConverterUtils.putString(jsonObject, "nextTransferAgencyId", model.getNextTransferAgencyId());
        // Each of the 44 keys the read method takes is written above, with the same type, so a new
        // Ticket field needs a line in both methods to survive a write and read.
        return jsonObject;
    }
}
