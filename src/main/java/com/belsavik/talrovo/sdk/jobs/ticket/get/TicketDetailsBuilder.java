/*
 * Collects the values of one ticket's details through chained setters, each storing its argument
 * and returning this same builder, so the calls can come in any order and a later call replaces an
 * earlier one. build() then checks ten of the thirty-seven values for null, in a fixed order, and
 * throws on the first one absent. If all ten are present, it hands every field, by position, to
 * the TicketDetails constructor. The builder keeps each object and list by the reference it was
 * given and never changes them, so it adds no copying of its own.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.models.ticket.ActivationSummary;
import com.belsavik.talrovo.sdk.models.ticket.BarcodeSummary;
import com.belsavik.talrovo.sdk.models.ticket.CompositeProductDetails;
import com.belsavik.talrovo.sdk.models.ticket.MultiLegJourneySummary;
import com.belsavik.talrovo.sdk.models.ticket.PaymentCardInfo;
import com.belsavik.talrovo.sdk.models.ticket.Price;
import com.belsavik.talrovo.sdk.models.ticket.TicketDetails;
import com.belsavik.talrovo.sdk.models.ticket.UsagePeriodInfo;
import com.belsavik.talrovo.sdk.models.ticket.ValidationMethod;

import java.util.Date;
import java.util.List;

/**
 * Fluent builder for TicketDetails, filled by TicketDetailsFactory. build() refuses details
 * missing a value that every stored ticket carries.
 */
public class TicketDetailsBuilder {

    /**
     * Each field starts null, except selectedForValidation, which starts false, and keeps that
     * value until its setter runs. Fields that build() does not check reach TicketDetails as null
     * when they are left out.
     */
    private String fareType;
    /**
     * Optional, unlike expectedFinalisationDate on the next line, which build() requires.
     */
    private Date finalisationDate;
    private Date expectedFinalisationDate;
    private String productName;
    private String state;
    private String ticketId;
    private String ticketStrapline;
    /**
     * build() requires this list to be non-null, but an empty list passes because require() tests
     * only for null.
     */
    private List<String> ticketSymbols;
    private String groupId;
    private Integer groupSortIndex;
    private Date validFrom;
    private Date validTo;
    private String productDisplayName;
    private Date purchasedDate;
    private ActivationSummary activationSummary;
    private Station origin;
    /**
     * Not checked by build(), so a null via list is accepted here, unlike in TicketSummaryBuilder.
     */
    private List<Station> viaStations;
    private Station destination;
    private CompositeProductDetails compositeProduct;
    private Price price;
    private String formattedPrice;
    private List<PaymentCardInfo> paymentDetails;
    /**
     * Boxed, so it reaches TicketDetails as null when its setter is never called or is given null.
     */
    private Boolean selfServiceRefundEnabled;
    private List<String> requiresFeatures;
    private String regulations;
    private String proofOfEntitlement;
    private String subBrandId;
    private ValidationMethod defaultValidationMethod;
    private Integer riderType;
    private List<Integer> transportModes;
    private List<Integer> availableTransferModes;
    /**
     * Primitive, so a builder that never sets it passes false rather than null.
     */
    private boolean selectedForValidation;
    private List<BarcodeSummary> barcodeSummaries;
    private String externalTicketReference;
    private String originalTicketId;
    private UsagePeriodInfo usagePeriodInfo;
    private MultiLegJourneySummary multiLegJourneySummary;

    /**
     * Each setter overwrites the stored value and returns this builder; passing null clears a
     * value, and for a checked field that makes build() fail.
     */
    public TicketDetailsBuilder fareType(final String fareType) {
        this.fareType = fareType;
        return this;
    }

    public TicketDetailsBuilder finalisationDate(final Date finalisationDate) {
        this.finalisationDate = finalisationDate;
        return this;
    }

    public TicketDetailsBuilder expectedFinalisationDate(final Date expectedFinalisationDate) {
        this.expectedFinalisationDate = expectedFinalisationDate;
        return this;
    }

    public TicketDetailsBuilder productName(final String productName) {
        this.productName = productName;
        return this;
    }

    public TicketDetailsBuilder state(final String state) {
        this.state = state;
        return this;
    }

    public TicketDetailsBuilder ticketId(final String ticketId) {
        this.ticketId = ticketId;
        return this;
    }

    public TicketDetailsBuilder ticketStrapline(final String ticketStrapline) {
        this.ticketStrapline = ticketStrapline;
        return this;
    }

    public TicketDetailsBuilder ticketSymbols(final List<String> ticketSymbols) {
        this.ticketSymbols = ticketSymbols;
        return this;
    }

    public TicketDetailsBuilder groupId(final String groupId) {
        this.groupId = groupId;
        return this;
    }

    public TicketDetailsBuilder groupSortIndex(final Integer groupSortIndex) {
        this.groupSortIndex = groupSortIndex;
        return this;
    }

    public TicketDetailsBuilder validFrom(final Date validFrom) {
        this.validFrom = validFrom;
        return this;
    }

    public TicketDetailsBuilder validTo(final Date validTo) {
        this.validTo = validTo;
        return this;
    }

    public TicketDetailsBuilder productDisplayName(final String productDisplayName) {
        this.productDisplayName = productDisplayName;
        return this;
    }

    public TicketDetailsBuilder purchasedDate(final Date purchasedDate) {
        this.purchasedDate = purchasedDate;
        return this;
    }

    public TicketDetailsBuilder activationSummary(final ActivationSummary activationSummary) {
        this.activationSummary = activationSummary;
        return this;
    }

    public TicketDetailsBuilder origin(final Station origin) {
        this.origin = origin;
        return this;
    }

    public TicketDetailsBuilder viaStations(final List<Station> viaStations) {
        this.viaStations = viaStations;
        return this;
    }

    public TicketDetailsBuilder destination(final Station destination) {
        this.destination = destination;
        return this;
    }

    public TicketDetailsBuilder compositeProduct(final CompositeProductDetails compositeProduct) {
        this.compositeProduct = compositeProduct;
        return this;
    }

    public TicketDetailsBuilder price(final Price price) {
        this.price = price;
        return this;
    }

    public TicketDetailsBuilder formattedPrice(final String formattedPrice) {
        this.formattedPrice = formattedPrice;
        return this;
    }

    public TicketDetailsBuilder paymentDetails(final List<PaymentCardInfo> paymentDetails) {
        this.paymentDetails = paymentDetails;
        return this;
    }

    public TicketDetailsBuilder selfServiceRefundEnabled(final Boolean selfServiceRefundEnabled) {
        this.selfServiceRefundEnabled = selfServiceRefundEnabled;
        return this;
    }

    public TicketDetailsBuilder requiresFeatures(final List<String> requiresFeatures) {
        this.requiresFeatures = requiresFeatures;
        return this;
    }

    public TicketDetailsBuilder regulations(final String regulations) {
        this.regulations = regulations;
        return this;
    }

    public TicketDetailsBuilder proofOfEntitlement(final String proofOfEntitlement) {
        this.proofOfEntitlement = proofOfEntitlement;
        return this;
    }

    public TicketDetailsBuilder subBrandId(final String subBrandId) {
        this.subBrandId = subBrandId;
        return this;
    }

    public TicketDetailsBuilder defaultValidationMethod(final ValidationMethod defaultValidationMethod) {
        this.defaultValidationMethod = defaultValidationMethod;
        return this;
    }

    public TicketDetailsBuilder riderType(final Integer riderType) {
        this.riderType = riderType;
        return this;
    }

    public TicketDetailsBuilder transportModes(final List<Integer> transportModes) {
        this.transportModes = transportModes;
        return this;
    }

    public TicketDetailsBuilder availableTransferModes(final List<Integer> availableTransferModes) {
        this.availableTransferModes = availableTransferModes;
        return this;
    }

    public TicketDetailsBuilder selectedForValidation(final boolean selectedForValidation) {
        this.selectedForValidation = selectedForValidation;
        return this;
    }

    public TicketDetailsBuilder barcodeSummaries(final List<BarcodeSummary> barcodeSummaries) {
        this.barcodeSummaries = barcodeSummaries;
        return this;
    }

    public TicketDetailsBuilder externalTicketReference(final String externalTicketReference) {
        this.externalTicketReference = externalTicketReference;
        return this;
    }

    public TicketDetailsBuilder originalTicketId(final String originalTicketId) {
        this.originalTicketId = originalTicketId;
        return this;
    }

    /**
     * The set prefix differs from the other setters, but this one stores and chains the same way;
     * build() checks neither this value nor the multi-leg summary.
     */
    public TicketDetailsBuilder setUsagePeriodInfo(final UsagePeriodInfo usagePeriodInfo) {
        this.usagePeriodInfo = usagePeriodInfo;
        return this;
    }

    public TicketDetailsBuilder setMultiLegJourneySummary(final MultiLegJourneySummary multiLegJourneySummary) {
        this.multiLegJourneySummary = multiLegJourneySummary;
        return this;
    }

    /**
     * Only null fails, and empty strings or lists pass. The message names the field, so a missing
     * state gives "Ticket details are missing state".
     */
    private static void require(final Object value, final String name) throws TicketDetailsBuilderException {
        if (value == null) {
            throw new TicketDetailsBuilderException("Ticket details are missing " + name);
        }
    }

    /**
     * The checks stop at the first null, so a builder lacking both ticketId and state reports only
     * ticketId. A failed build changes nothing, so the caller can set the missing value and call
     * build() again.
     */
    public TicketDetails build() throws TicketDetailsBuilderException {
        require(ticketId, "ticketId");
        require(fareType, "fareType");
        require(productName, "productName");
        require(state, "state");
        require(expectedFinalisationDate, "expectedFinalisationDate");
        require(validFrom, "validFrom");
        require(validTo, "validTo");
        require(purchasedDate, "purchasedDate");
        require(activationSummary, "activationSummary");
        require(ticketSymbols, "ticketSymbols");
        // The arguments are positional, and several share a type: validFrom, validTo and
        // purchasedDate are all Dates. Swapping two of them would still compile but mix up the
        // values, so this order must match the TicketDetails constructor exactly.
        return new TicketDetails(
                fareType,
                finalisationDate,
                expectedFinalisationDate,
                productName,
                state,
                ticketId,
                ticketStrapline,
                ticketSymbols,
                groupId,
                groupSortIndex,
                validFrom,
                validTo,
                productDisplayName,
                purchasedDate,
                activationSummary,
                origin,
                viaStations,
                destination,
                compositeProduct,
                price,
                formattedPrice,
                paymentDetails,
                selfServiceRefundEnabled,
                requiresFeatures,
                regulations,
                proofOfEntitlement,
                subBrandId,
                defaultValidationMethod,
                riderType,
                transportModes,
                availableTransferModes,
                selectedForValidation,
                barcodeSummaries,
                externalTicketReference,
                originalTicketId,
                usagePeriodInfo,
                multiLegJourneySummary);
    }
}
