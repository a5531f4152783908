/*
 * Immutable description of a purchasable product, as listed in ProductLookupResponse. It holds the
 * id, name, price, fare and rider type, tariff version, transaction fee, help and disclaimer text,
 * station and transport-mode lists, identity requirements, required features and ticket symbols.
 * The station id list and the required identity list are passed through
 * ImmutableLists.nullableCopyOf before being stored. All twenty fields take part in equals and
 * hashCode. The accountRequired flag is read through isAccountRequired rather than a get-prefixed
 * getter.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;
import com.belsavik.talrovo.sdk.models.common.TextBlock;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.List;
import java.util.Objects;

public class Product {

    /**
     * Because this is a Boolean wrapper, it can be null as well as true or false. A caller that
     * unboxes it to a primitive boolean gets a NullPointerException when it is null.
     */
    private final Boolean accountRequired;
    private final List<Integer> availableViaStationIds;
    private final String externalProductReference;
    private final String fareType;
    private final TextBlock helpText;
    private final Integer id;
    private final String journeyId;
    private final Integer maxQuantity;
    private final String name;
    private final Price price;
    private final String productStrapline;
    private final TextBlock purchaseDisclaimer;
    private final List<RequiredIdentityInformation> requiredIdentityInformation;
    private final List<String> requiresFeature;
    private final Integer riderType;
    private final String subBrandId;
    private final Integer tariffVersion;
    private final List<String> ticketSymbols;
    private final Integer transactionFee;
    private final List<Integer> transportModes;

    /**
     * The parameter order is neither alphabetical nor the field declaration order:
     * requiresFeature, productStrapline, ticketSymbols and transportModes come last, after
     * transactionFee. Several neighbouring parameters share a type (Integer, String,
     * List<String>), so a call with arguments in the wrong positions still compiles.
     */
    public Product(
        final Boolean accountRequired,
        final List<Integer> availableViaStationIds,
        final String externalProductReference,
        final String fareType,
        final TextBlock helpText,
        final Integer id,
        final String journeyId,
        final Integer maxQuantity,
        final String name,
        final Price price,
        final TextBlock purchaseDisclaimer,
        final List<RequiredIdentityInformation> requiredIdentityInformation,
        final Integer riderType,
        final String subBrandId,
        final Integer tariffVersion,
        final Integer transactionFee,
        final List<String> requiresFeature,
        final String productStrapline,
        final List<String> ticketSymbols,
        final List<Integer> transportModes
    ) {
        this.accountRequired = accountRequired;
        // What gets stored is whatever ImmutableLists.nullableCopyOf returns for this argument,
        // not necessarily the caller's list reference. The same applies to
        // requiredIdentityInformation below.
        this.availableViaStationIds = ImmutableLists.nullableCopyOf(availableViaStationIds);
        this.externalProductReference = externalProductReference;
        this.fareType = fareType;
        this.helpText = helpText;
        this.id = id;
        this.journeyId = journeyId;
        this.maxQuantity = maxQuantity;
        this.name = name;
        this.price = price;
        this.purchaseDisclaimer = purchaseDisclaimer;
        this.requiredIdentityInformation = ImmutableLists.nullableCopyOf(requiredIdentityInformation);
        this.riderType = riderType;
        this.subBrandId = subBrandId;
        this.tariffVersion = tariffVersion;
        this.transactionFee = transactionFee;
        this.requiresFeature = requiresFeature;
        this.productStrapline = productStrapline;
        this.ticketSymbols = ticketSymbols;
        this.transportModes = transportModes;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Product product = (Product) o;
        // Compares the twenty fields in constructor parameter order. List fields are compared with
        // List.equals, so they match only when they hold equal elements in the same order.
        return Objects.equals(accountRequired, product.accountRequired) &&
                Objects.equals(availableViaStationIds, product.availableViaStationIds) &&
                Objects.equals(externalProductReference, product.externalProductReference) &&
                Objects.equals(fareType, product.fareType) &&
                Objects.equals(helpText, product.helpText) &&
                Objects.equals(id, product.id) &&
                Objects.equals(journeyId, product.journeyId) &&
                Objects.equals(maxQuantity, product.maxQuantity) &&
                Objects.equals(name, product.name) &&
                Objects.equals(price, product.price) &&
                Objects.equals(purchaseDisclaimer, product.purchaseDisclaimer) &&
                Objects.equals(requiredIdentityInformation, product.requiredIdentityInformation) &&
                Objects.equals(riderType, product.riderType) &&
                Objects.equals(subBrandId, product.subBrandId) &&
                Objects.equals(tariffVersion, product.tariffVersion) &&
                Objects.equals(transactionFee, product.transactionFee) &&
                Objects.equals(requiresFeature, product.requiresFeature) &&
                Objects.equals(productStrapline, product.productStrapline) &&
                Objects.equals(ticketSymbols, product.ticketSymbols) &&
                Objects.equals(transportModes, product.transportModes);
    }

    public List<Integer> getAvailableViaStationIds() {
        return availableViaStationIds;
    }

    public String getExternalProductReference() {
        return externalProductReference;
    }

    public String getFareType() {
        return fareType;
    }

    public TextBlock getHelpText() {
        return helpText;
    }

    public Integer getId() {
        return id;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public Integer getMaxQuantity() {
        return maxQuantity;
    }

    public String getName() {
        return name;
    }

    public Price getPrice() {
        return price;
    }

    public String getProductStrapline() {
        return productStrapline;
    }

    public TextBlock getPurchaseDisclaimer() {
        return purchaseDisclaimer;
    }

    public List<RequiredIdentityInformation> getRequiredIdentityInformation() {
        return requiredIdentityInformation;
    }

    public List<String> getRequiresFeature() {
        return requiresFeature;
    }

    public Integer getRiderType() {
        return riderType;
    }

    public String getSubBrandId() {
        return subBrandId;
    }

    public Integer getTariffVersion() {
        return tariffVersion;
    }

    public List<String> getTicketSymbols() {
        return ticketSymbols;
    }

    public Integer getTransactionFee() {
        return transactionFee;
    }

    public List<Integer> getTransportModes() {
        return transportModes;
    }

    @Override
    public int hashCode() {
        // Lists the fields in the same order and set as equals. A field added to or removed from
        // one of the two methods must be changed in the other, or equal products could end up with
        // different hashes.
        return Objects.hash(
            accountRequired,
            availableViaStationIds,
            externalProductReference,
            fareType,
            helpText,
            id,
            journeyId,
            maxQuantity,
            name,
            price,
            purchaseDisclaimer,
            requiredIdentityInformation,
            riderType,
            subBrandId,
            tariffVersion,
            transactionFee,
            requiresFeature,
            productStrapline,
            ticketSymbols,
            transportModes);
    }

    /**
     * Returns the Boolean as stored, so the result can be null.
     */
    public Boolean isAccountRequired() {
        return accountRequired;
    }
}
