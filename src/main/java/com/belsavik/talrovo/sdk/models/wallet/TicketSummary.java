/*
 * Holds the details of one ticket: fare and product names, state, validity and activation dates,
 * origin, via and destination stations, price, activation counts and journey details, all stored
 * by the single constructor in final fields. Equality and hashing cover every field, while the
 * getters expose a subset and pass each Date field through a CopyUtils helper instead of returning
 * the stored reference. Which fields may be null is encoded in equals: fields compared with
 * Objects.equals tolerate null, and the rest are dereferenced directly.
 */
package com.belsavik.talrovo.sdk.models.wallet;

import com.belsavik.talrovo.sdk.helpers.CopyUtils;
import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.models.ticket.MultiLegJourneySummary;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class TicketSummary {

    private final String fareType;

    /**
     * Compared with Objects.equals and read through nullableCopyOf, so it may be null, unlike
     * expectedFinalisationDate.
     */
    private final Date finalisationDate;

    /**
     * Compared directly with equals and returned through CopyUtils.copyOf, so it is expected to be
     * non-null.
     */
    private final Date expectedFinalisationDate;

    private final String productName;

    private final String state;

    private final String ticketId;

    private final Date validFrom;

    private final Date validTo;

    private final String productDisplayName;

    private final Date purchasedDate;

    /**
     * Both activation dates are compared with Objects.equals and read through nullableCopyOf, so
     * either may be null.
     */
    private final Date activationStartDate;

    private final Date activationEndDate;

    private final Station origin;
    /**
     * Compared with List.equals, which checks element by element in order, so the same stations in
     * a different order make two summaries unequal; the list itself is dereferenced and expected
     * non-null.
     */
    private final List<Station> viaStations;
    private final Station destination;

    private final String compositeFareType;

    /**
     * Price is dereferenced in equals, so it is expected non-null, whereas origin and destination
     * go through Objects.equals and may be null.
     */
    private final Price price;

    private final String subBrandId;

    /**
     * maxActivations is compared with Objects.equals and may be null, while activationsUsed is
     * dereferenced in equals and is expected non-null.
     */
    private final Integer maxActivations;

    private final Integer activationsUsed;

    private final String ticketStrapline;

    /**
     * Like viaStations, compared with List.equals, so order matters and the list is dereferenced.
     */
    private final List<String> ticketSymbols;

    private final String proofOfEntitlement;

    private final String externalTicketReference;

    private final String originalTicketId;

    /**
     * The two primitive flags cannot be null and are the first checks in equals.
     */
    private final boolean selfServiceRefundEnabled;

    private final boolean eligibleForImplicitActivation;

    private final MultiLegJourneySummary multiLegJourneySummary;

    /**
     * Assigns every argument to its field unchanged, including the two lists and the Date
     * references; no argument is checked, so the nullability rules above surface only when equals
     * dereferences a field.
     */
    public TicketSummary(
            final String fareType,
            final Date finalisationDate,
            final Date expectedFinalisationDate,
            final String productName,
            final String state,
            final String ticketId,
            final Date validFrom,
            final Date validTo,
            final String productDisplayName,
            final Date purchasedDate,
            final Date activationStartDate,
            final Date activationEndDate,
            final Station origin,
            final List<Station> viaStations,
            final Station destination,
            final String compositeFareType,
            final Price price,
            final String subBrandId,
            final Integer maxActivations,
            final Integer activationsUsed,
            final String ticketStrapline,
            final List<String> ticketSymbols,
            final String proofOfEntitlement,
            final String externalTicketReference,
            final String originalTicketId,
            final boolean selfServiceRefundEnabled,
            final boolean eligibleForImplicitActivation,
            final MultiLegJourneySummary multiLegJourneySummary) {
        this.fareType = fareType;
        this.finalisationDate = finalisationDate;
        this.expectedFinalisationDate = expectedFinalisationDate;
        this.productName = productName;
        this.state = state;
        this.ticketId = ticketId;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.productDisplayName = productDisplayName;
        this.purchasedDate = purchasedDate;
        this.activationStartDate = activationStartDate;
        this.activationEndDate = activationEndDate;
        this.origin = origin;
        this.viaStations = viaStations;
        this.destination = destination;
        this.compositeFareType = compositeFareType;
        this.price = price;
        this.subBrandId = subBrandId;
        this.maxActivations = maxActivations;
        this.activationsUsed = activationsUsed;
        this.ticketStrapline = ticketStrapline;
        this.ticketSymbols = ticketSymbols;
        this.proofOfEntitlement = proofOfEntitlement;
        this.externalTicketReference = externalTicketReference;
        this.originalTicketId = originalTicketId;
        this.selfServiceRefundEnabled = selfServiceRefundEnabled;
        this.eligibleForImplicitActivation = eligibleForImplicitActivation;
        this.multiLegJourneySummary = multiLegJourneySummary;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (obj == null || getClass() != obj.getClass()) { return false; }
        TicketSummary that = (TicketSummary) obj;
        // The boolean fields are compared first, and && stops at the first false, so summaries
        // differing in a flag return false before any field is dereferenced; once the flags match,
        // a null in this object's directly compared field, such as fareType, price or
        // ticketSymbols, throws NullPointerException.
        return selfServiceRefundEnabled == that.selfServiceRefundEnabled &&
                eligibleForImplicitActivation == that.eligibleForImplicitActivation &&
                fareType.equals(that.fareType) &&
                Objects.equals(finalisationDate, that.finalisationDate) &&
                expectedFinalisationDate.equals(that.expectedFinalisationDate) &&
                productName.equals(that.productName) &&
                state.equals(that.state) &&
                ticketId.equals(that.ticketId) &&
                validFrom.equals(that.validFrom) &&
                validTo.equals(that.validTo) &&
                productDisplayName.equals(that.productDisplayName) &&
                purchasedDate.equals(that.purchasedDate) &&
                Objects.equals(activationStartDate, that.activationStartDate) &&
                Objects.equals(activationEndDate, that.activationEndDate) &&
                Objects.equals(origin, that.origin) &&
                viaStations.equals(that.viaStations) &&
                Objects.equals(destination, that.destination) &&
                Objects.equals(compositeFareType, that.compositeFareType) &&
                price.equals(that.price) &&
                Objects.equals(subBrandId, that.subBrandId) &&
                Objects.equals(maxActivations, that.maxActivations) &&
                activationsUsed.equals(that.activationsUsed) &&
                Objects.equals(ticketStrapline, that.ticketStrapline) &&
                ticketSymbols.equals(that.ticketSymbols) &&
                Objects.equals(proofOfEntitlement, that.proofOfEntitlement) &&
                Objects.equals(externalTicketReference, that.externalTicketReference) &&
                Objects.equals(originalTicketId, that.originalTicketId) &&
                Objects.equals(multiLegJourneySummary, that.multiLegJourneySummary);
    }

    public Date getActivationEndDate() {
        // Routed through nullableCopyOf because activationEndDate may be null, matching its
        // Objects.equals comparison.
        return CopyUtils.nullableCopyOf(activationEndDate);
    }

    public Date getActivationStartDate() {
        return CopyUtils.nullableCopyOf(activationStartDate);
    }

    public Integer getActivationsUsed() {
        return activationsUsed;
    }

    public Station getDestination() {
        return destination;
    }

    public Date getExpectedFinalisationDate() {
        return CopyUtils.copyOf(expectedFinalisationDate);
    }

    public String getFareType() {
        return fareType;
    }

    public Date getFinalisationDate() {
        return CopyUtils.nullableCopyOf(finalisationDate);
    }

    public Station getOrigin() {
        return origin;
    }

    public Price getPrice() {
        return price;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public String getProductName() {
        return productName;
    }

    public Date getPurchasedDate() {
        return CopyUtils.copyOf(purchasedDate);
    }

    public String getState() {
        return state;
    }

    public String getSubBrandId() {
        return subBrandId;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTicketStrapline() {
        return ticketStrapline;
    }

    /**
     * validFrom, validTo and purchasedDate all go through copyOf, matching their direct comparison
     * in equals.
     */
    public Date getValidFrom() {
        return CopyUtils.copyOf(validFrom);
    }

    public Date getValidTo() {
        return CopyUtils.copyOf(validTo);
    }

    @Override
    public int hashCode() {
        // Covers the same 28 fields that equals compares, so equal summaries hash alike;
        // Objects.hash treats a null member as contributing 0 rather than dereferencing it.
        return Objects.hash(
                fareType,
                finalisationDate,
                expectedFinalisationDate,
                productName,
                state,
                ticketId,
                validFrom,
                validTo,
                productDisplayName,
                purchasedDate,
                activationStartDate,
                activationEndDate,
                origin,
                viaStations,
                destination,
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

    public boolean isEligibleForImplicitActivation() {
        return eligibleForImplicitActivation;
    }
}
