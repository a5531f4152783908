/*
 * Holds one ticket's data as a mutable model: the id and price are fixed when the ticket is built,
 * and every other field is filled in afterwards through setters, so anything never set stays null.
 * Getters return fields exactly as stored, and setters assign their argument directly, with one
 * exception: setSelfServiceRefundEnabled maps null to false. equals and hashCode both cover every
 * field, so two tickets match only when all their data matches. Because both results change
 * whenever a setter runs, a ticket should not be changed while it sits in a hash-based collection.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import com.belsavik.talrovo.sdk.models.ticket.PaymentCardInfo;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.List;
import java.util.Objects;

public class Ticket {

	/**
	 * Fixed at construction. equals calls id.equals directly instead of Objects.equals, so it must
	 * be non-null for an equality check to work.
	 */
	private final String id;
	/**
	 * Fixed at construction and compared with price.equals, so it has the same non-null
	 * requirement as id. priceIfBoughtAlone is a separate Price that may stay null.
	 */
	private final Price price;

	/**
	 * Each field from here on starts null unless it has an initializer, because it is only
	 * assigned through its setter.
	 */
	private String apiVersion;
	private Composite composite;
	private String groupId;
	private String ownerId;
	private String subBrandId;
	/**
	 * The list fields keep whatever reference their setter received. Changes a caller later makes
	 * to that list therefore show up in this ticket and alter its equals and hashCode results.
	 */
	private List<String> ticketSymbolIds;
	private String ticketRegulations;
	private String defaultValidationMethod;
	private Long selfServiceCancellationEndTimeStamp;
	/**
	 * Starts false, and its setter turns null into false, so this wrapper never holds null and
	 * callers can unbox it directly.
	 */
	private Boolean selfServiceRefundEnabled = false;
	private Integer maxGroupSize;
	private ValidityPeriod validityPeriod;
	private Route route;
	private ActivationDetails activationDetails;
	private Long purchasedTimestamp;
	private Integer productId;
	private String productName;
	private String fareType;
	private String payload;
	private List<TypedPayload> payloads;
	private List<VisVal> visVal;
	private List<PaymentCardInfo> paymentCardInfo;
	private Long finalizationTimestamp;
	private Long expectedFinalizationTimestamp;
	private Integer riderType;
	private String externalTicketReference;
	private Price priceIfBoughtAlone;
	private TicketState state;
	private Integer groupSortIndex;
	private List<String> requiresFeature;
	private String usagePeriodSpecification;
	private Long usagePeriodExpiry;
	private String ticketStrapline;
	private List<Integer> transportModes;
	private List<Integer> fareBlocks;
	private List<Integer> transferTo;
	private IdentityInformation identityInformation;
	/**
	 * Primitive, so it defaults to false rather than null. It is written through the overloaded
	 * hasUnsyncedActivations(boolean) and not through a set-prefixed method.
	 */
	private boolean hasUnsyncedActivations;
	private String originalTicketId;
	private String layoutPreset;
	private String multiLegJourneyId;
	private String previousTransferAgencyId;
	private String nextTransferAgencyId;

	/**
	 * Takes only id and price, with no null checks. A fresh ticket has null in every other field,
	 * except selfServiceRefundEnabled and hasUnsyncedActivations, which start false.
	 */
	public Ticket(final String id, final Price price) {
		this.id = id;
		this.price = price;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		// Uses getClass rather than instanceof, so a subclass instance never equals a plain
		// Ticket, and equals stays symmetric.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		final Ticket ticket = (Ticket) o;
		// Nullable fields go through Objects.equals, so two nulls match. id and price are
		// dereferenced directly, and state is compared with ==, so it matches only when both
		// tickets hold the same object. For example, two tickets with the same id and price but a
		// groupSortIndex of null on one and 0 on the other are not equal.
		return hasUnsyncedActivations == ticket.hasUnsyncedActivations
				&& Objects.equals(apiVersion, ticket.apiVersion)
				&& Objects.equals(composite, ticket.composite)
				&& Objects.equals(groupId, ticket.groupId)
				&& Objects.equals(ownerId, ticket.ownerId)
				&& Objects.equals(subBrandId, ticket.subBrandId)
				&& Objects.equals(ticketSymbolIds, ticket.ticketSymbolIds)
				&& Objects.equals(ticketRegulations, ticket.ticketRegulations)
				&& Objects.equals(defaultValidationMethod, ticket.defaultValidationMethod)
				&& Objects.equals(selfServiceCancellationEndTimeStamp,
						ticket.selfServiceCancellationEndTimeStamp)
				&& Objects.equals(selfServiceRefundEnabled, ticket.selfServiceRefundEnabled)
				&& Objects.equals(maxGroupSize, ticket.maxGroupSize)
				&& Objects.equals(validityPeriod, ticket.validityPeriod)
				&& Objects.equals(route, ticket.route)
				&& Objects.equals(activationDetails, ticket.activationDetails)
				&& Objects.equals(purchasedTimestamp, ticket.purchasedTimestamp)
				&& Objects.equals(productId, ticket.productId) && price.equals(ticket.price)
				&& Objects.equals(productName, ticket.productName)
				&& Objects.equals(fareType, ticket.fareType)
				&& Objects.equals(payload, ticket.payload)
				&& Objects.equals(payloads, ticket.payloads)
				&& Objects.equals(visVal, ticket.visVal)
				&& Objects.equals(paymentCardInfo, ticket.paymentCardInfo)
				&& Objects.equals(finalizationTimestamp, ticket.finalizationTimestamp)
				&& Objects.equals(expectedFinalizationTimestamp, ticket.expectedFinalizationTimestamp)
				&& Objects.equals(riderType, ticket.riderType)
				&& Objects.equals(externalTicketReference, ticket.externalTicketReference)
				&& Objects.equals(priceIfBoughtAlone, ticket.priceIfBoughtAlone)
				&& id.equals(ticket.id) && state == ticket.state
				&& Objects.equals(groupSortIndex, ticket.groupSortIndex)
				&& Objects.equals(requiresFeature, ticket.requiresFeature)
				&& Objects.equals(usagePeriodSpecification, ticket.usagePeriodSpecification)
				&& Objects.equals(usagePeriodExpiry, ticket.usagePeriodExpiry)
				&& Objects.equals(ticketStrapline, ticket.ticketStrapline)
				&& Objects.equals(transportModes, ticket.transportModes)
				&& Objects.equals(fareBlocks, ticket.fareBlocks)
				&& Objects.equals(transferTo, ticket.transferTo)
				&& Objects.equals(identityInformation, ticket.identityInformation)
				&& Objects.equals(originalTicketId, ticket.originalTicketId)
				&& Objects.equals(layoutPreset, ticket.layoutPreset)
				&& Objects.equals(multiLegJourneyId, ticket.multiLegJourneyId)
				&& Objects.equals(previousTransferAgencyId, ticket.previousTransferAgencyId)
				&& Objects.equals(nextTransferAgencyId, ticket.nextTransferAgencyId);
	}

	/**
	 * Getters return fields as stored: null for anything never set, and the same list objects the
	 * setters received, not copies.
	 */
	public ActivationDetails getActivationDetails() {
		return activationDetails;
	}

	public String getApiVersion() {
		return apiVersion;
	}

	public Composite getComposite() {
		return composite;
	}

	public String getDefaultValidationMethod() {
		return defaultValidationMethod;
	}

	public Long getExpectedFinalizationTimestamp() {
		return expectedFinalizationTimestamp;
	}

	public String getExternalTicketReference() {
		return externalTicketReference;
	}

	public List<Integer> getFareBlocks() {
		return fareBlocks;
	}

	public String getFareType() {
		return fareType;
	}

	public Long getFinalizationTimestamp() {
		return finalizationTimestamp;
	}

	public String getGroupId() {
		return groupId;
	}

	public Integer getGroupSortIndex() {
		return groupSortIndex;
	}

	public String getId() {
		return id;
	}

	public IdentityInformation getIdentityInformation() {
		return identityInformation;
	}

	public String getLayoutPreset() {
		return layoutPreset;
	}

	public Integer getMaxGroupSize() {
		return maxGroupSize;
	}

	public String getMultiLegJourneyId() {
		return multiLegJourneyId;
	}

	public String getNextTransferAgencyId() {
		return nextTransferAgencyId;
	}

	public String getOriginalTicketId() {
		return originalTicketId;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getPayload() {
		return payload;
	}

	public List<TypedPayload> getPayloads() {
		return payloads;
	}

	public List<PaymentCardInfo> getPaymentCardInfo() {
		return paymentCardInfo;
	}

	public String getPreviousTransferAgencyId() {
		return previousTransferAgencyId;
	}

	public Price getPrice() {
		return price;
	}

	public Price getPriceIfBoughtAlone() {
		return priceIfBoughtAlone;
	}

	public Integer getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public Long getPurchasedTimestamp() {
		return purchasedTimestamp;
	}

	public List<String> getRequiresFeature() {
		return requiresFeature;
	}

	public Integer getRiderType() {
		return riderType;
	}

	public Route getRoute() {
		return route;
	}

	public Long getSelfServiceCancellationEndTimeStamp() {
		return selfServiceCancellationEndTimeStamp;
	}

	/**
	 * Never returns null, since the field starts false and its setter replaces null with false.
	 */
	public Boolean getSelfServiceRefundEnabled() {
		return selfServiceRefundEnabled;
	}

	public TicketState getState() {
		return state;
	}

	public String getSubBrandId() {
		return subBrandId;
	}

	public String getTicketRegulations() {
		return ticketRegulations;
	}

	public String getTicketStrapline() {
		return ticketStrapline;
	}

	public List<String> getTicketSymbolIds() {
		return ticketSymbolIds;
	}

	public List<Integer> getTransferTo() {
		return transferTo;
	}

	public List<Integer> getTransportModes() {
		return transportModes;
	}

	public Long getUsagePeriodExpiry() {
		return usagePeriodExpiry;
	}

	public String getUsagePeriodSpecification() {
		return usagePeriodSpecification;
	}

	public ValidityPeriod getValidityPeriod() {
		return validityPeriod;
	}

	public List<VisVal> getVisVal() {
		return visVal;
	}

	/**
	 * This name is shared with the setter further down. The no-argument form reads the flag, and
	 * the boolean-argument form writes it.
	 */
	public boolean hasUnsyncedActivations() {
		return hasUnsyncedActivations;
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, so equal tickets always hash alike. Null
		// fields are accepted by Objects.hash, and the primitive flag is boxed. Since every setter
		// can change the result, a ticket used as a HashMap key or HashSet element must not be
		// modified while stored.
		return Objects.hash(apiVersion, composite, groupId, ownerId, subBrandId, ticketSymbolIds,
							ticketRegulations, defaultValidationMethod,
							selfServiceCancellationEndTimeStamp, selfServiceRefundEnabled,
							maxGroupSize, validityPeriod, route, activationDetails,
							purchasedTimestamp,
							productId, price, productName, fareType, payload, payloads, visVal,
							paymentCardInfo, finalizationTimestamp, expectedFinalizationTimestamp,
							riderType, externalTicketReference, priceIfBoughtAlone, id, state,
							groupSortIndex, requiresFeature, usagePeriodSpecification,
							usagePeriodExpiry, ticketStrapline, transportModes, fareBlocks,
							transferTo, identityInformation, hasUnsyncedActivations,
							originalTicketId, layoutPreset, multiLegJourneyId, previousTransferAgencyId,
							nextTransferAgencyId);
	}

	/**
	 * Like every setter here except setSelfServiceRefundEnabled, this assigns the argument as
	 * given, with no null check or copy, and returns nothing, so calls cannot be chained.
	 */
	public void setActivationDetails(final ActivationDetails activationDetails) {
		this.activationDetails = activationDetails;
	}

	public void setApiVersion(final String apiVersion) {
		this.apiVersion = apiVersion;
	}

	public void setComposite(final Composite composite) {
		this.composite = composite;
	}

	public void setDefaultValidationMethod(final String defaultValidationMethod) {
		this.defaultValidationMethod = defaultValidationMethod;
	}

	public void setExpectedFinalizationTimestamp(final Long expectedFinalizationTimestamp) {
		this.expectedFinalizationTimestamp = expectedFinalizationTimestamp;
	}

	public void setExternalTicketReference(final String externalTicketReference) {
		this.externalTicketReference = externalTicketReference;
	}

	/**
	 * Stores the caller's list itself, so later additions to that list become part of this ticket.
	 */
	public void setFareBlocks(final List<Integer> fareBlocks) {
		this.fareBlocks = fareBlocks;
	}

	public void setFareType(final String fareType) {
		this.fareType = fareType;
	}

	public void setFinalizationTimestamp(final Long finalizationTimestamp) {
		this.finalizationTimestamp = finalizationTimestamp;
	}

	public void setGroupId(final String groupId) {
		this.groupId = groupId;
	}

	public void setGroupSortIndex(final Integer groupSortIndex) {
		this.groupSortIndex = groupSortIndex;
	}

	public void setIdentityInformation(final IdentityInformation identityInformation) {
		this.identityInformation = identityInformation;
	}

	public void setLayoutPreset(final String layoutPreset) {
		this.layoutPreset = layoutPreset;
	}

	public void setMaxGroupSize(final Integer maxGroupSize) {
		this.maxGroupSize = maxGroupSize;
	}

	public void setMultiLegJourneyId(final String multiLegJourneyId) {
		this.multiLegJourneyId = multiLegJourneyId;
	}

	public void setNextTransferAgencyId(final String nextTransferAgencyId) {
		this.nextTransferAgencyId = nextTransferAgencyId;
	}

	public void setOriginalTicketId(final String originalTicketId) {
		this.originalTicketId = originalTicketId;
	}

	public void setOwnerId(final String ownerId) {
		this.ownerId = ownerId;
	}

	public void setPayload(final String payload) {
		this.payload = payload;
	}

	public void setPayloads(final List<TypedPayload> payloads) {
		this.payloads = payloads;
	}

	public void setPaymentCardInfo(final List<PaymentCardInfo> paymentCardInfo) {
		this.paymentCardInfo = paymentCardInfo;
	}

	public void setPreviousTransferAgencyId(final String previousTransferAgencyId) {
		this.previousTransferAgencyId = previousTransferAgencyId;
	}

	public void setPriceIfBoughtAlone(final Price priceIfBoughtAlone) {
		this.priceIfBoughtAlone = priceIfBoughtAlone;
	}

	public void setProductId(final Integer productId) {
		this.productId = productId;
	}

	public void setProductName(final String productName) {
		this.productName = productName;
	}

	public void setPurchasedTimestamp(final Long purchasedTimestamp) {
		this.purchasedTimestamp = purchasedTimestamp;
	}

	public void setRequiresFeature(final List<String> requiresFeature) {
		this.requiresFeature = requiresFeature;
	}

	public void setRiderType(final Integer riderType) {
		this.riderType = riderType;
	}

	public void setRoute(final Route route) {
		this.route = route;
	}

	public void setSelfServiceCancellationEndTimeStamp(final Long selfServiceCancellationEndTimeStamp) {
		this.selfServiceCancellationEndTimeStamp = selfServiceCancellationEndTimeStamp;
	}

	/**
	 * Replaces null with false. For example, setSelfServiceRefundEnabled(null) makes the getter
	 * return false, and equals then treats a ticket whose value was set to null the same as one
	 * explicitly set to false.
	 */
	public void setSelfServiceRefundEnabled(final Boolean selfServiceRefundEnabled) {
		this.selfServiceRefundEnabled = (selfServiceRefundEnabled != null ? selfServiceRefundEnabled : false);
	}

	public void setState(final TicketState state) {
		this.state = state;
	}

	public void setSubBrandId(final String subBrandId) {
		this.subBrandId = subBrandId;
	}

	public void setTicketRegulations(final String ticketRegulations) {
		this.ticketRegulations = ticketRegulations;
	}

	public void setTicketStrapline(final String ticketStrapline) {
		this.ticketStrapline = ticketStrapline;
	}

	public void setTicketSymbolIds(final List<String> ticketSymbolIds) {
		this.ticketSymbolIds = ticketSymbolIds;
	}

	public void setTransferTo(final List<Integer> transferTo) {
		this.transferTo = transferTo;
	}

	public void setTransportModes(final List<Integer> transportModes) {
		this.transportModes = transportModes;
	}

	public void setUsagePeriodExpiry(final Long usagePeriodExpiry) {
		this.usagePeriodExpiry = usagePeriodExpiry;
	}

	public void setUsagePeriodSpecification(final String usagePeriodSpecification) {
		this.usagePeriodSpecification = usagePeriodSpecification;
	}

	public void setValidityPeriod(final ValidityPeriod validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	public void setVisVal(final List<VisVal> visVal) {
		this.visVal = visVal;
	}

	/**
	 * This is the setter form. It differs from the getter of the same name only by its boolean
	 * parameter, and it replaces the flag outright.
	 */
	public void hasUnsyncedActivations(final boolean hasUnsyncedActivations) {
		this.hasUnsyncedActivations = hasUnsyncedActivations;
	}
}
