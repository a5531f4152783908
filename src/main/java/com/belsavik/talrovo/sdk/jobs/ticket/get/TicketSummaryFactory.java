/*
 * Copies a stored Ticket field by field into a TicketSummaryBuilder and leaves it to build() to
 * reject a ticket that lacks a required value. It reads the validity period, activation details,
 * composite, route and identity sub-objects only when each is present. A missing sub-object leaves
 * its builder fields null: a ticket without a validity period fails as missing validFrom, and one
 * without activation details fails as missing activationsUsed. Any builder exception passes
 * straight to the caller.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;
import com.belsavik.talrovo.sdk.internal.models.ticket.Composite;
import com.belsavik.talrovo.sdk.internal.models.ticket.IdentityInformation;
import com.belsavik.talrovo.sdk.internal.models.ticket.Route;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.ValidityPeriod;
import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.models.ticket.MultiLegJourneySummary;
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;

import java.util.Collections;
import java.util.List;

/**
 * Turns a stored ticket into the summary the wallet lists, reading the same fields as the ticket
 * details do.
 */
public class TicketSummaryFactory {

    /**
     * @throws TicketSummaryBuilderException if the ticket lacks a field every summary has.
     */
    public TicketSummary convert(final Ticket ticket) throws TicketSummaryBuilderException {
        // The state is turned into its broker name with a null guard. A ticket without a state
        // therefore fails in build() as missing state, instead of throwing a NullPointerException
        // here. A null refund flag becomes false.
        final TicketSummaryBuilder builder = new TicketSummaryBuilder()
                .setTicketId(ticket.getId())
                .setFareType(ticket.getFareType())
                .setProductName(ticket.getProductName())
                .setTicketStrapline(ticket.getTicketStrapline())
                .setState(ticket.getState() == null ? null : ticket.getState().getBrokerName())
                .setPurchaseDate(ticket.getPurchasedTimestamp())
                .setFinalisationDate(ticket.getFinalizationTimestamp())
                .setExpectedFinalisationDate(ticket.getExpectedFinalizationTimestamp())
                .setPrice(ticket.getPrice())
                .setSubBrandId(ticket.getSubBrandId())
                .setTicketSymbols(ticket.getTicketSymbolIds())
                .setExternalTicketReference(ticket.getExternalTicketReference())
                .setOriginalTicketId(ticket.getOriginalTicketId())
                .setSelfServiceRefundEnabled(Boolean.TRUE.equals(ticket.getSelfServiceRefundEnabled()));

        // The validity timestamps are Longs; a null inside the period still reaches the builder as
        // a null date.
        final ValidityPeriod validityPeriod = ticket.getValidityPeriod();
        if (validityPeriod != null) {
            builder.setValidFrom(validityPeriod.getValidFromTimestamp())
                    .setValidTo(validityPeriod.getValidToTimestamp());
        }

        // Sets both activation dates together with the maximum and used counts. A null activation
        // count fails the required activationsUsed check.
        final ActivationDetails activationDetails = ticket.getActivationDetails();
        if (activationDetails != null) {
            builder.setActivationStartDate(activationDetails.getActivationStartTimestamp())
                    .setActivationEndDate(activationDetails.getActivationEndTimestamp())
                    .setMaxActivations(activationDetails.getMaxActivations())
                    .setActivationsUsed(activationDetails.getActivations());
        }

        // Only the composite's fare type reaches the summary, and it stays null for a ticket that
        // is not a composite.
        final Composite composite = ticket.getComposite();
        if (composite != null) {
            builder.setCompositeFareType(composite.getFareType());
        }

        // A ticket without a route has no stations; its via list is empty.
        final Route route = ticket.getRoute();
        final List<Station> viaStations;
        if (route != null) {
            builder.setOriginStation(route.getOriginStation().getStation())
                    .setDestinationStation(route.getDestinationStation().getStation());
            // StationListBuilder turns the route's available via stations into the List<Station>
            // that the summary holds.
            viaStations = new StationListBuilder()
                    .withStationInternalList(route.getAvailableViaStations()).build();
        } else {
            // The empty list lets a ticket without a route pass the builder's viaStations check.
            viaStations = Collections.emptyList();
        }
        builder.setViaStations(viaStations);

        final IdentityInformation identityInformation = ticket.getIdentityInformation();
        if (identityInformation != null) {
            builder.setProofOfEntitlement(identityInformation.getProofId());
        }

        // A multi-leg summary is made only when the ticket has a journey id. The previous and next
        // transfer agency ids are passed as they are, even when null.
        if (ticket.getMultiLegJourneyId() != null) {
            builder.setMultiLegJourneySummary(new MultiLegJourneySummary(
                    ticket.getMultiLegJourneyId(),
                    ticket.getPreviousTransferAgencyId(),
                    ticket.getNextTransferAgencyId()));
        }
        // Throws TicketSummaryBuilderException for the first required value still missing after
        // the copying above.
        return builder.build();
    }
}
