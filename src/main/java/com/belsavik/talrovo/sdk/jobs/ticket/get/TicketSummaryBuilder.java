/*
 * Holds the values of one wallet ticket summary through chained setters, turning each nullable
 * epoch-millisecond Long into a Date as it arrives. build() checks twelve values for null before
 * it makes a TicketSummary. Callers never set the display product name: build() works it out from
 * fareType and productName through GenerateDisplayProductName, using the values held at that
 * moment. The summary constructor therefore receives twenty-eight arguments for twenty-seven
 * fields.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.models.ticket.MultiLegJourneySummary;
import com.belsavik.talrovo.sdk.models.ticket.Price;
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;

import java.util.Date;
import java.util.List;

/**
 * Collects the values of a ticket summary; dates are given as epoch milliseconds. build() refuses
 * a summary without its fare type, product name, state, id, validity, purchase and expected
 * finalisation dates, via stations, price, used activations or ticket symbols.
 */
public class TicketSummaryBuilder {

    private String fareType;
    private Date finalisationDate;
    private Date expectedFinalisationDate;
    private String productName;
    private String state;
    private String ticketId;
    private Date validFrom;
    private Date validTo;
    private Date purchaseDate;
    private Date activationStartDate;
    private Date activationEndDate;
    private Station originStation;
    private List<Station> viaStations;
    private Station destinationStation;
    private String compositeFareType;
    private Price price;
    private String subBrandId;
    /**
     * Optional, while activationsUsed on the next line is required. A summary whose source has no
     * activation count therefore fails at build().
     */
    private Integer maxActivations;
    private Integer activationsUsed;
    private String ticketStrapline;
    private List<String> ticketSymbols;
    private String proofOfEntitlement;
    private String externalTicketReference;
    private String originalTicketId;
    /**
     * Both flags are primitive and default to false. TicketSummaryFactory never calls
     * setEligibleForImplicitActivation, so the summaries it makes carry false for that flag.
     */
    private boolean selfServiceRefundEnabled;
    private boolean eligibleForImplicitActivation;
    private MultiLegJourneySummary multiLegJourneySummary;

    public TicketSummaryBuilder setFareType(final String fareType) {
        this.fareType = fareType;
        return this;
    }

    /**
     * A null Long stores null instead of being unboxed. Any other value becomes a Date at that
     * epoch millisecond: 0 gives the epoch itself, and 60000 gives one minute after it.
     */
    public TicketSummaryBuilder setFinalisationDate(final Long finalisationDate) {
        this.finalisationDate = finalisationDate == null ? null : new Date(finalisationDate);
        return this;
    }

    /**
     * Required by build(), so passing null here, or never calling this setter, makes the build
     * fail.
     */
    public TicketSummaryBuilder setExpectedFinalisationDate(final Long expectedFinalisationDate) {
        this.expectedFinalisationDate = expectedFinalisationDate == null ? null : new Date(expectedFinalisationDate);
        return this;
    }

    public TicketSummaryBuilder setProductName(final String productName) {
        this.productName = productName;
        return this;
    }

    public TicketSummaryBuilder setState(final String state) {
        this.state = state;
        return this;
    }

    public TicketSummaryBuilder setTicketId(final String ticketId) {
        this.ticketId = ticketId;
        return this;
    }

    /**
     * Nothing checks that validFrom comes before validTo; the builder stores whatever timestamps
     * it is given.
     */
    public TicketSummaryBuilder setValidFrom(final Long validFrom) {
        this.validFrom = validFrom == null ? null : new Date(validFrom);
        return this;
    }

    public TicketSummaryBuilder setValidTo(final Long validTo) {
        this.validTo = validTo == null ? null : new Date(validTo);
        return this;
    }

    public TicketSummaryBuilder setPurchaseDate(final Long purchaseDate) {
        this.purchaseDate = purchaseDate == null ? null : new Date(purchaseDate);
        return this;
    }

    /**
     * Both activation dates are optional and may stay null, for example for a ticket that has
     * never been activated.
     */
    public TicketSummaryBuilder setActivationStartDate(final Long activationStartDate) {
        this.activationStartDate = activationStartDate == null ? null : new Date(activationStartDate);
        return this;
    }

    public TicketSummaryBuilder setActivationEndDate(final Long activationEndDate) {
        this.activationEndDate = activationEndDate == null ? null : new Date(activationEndDate);
        return this;
    }

    public TicketSummaryBuilder setOriginStation(final Station originStation) {
        this.originStation = originStation;
        return this;
    }

    /**
     * Required, but an empty list satisfies the check. TicketSummaryFactory relies on this by
     * passing an empty list for a ticket without a route.
     */
    public TicketSummaryBuilder setViaStations(final List<Station> viaStations) {
        this.viaStations = viaStations;
        return this;
    }

    public TicketSummaryBuilder setDestinationStation(final Station destinationStation) {
        this.destinationStation = destinationStation;
        return this;
    }

    public TicketSummaryBuilder setCompositeFareType(final String compositeFareType) {
        this.compositeFareType = compositeFareType;
        return this;
    }

    public TicketSummaryBuilder setPrice(final Price price) {
        this.price = price;
        return this;
    }

    public TicketSummaryBuilder setSubBrandId(final String subBrandId) {
        this.subBrandId = subBrandId;
        return this;
    }

    public TicketSummaryBuilder setMaxActivations(final Integer maxActivations) {
        this.maxActivations = maxActivations;
        return this;
    }

    public TicketSummaryBuilder setActivationsUsed(final Integer activationsUsed) {
        this.activationsUsed = activationsUsed;
        return this;
    }

    public TicketSummaryBuilder setTicketStrapline(final String ticketStrapline) {
        this.ticketStrapline = ticketStrapline;
        return this;
    }

    public TicketSummaryBuilder setTicketSymbols(final List<String> ticketSymbols) {
        this.ticketSymbols = ticketSymbols;
        return this;
    }

    public TicketSummaryBuilder setProofOfEntitlement(final String proofOfEntitlement) {
        this.proofOfEntitlement = proofOfEntitlement;
        return this;
    }

    public TicketSummaryBuilder setExternalTicketReference(final String externalTicketReference) {
        this.externalTicketReference = externalTicketReference;
        return this;
    }

    public TicketSummaryBuilder setOriginalTicketId(final String originalTicketId) {
        this.originalTicketId = originalTicketId;
        return this;
    }

    /**
     * Takes a primitive, so a caller holding a nullable Boolean must resolve it first, as
     * TicketSummaryFactory does with Boolean.TRUE.equals.
     */
    public TicketSummaryBuilder setSelfServiceRefundEnabled(final boolean selfServiceRefundEnabled) {
        this.selfServiceRefundEnabled = selfServiceRefundEnabled;
        return this;
    }

    public TicketSummaryBuilder setEligibleForImplicitActivation(final boolean eligibleForImplicitActivation) {
        this.eligibleForImplicitActivation = eligibleForImplicitActivation;
        return this;
    }

    public TicketSummaryBuilder setMultiLegJourneySummary(final MultiLegJourneySummary multiLegJourneySummary) {
        this.multiLegJourneySummary = multiLegJourneySummary;
        return this;
    }

    /**
     * Only null fails. The message names the field, so a missing price gives "Ticket summary is
     * missing price".
     */
    private static void require(final Object value, final String name) throws TicketSummaryBuilderException {
        if (value == null) {
            throw new TicketSummaryBuilderException("Ticket summary is missing " + name);
        }
    }

    /**
     * The checks stop at the first null, so a summary missing both validFrom and price reports
     * validFrom. fareType and productName are checked before the constructor call, so
     * GenerateDisplayProductName is never reached with either of them null.
     */
    public TicketSummary build() throws TicketSummaryBuilderException {
        require(fareType, "fareType");
        require(expectedFinalisationDate, "expectedFinalisationDate");
        require(productName, "productName");
        require(state, "state");
        require(ticketId, "ticketId");
        require(validFrom, "validFrom");
        require(validTo, "validTo");
        require(purchaseDate, "purchaseDate");
        require(viaStations, "viaStations");
        require(price, "price");
        require(activationsUsed, "activationsUsed");
        require(ticketSymbols, "ticketSymbols");
        // The arguments are positional, and the generated display name goes ninth, between validTo
        // and purchaseDate. Reordering arguments of the same type, such as the Dates or Strings,
        // would still compile but mix up the values.
        return new TicketSummary(
                fareType,
                finalisationDate,
                expectedFinalisationDate,
                productName,
                state,
                ticketId,
                validFrom,
                validTo,
                GenerateDisplayProductName.generateDisplayProductName(fareType, productName),
                purchaseDate,
                activationStartDate,
                activationEndDate,
                originStation,
                viaStations,
                destinationStation,
                compositeFareType,
                price,
                subBrandId,
                maxActivations,
                activationsUsed,
                ticketStrapline,
                ticketSymbols,
                proofOfEntitlement,
                externalTicketReference,
                originalTicketId,
                selfServiceRefundEnabled,
                eligibleForImplicitActivation,
                multiLegJourneySummary);
    }
}
