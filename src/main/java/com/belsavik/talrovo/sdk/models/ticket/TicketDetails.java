/*
 * Holds the details of one ticket as thirty-seven final fields. The constructor fills them once,
 * and after that they are only read, through getters, equals and hashCode. Nothing is checked or
 * copied on the way in: each argument reference is stored exactly as given. On the way out, the
 * five Date fields pass through CopyUtils, while lists and nested objects are returned as the
 * stored references. equals and hashCode cover the same thirty-seven fields, so instances built
 * from equal arguments are equal and hash alike, as long as the fields that equals dereferences
 * are non-null.
 */
package com.belsavik.talrovo.sdk.models.ticket;

import com.belsavik.talrovo.sdk.helpers.CopyUtils;
import com.belsavik.talrovo.sdk.models.brand_data.Station;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Each instance is built in one constructor call that takes all thirty-seven values in field
 * order. There are no setters, so a ticket with different values has to be a new instance.
 */
public class TicketDetails {

    /**
     * The fields are final, but the Date and List objects they hold are the instances the caller
     * passed in. Changing one of those after construction changes this ticket, including its
     * equals result and its hash code.
     */
    private final String fareType;
    /**
     * This is the only Date field that equals compares with Objects.equals and that is read
     * through nullableCopyOf, so it is the one date that may be absent. The other four Date fields
     * are dereferenced directly in equals.
     */
    private final Date finalisationDate;
    private final Date expectedFinalisationDate;
    private final String productName;
    private final String state;
    private final String ticketId;
    private final String ticketStrapline;
    private final List<String> ticketSymbols;
    private final String groupId;
    private final Integer groupSortIndex;
    private final Date validFrom;
    private final Date validTo;
    private final String productDisplayName;
    private final Date purchasedDate;
    private final ActivationSummary activationSummary;
    private final Station origin;
    private final List<Station> viaStations;
    private final Station destination;
    private final CompositeProductDetails compositeProduct;
    private final Price price;
    private final String formattedPrice;
    private final List<PaymentCardInfo> paymentDetails;
    /**
     * The type is a boxed Boolean, yet equals calls its equals method directly. A null here
     * therefore makes equals throw once that comparison is reached.
     */
    private final Boolean selfServiceRefundEnabled;
    private final List<String> requiresFeatures;
    private final String regulations;
    private final String proofOfEntitlement;
    private final String subBrandId;
    private final ValidationMethod defaultValidationMethod;
    private final Integer riderType;
    private final List<Integer> transportModes;
    private final List<Integer> availableTransferModes;
    /**
     * This is the only primitive field. equals checks it first, so a mismatch here returns false
     * before any reference field is dereferenced.
     */
    private final boolean selectedForValidation;
    private final List<BarcodeSummary> barcodeSummaries;
    private final String externalTicketReference;
    private final String originalTicketId;
    private final UsagePeriodInfo usagePeriodInfo;
    private final MultiLegJourneySummary multiLegJourneySummary;

    /**
     * Assigns each argument unchanged and performs no null checks. Which values may be null is
     * shown only by equals, which calls equals directly on eighteen of the fields.
     */
    public TicketDetails(
            final String fareType,
            final Date finalisationDate,
            final Date expectedFinalisationDate,
            final String productName,
            final String state,
            final String ticketId,
            final String ticketStrapline,
            final List<String> ticketSymbols,
            final String groupId,
            final Integer groupSortIndex,
            final Date validFrom,
            final Date validTo,
            final String productDisplayName,
            final Date purchasedDate,
            final ActivationSummary activationSummary,
            final Station origin,
            final List<Station> viaStations,
            final Station destination,
            final CompositeProductDetails compositeProduct,
            final Price price,
            final String formattedPrice,
            final List<PaymentCardInfo> paymentDetails,
            final Boolean selfServiceRefundEnabled,
            final List<String> requiresFeatures,
            final String regulations,
            final String proofOfEntitlement,
            final String subBrandId,
            final ValidationMethod defaultValidationMethod,
            final Integer riderType,
            final List<Integer> transportModes,
            final List<Integer> availableTransferModes,
            final boolean selectedForValidation,
            final List<BarcodeSummary> barcodeSummaries,
            final String externalTicketReference,
            final String originalTicketId,
            final UsagePeriodInfo usagePeriodInfo,
            final MultiLegJourneySummary multiLegJourneySummary) {
        this.fareType = fareType;
        this.finalisationDate = finalisationDate;
        this.expectedFinalisationDate = expectedFinalisationDate;
        this.productName = productName;
        this.state = state;
        this.ticketId = ticketId;
        this.ticketStrapline = ticketStrapline;
        this.ticketSymbols = ticketSymbols;
        this.groupId = groupId;
        this.groupSortIndex = groupSortIndex;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.productDisplayName = productDisplayName;
        this.purchasedDate = purchasedDate;
        this.activationSummary = activationSummary;
        this.origin = origin;
        this.viaStations = viaStations;
        this.destination = destination;
        this.compositeProduct = compositeProduct;
        this.price = price;
        this.formattedPrice = formattedPrice;
        this.paymentDetails = paymentDetails;
        this.selfServiceRefundEnabled = selfServiceRefundEnabled;
        this.requiresFeatures = requiresFeatures;
        this.regulations = regulations;
        this.proofOfEntitlement = proofOfEntitlement;
        this.subBrandId = subBrandId;
        this.defaultValidationMethod = defaultValidationMethod;
        this.riderType = riderType;
        this.transportModes = transportModes;
        this.availableTransferModes = availableTransferModes;
        this.selectedForValidation = selectedForValidation;
        this.barcodeSummaries = barcodeSummaries;
        this.externalTicketReference = externalTicketReference;
        this.originalTicketId = originalTicketId;
        this.usagePeriodInfo = usagePeriodInfo;
        this.multiLegJourneySummary = multiLegJourneySummary;
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a plain
     * TicketDetails, even with identical field values.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final TicketDetails that = (TicketDetails) o;
        // Compares field by field and stops at the first mismatch. Eighteen fields use a direct
        // equals call and throw NullPointerException if null on this object and reached: fareType,
        // expectedFinalisationDate, productName, state, ticketId, ticketSymbols, validFrom,
        // validTo, productDisplayName, purchasedDate, activationSummary, viaStations,
        // paymentDetails, selfServiceRefundEnabled, requiresFeatures, transportModes,
        // availableTransferModes and barcodeSummaries. Fields under Objects.equals accept null on
        // either side, and defaultValidationMethod is compared by reference with ==, which also
        // tolerates null.
        return selectedForValidation == that.selectedForValidation &&
            fareType.equals(that.fareType) &&
            Objects.equals(finalisationDate, that.finalisationDate) &&
            expectedFinalisationDate.equals(that.expectedFinalisationDate) &&
            productName.equals(that.productName) &&
            state.equals(that.state) &&
            ticketId.equals(that.ticketId) &&
            Objects.equals(ticketStrapline, that.ticketStrapline) &&
            ticketSymbols.equals(that.ticketSymbols) &&
            Objects.equals(groupId, that.groupId) &&
            Objects.equals(groupSortIndex, that.groupSortIndex) &&
            validFrom.equals(that.validFrom) &&
            validTo.equals(that.validTo) &&
            productDisplayName.equals(that.productDisplayName) &&
            purchasedDate.equals(that.purchasedDate) &&
            activationSummary.equals(that.activationSummary) &&
            Objects.equals(origin, that.origin) &&
            viaStations.equals(that.viaStations) &&
            Objects.equals(destination, that.destination) &&
            Objects.equals(compositeProduct, that.compositeProduct) &&
            Objects.equals(price, that.price) &&
            Objects.equals(formattedPrice, that.formattedPrice) &&
            paymentDetails.equals(that.paymentDetails) &&
            selfServiceRefundEnabled.equals(that.selfServiceRefundEnabled) &&
            requiresFeatures.equals(that.requiresFeatures) &&
            Objects.equals(regulations, that.regulations) &&
            Objects.equals(proofOfEntitlement, that.proofOfEntitlement) &&
            Objects.equals(subBrandId, that.subBrandId) &&
            defaultValidationMethod == that.defaultValidationMethod &&
            Objects.equals(riderType, that.riderType) &&
            transportModes.equals(that.transportModes) &&
            availableTransferModes.equals(that.availableTransferModes) &&
            barcodeSummaries.equals(that.barcodeSummaries) &&
            Objects.equals(externalTicketReference, that.externalTicketReference) &&
            Objects.equals(originalTicketId, that.originalTicketId) &&
            Objects.equals(usagePeriodInfo, that.usagePeriodInfo) &&
            Objects.equals(multiLegJourneySummary, that.multiLegJourneySummary);
    }

    /**
     * Returns the stored nested object itself. Like origin, destination, price and the other
     * nested getters, it passes through no CopyUtils call.
     */
    public ActivationSummary getActivationSummary() {
        return activationSummary;
    }

    public List<Integer> getAvailableTransferModes() {
        return availableTransferModes;
    }

    public List<BarcodeSummary> getBarcodeSummaries() {
        return barcodeSummaries;
    }

    public CompositeProductDetails getCompositeProduct() {
        return compositeProduct;
    }

    public ValidationMethod getDefaultValidationMethod() {
        return defaultValidationMethod;
    }

    public Station getDestination() {
        return destination;
    }

    /**
     * Passes the field through CopyUtils.copyOf instead of returning it. The same call serves
     * purchasedDate, validFrom and validTo, which are the Date fields that equals treats as
     * non-null.
     */
    public Date getExpectedFinalisationDate() {
        return CopyUtils.copyOf(expectedFinalisationDate);
    }

    public String getExternalTicketReference() {
        return externalTicketReference;
    }

    public String getFareType() {
        return fareType;
    }

    /**
     * Uses nullableCopyOf rather than copyOf because finalisationDate is the one Date field that
     * equals allows to be null.
     */
    public Date getFinalisationDate() {
        return CopyUtils.nullableCopyOf(finalisationDate);
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public String getGroupId() {
        return groupId;
    }

    public Integer getGroupSortIndex() {
        return groupSortIndex;
    }

    public MultiLegJourneySummary getMultiLegJourneySummary() {
        return multiLegJourneySummary;
    }

    public Station getOrigin() {
        return origin;
    }

    public String getOriginalTicketId() {
        return originalTicketId;
    }

    /**
     * Returns the stored list itself, as the other list getters do. Any change made through the
     * returned list alters this ticket and its hash code.
     */
    public List<PaymentCardInfo> getPaymentDetails() {
        return paymentDetails;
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

    public String getProofOfEntitlement() {
        return proofOfEntitlement;
    }

    public Date getPurchasedDate() {
        return CopyUtils.copyOf(purchasedDate);
    }

    public String getRegulations() {
        return regulations;
    }

    public List<String> getRequiresFeatures() {
        return requiresFeatures;
    }

    public Integer getRiderType() {
        return riderType;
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
     * Lists are compared in equals by element order. For example, a ticketSymbols list of ["A",
     * "B"] differs from ["B", "A"], so the order a caller builds these lists in matters for
     * equality.
     */
    public List<String> getTicketSymbols() {
        return ticketSymbols;
    }

    public List<Integer> getTransportModes() {
        return transportModes;
    }

    public UsagePeriodInfo getUsagePeriodInfo() {
        return usagePeriodInfo;
    }

    public Date getValidFrom() {
        return CopyUtils.copyOf(validFrom);
    }

    public Date getValidTo() {
        return CopyUtils.copyOf(validTo);
    }

    public List<Station> getViaStations() {
        return viaStations;
    }

    /**
     * Hashes the same thirty-seven fields that equals compares, which keeps equal tickets at equal
     * hash codes. Objects.hash accepts null elements, so a null field alone does not make this
     * throw, unlike in equals. selectedForValidation is boxed to a Boolean here.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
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

    public boolean isSelectedForValidation() {
        return selectedForValidation;
    }

    /**
     * Returns the boxed value as stored. Unboxing it straight into a boolean would throw
     * NullPointerException if the ticket was built with null here.
     */
    public Boolean isSelfServiceRefundEnabled() {
        return selfServiceRefundEnabled;
    }

}
