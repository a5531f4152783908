/*
 * Carries one payment option: capability flags, cards, per-country state requirements, browseable
 * subitems, providers, required and editable fields, stored-value pots and status, ledger
 * position, a minimum split amount, networks, gateway details and methods. All seventeen values go
 * through one constructor and are kept by reference with no checks. Equality and hashing cover
 * every field.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.internal.models.storedvalue.StoredValuePots;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PaymentOption {

    // Whether supports 3ds
    private final boolean supports3ds;
    // Gets whether the ServiceProvider is able to save cards.
    private final boolean ableToSave;
    // Gets the cards that a user may save, or have already saved, to their account.
    private final List<CardInternal> cards;
    // Gets the countries which require state information.
    private final Map<String, List<String>> countriesRequiringState;
    // Browseable list of payment options (MO providers, weblinks, etc)
    private final List<PaymentOptionSubitem> items;
    // Gets the details of possible payment providers.
    private final List<PaymentProvider> providers;
    // Gets the required fields.
    private final List<String> requiredFields;
    // Gets the fields that can be edited if the appropriate value is already present.
    private final List<String> editableFields;
    // The payment option type
    private final String type;
    /**
     * Optional value; compared with Objects.equals, so null is allowed.
     */
    private final StoredValuePots storedValuePots;
    /**
     * Boxed Long so it can be absent; equality and hashing treat null as an ordinary value.
     */
    private final Long minSplitAmount;

    // stored value health status revealed by the payment options page
    private final String storedValueHealthStatus;
    // account ledger position - stored value balance etc
    private final String ledgerPosition;
    // list of networks e.g. ["AMEX","VISA","MASTERCARD"]
    private final List<String> networks;
    // Gets the gateway
    private final String gateway;
    /**
     * May be null; compared with Objects.equals, like gateway.
     */
    private final String gatewayMerchantId;
    // list of methods e.g. ["CRYPTOGRAM_3DS"]
    private final List<String> methods;

    /**
     * Takes ableToSave before supports3ds, the reverse of the field order. Both are booleans, so
     * swapped arguments compile without error.
     */
    public PaymentOption(
            final boolean ableToSave,
            final boolean supports3ds,
            final List<CardInternal> cards,
            final Map<String, List<String>> countriesRequiringState,
            final List<PaymentOptionSubitem> items,
            final List<PaymentProvider> providers,
            final List<String> requiredFields,
            final List<String> editableFields,
            final String type,
            final StoredValuePots storedValuePots,
            final String storedValueHealthStatus,
            final String ledgerPosition,
            final Long minSplitAmount,
            final List<String> networks,
            final String gateway,
            final String gatewayMerchantId,
            final List<String> methods) {

        this.ableToSave = ableToSave;
        this.supports3ds = supports3ds;
        // The lists and the map are kept by reference, so the caller still owns them. Any later
        // change the caller makes shows up through the getters and changes the results of equals()
        // and hashCode().
        this.cards = cards;
        this.countriesRequiringState = countriesRequiringState;
        this.items = items;
        this.providers = providers;
        this.requiredFields = requiredFields;
        this.editableFields = editableFields;
        this.type = type;
        this.storedValuePots = storedValuePots;
        this.storedValueHealthStatus = storedValueHealthStatus;
        this.ledgerPosition = ledgerPosition;
        this.minSplitAmount = minSplitAmount;
        this.networks = networks;
        this.gateway = gateway;
        this.gatewayMerchantId = gatewayMerchantId;
        this.methods = methods;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final PaymentOption that = (PaymentOption) o;
        // Eight members are compared by calling equals on this object's own value: cards,
        // countriesRequiringState, items, providers, requiredFields, type, networks and methods.
        // These must be non-null on this side, or a NullPointerException is thrown. The remaining
        // fields go through Objects.equals and may be null.
        return ableToSave == that.ableToSave
                && supports3ds == that.supports3ds
                && cards.equals(that.cards)
                && countriesRequiringState.equals(that.countriesRequiringState)
                && items.equals(that.items)
                && providers.equals(that.providers)
                && requiredFields.equals(that.requiredFields)
                && Objects.equals(editableFields, that.editableFields)
                && type.equals(that.type)
                && Objects.equals(storedValuePots, that.storedValuePots)
                && Objects.equals(minSplitAmount, that.minSplitAmount)
                && Objects.equals(storedValueHealthStatus, that.storedValueHealthStatus)
                && Objects.equals(ledgerPosition, that.ledgerPosition)
                && networks.equals(that.networks)
                && Objects.equals(gateway, that.gateway)
                && Objects.equals(gatewayMerchantId, that.gatewayMerchantId)
                && methods.equals(that.methods);
    }

    public List<CardInternal> getCards() {
        return cards;
    }

    public Map<String, List<String>> getCountriesRequiringState() {
        return countriesRequiringState;
    }

    public List<String> getEditableFields() {
        return editableFields;
    }

    public String getGateway() {
        return gateway;
    }

    public String getGatewayMerchantId() {
        return gatewayMerchantId;
    }

    public List<PaymentOptionSubitem> getItems() {
        return items;
    }

    public String getLedgerPosition() {
        return ledgerPosition;
    }

    public List<String> getMethods() {
        return methods;
    }

    public Long getMinSplitAmount() {
        return minSplitAmount;
    }

    public List<String> getNetworks() {
        return networks;
    }

    public List<PaymentProvider> getProviders() {
        return providers;
    }

    public List<String> getRequiredFields() {
        return requiredFields;
    }

    public String getStoredValueHealthStatus() {
        return storedValueHealthStatus;
    }

    public StoredValuePots getStoredValuePots() {
        return storedValuePots;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes the same seventeen fields that equals() compares. Objects.hash accepts nulls, so
        // hashing works even where equals() needs non-null values.
        return Objects.hash(
                ableToSave,
                supports3ds,
                cards,
                countriesRequiringState,
                items,
                providers,
                requiredFields,
                editableFields,
                type,
                storedValuePots,
                minSplitAmount,
                storedValueHealthStatus,
                ledgerPosition,
                networks,
                gateway,
                gatewayMerchantId,
                methods);
    }

    public boolean isAbleToSave() {
        return ableToSave;
    }

    public boolean supports3ds() {
        return supports3ds;
    }
}
