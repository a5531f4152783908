/*
 * Gathers the payment choices offered for a purchase: capability flags, a new-card option, saved
 * cards, web payment options, stored-value info, split payment modes, the
 * applePaySupportedNetworks list, a Google Pay option and cash options. savedCards,
 * webPaymentOptions and applePaySupportedNetworks pass through ImmutableLists.copyOf on
 * construction, while cashPaymentOptions and every other value are stored as given. Equality and
 * hashing cover all twelve fields, including the deprecated canSave and supportsNewCards flags.
 * Two instances that differ only in those flags are therefore unequal.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.CashPaymentOptionInternal;
import com.belsavik.talrovo.sdk.models.purchase.Card;
import com.belsavik.talrovo.sdk.models.purchase.NewCardPaymentOption;
import com.belsavik.talrovo.sdk.models.purchase.SplitPaymentOptions;
import com.belsavik.talrovo.sdk.models.purchase.WebPaymentOption;
import com.belsavik.talrovo.sdk.models.storedvalue.StoredValueInfo;

import java.util.List;
import java.util.Objects;

public class PaymentOptionsInternal {

    // Gets whether the ServiceProvider is able to save cards.
    @Deprecated
    private final boolean canSave;
    // Whether supports 3ds
    private final boolean supports3ds;
    /**
     * Primitive flag read by supportsStoredValue(). Nothing ties it to whether storedValueInfo is
     * null, because each is passed separately.
     */
    private final boolean supportsStoredValue;
    // Gets a PaymentOption which can be used to add a new card
    private final NewCardPaymentOption newCardPaymentOption;
    // Gets the cards that a user has saved to their account.
    private final List<Card> savedCards;
    // List of alternative payment options
    private final List<WebPaymentOption> webPaymentOptions;
    /**
     * May be null; compared with Objects.equals.
     */
    private final StoredValueInfo storedValueInfo;
    // Gets whether new cards may be added.
    @Deprecated
    private final boolean supportsNewCards;
    // Gets the supported payment modes if split payment is allowed
    private final SplitPaymentOptions splitPaymentOptions;

    /**
     * Stored as returned by ImmutableLists.copyOf and compared by its own equals, so it must be
     * non-null on this side of equals().
     */
    private final List<String> applePaySupportedNetworks;
    // Gets the available Google Pay payment options.
    private final GooglePayPaymentOptionInternal googlePayPaymentOptionInternal;

    /**
     * Kept as the caller's list rather than passed through ImmutableLists like the other three
     * lists. It is still compared by calling its own equals.
     */
    private final List<CashPaymentOptionInternal> cashPaymentOptions;

    /**
     * Takes four booleans in a row (canSave, supportsNewCards, supports3ds, supportsStoredValue),
     * an order that differs from the field declarations. Swapped arguments compile without error.
     */
    public PaymentOptionsInternal(
            final boolean canSave,
            final boolean supportsNewCards,
            final boolean supports3ds,
            final boolean supportsStoredValue,
            final NewCardPaymentOption newCardPaymentOption,
            final List<Card> savedCards,
            final List<WebPaymentOption> webPaymentOptions,
            final StoredValueInfo storedValueInfo,
            final SplitPaymentOptions splitPaymentOptions,
            final List<String> applePaySupportedNetworks,
            final GooglePayPaymentOptionInternal googlePayPaymentOptionInternal,
            final List<CashPaymentOptionInternal> cashPaymentOptions) {

        this.canSave = canSave;
        this.supportsNewCards = supportsNewCards;
        this.supports3ds = supports3ds;
        this.supportsStoredValue = supportsStoredValue;
        this.newCardPaymentOption = newCardPaymentOption;
        // The getters for these lists return the results of ImmutableLists.copyOf, not the
        // references the caller passed in.
        this.savedCards = ImmutableLists.copyOf(savedCards);
        this.webPaymentOptions = ImmutableLists.copyOf(webPaymentOptions);
        this.storedValueInfo = storedValueInfo;
        this.splitPaymentOptions = splitPaymentOptions;
        this.applePaySupportedNetworks = ImmutableLists.copyOf(applePaySupportedNetworks);
        this.googlePayPaymentOptionInternal = googlePayPaymentOptionInternal;
        this.cashPaymentOptions = cashPaymentOptions;
    }

    @Deprecated
    public boolean canSave() {
        return canSave;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PaymentOptionsInternal that = (PaymentOptionsInternal) o;
        // savedCards, webPaymentOptions, applePaySupportedNetworks and cashPaymentOptions are
        // compared by calling equals on this object's value, so each must be non-null here. The
        // remaining reference fields use Objects.equals and may be null.
        return supportsNewCards == that.supportsNewCards
                && supports3ds == that.supports3ds
                && supportsStoredValue == that.supportsStoredValue
                && canSave == that.canSave
                && Objects.equals(newCardPaymentOption, that.newCardPaymentOption)
                && savedCards.equals(that.savedCards)
                && webPaymentOptions.equals(that.webPaymentOptions)
                && Objects.equals(storedValueInfo, that.storedValueInfo)
                && Objects.equals(splitPaymentOptions, that.splitPaymentOptions)
                && applePaySupportedNetworks.equals(that.applePaySupportedNetworks)
                && Objects.equals(googlePayPaymentOptionInternal, that.googlePayPaymentOptionInternal)
                && cashPaymentOptions.equals(that.cashPaymentOptions);
    }

    public GooglePayPaymentOptionInternal getGooglePayPaymentOptionInternal() {
        return googlePayPaymentOptionInternal;
    }

    public NewCardPaymentOption getNewCardPaymentOption() {
        return newCardPaymentOption;
    }

    public List<Card> getSavedCards() {
        return savedCards;
    }

    public SplitPaymentOptions getSplitPaymentOptions() {
        return splitPaymentOptions;
    }

    public StoredValueInfo getStoredValueInfo() {
        return storedValueInfo;
    }

    public List<WebPaymentOption> getWebPaymentOptions() {
        return webPaymentOptions;
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields as equals(), so equal instances get equal hash codes.
        // Objects.hash accepts the null optional values.
        return Objects.hash(
                supportsNewCards,
                supports3ds,
                supportsStoredValue,
                canSave,
                newCardPaymentOption,
                savedCards,
                webPaymentOptions,
                storedValueInfo,
                splitPaymentOptions,
                applePaySupportedNetworks,
                googlePayPaymentOptionInternal,
                cashPaymentOptions);
    }

    public boolean supports3ds() {
        return supports3ds;
    }

    /**
     * Gets whether new cards may be added.
     *
     * @return whether new cards may be added.
     */
    @Deprecated
    public boolean supportsNewCards() {
        return supportsNewCards;
    }

    public boolean supportsStoredValue() {
        return supportsStoredValue;
    }
}
