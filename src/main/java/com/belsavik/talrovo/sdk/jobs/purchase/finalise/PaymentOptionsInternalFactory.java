/*
 * Walks the server's payment option list once and folds each entry into local flags and
 * collections according to its type string, then builds one PaymentOptionsInternal from them.
 * Entries whose type matches none of the five constants are skipped, as is stored value when the
 * rider is logged out. When a type appears more than once, single-valued results take the last
 * entry's values: the card flags, the new-card option and the Google Pay or Apple Pay details.
 * Saved cards and web options accumulate across entries instead.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.finalise;

import com.belsavik.talrovo.sdk.internal.models.purchase.GooglePayPaymentOptionInternal;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentOption;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentOptionSubitem;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentOptionsInternal;
import com.belsavik.talrovo.sdk.models.purchase.Card;
import com.belsavik.talrovo.sdk.models.purchase.NewCardPaymentOption;
import com.belsavik.talrovo.sdk.models.purchase.WebPaymentOption;
import com.belsavik.talrovo.sdk.models.storedvalue.StoredValueInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns the payment options that the payment server offers for an order into the SDK's payment
 * options, by their type: cards ("CARD": new and saved cards, 3-D Secure), stored value ("SVA", for
 * logged-in riders only), payment pages ("WEB"), Google Pay ("GOOGLE_PAY") and Apple Pay
 * ("APPLE_PAY"). Cards are saved only for logged-in riders; an order offers no cash payment.
 */
public class PaymentOptionsInternalFactory {

    /**
     * Types are compared with equals against these constants, so matching is exact and
     * case-sensitive, and a null type matches none of them.
     */
    static final String CARD = "CARD";
    static final String STORED_VALUE = "SVA";
    static final String WEB = "WEB";
    static final String GOOGLE_PAY = "GOOGLE_PAY";
    static final String APPLE_PAY = "APPLE_PAY";

    private final CardListFactory cardListFactory;

    public PaymentOptionsInternalFactory(final CardListFactory cardListFactory) {
        this.cardListFactory = cardListFactory;
    }

    public PaymentOptionsInternal create(final List<PaymentOption> paymentOptions, final boolean loggedIn) {
        boolean canSave = false;
        boolean supportsNewCards = false;
        boolean supports3ds = false;
        boolean supportsStoredValue = false;
        NewCardPaymentOption newCardPaymentOption = null;
        final List<Card> savedCards = new ArrayList<>();
        final List<WebPaymentOption> webPaymentOptions = new ArrayList<>();
        StoredValueInfo storedValueInfo = null;
        List<String> applePaySupportedNetworks = null;
        GooglePayPaymentOptionInternal googlePayPaymentOption = null;

        for (final PaymentOption option : paymentOptions) {
            final String type = option.getType();
            if (CARD.equals(type)) {
                supportsNewCards = true;
                // Each CARD entry overwrites this value, whereas supportsNewCards only ever
                // switches on.
                supports3ds = option.supports3ds();
                // A logged-out rider never gets canSave, whatever the server reports. The same
                // value goes into both the new-card option and the result.
                canSave = loggedIn && option.isAbleToSave();
                newCardPaymentOption = new NewCardPaymentOption(
                        option.getCountriesRequiringState(), option.getRequiredFields(), canSave);
                // Saved cards are added only when the option lists some. Null required or editable
                // field lists are passed as empty lists, and an empty map fills the last argument.
                if (option.getCards() != null) {
                    savedCards.addAll(cardListFactory.create(option.getCards(),
                            listOrEmpty(option.getRequiredFields()), listOrEmpty(option.getEditableFields()),
                            Collections.emptyMap()));
                }
            } else if (STORED_VALUE.equals(type) && loggedIn) {
                // Only a logged-in rider reaches this branch; a logged-out rider's SVA entry
                // matches none of the remaining checks and is ignored.
                supportsStoredValue = true;
                storedValueInfo = new StoredValueInfo();
            } else if (WEB.equals(type)) {
                // A WEB entry with a null item list adds nothing; otherwise each item becomes one
                // web option, in list order.
                for (final PaymentOptionSubitem item : listOrEmpty(option.getItems())) {
                    webPaymentOptions.add(new WebPaymentOption(
                            item.getLabel(), item.getSessionId(), item.getType(), item.getUrl()));
                }
            } else if (GOOGLE_PAY.equals(type)) {
                googlePayPaymentOption = new GooglePayPaymentOptionInternal(
                        option.getGateway(), option.getGatewayMerchantId(), option.getNetworks(), option.getMethods());
            } else if (APPLE_PAY.equals(type)) {
                // Apple Pay keeps only the network list, passed through as received, even if it is
                // null.
                applePaySupportedNetworks = option.getNetworks();
            }
        }
        // The ninth argument is always null and the last is always an empty list, whatever the
        // input.
        return new PaymentOptionsInternal(canSave, supportsNewCards, supports3ds, supportsStoredValue,
                newCardPaymentOption, savedCards, webPaymentOptions, storedValueInfo, null,
                applePaySupportedNetworks, googlePayPaymentOption, Collections.emptyList());
    }

    /**
     * Lets callers iterate over, or pass on, a list that the server may have left null.
     */
    private static <T> List<T> listOrEmpty(final List<T> list) {
        return list == null ? Collections.emptyList() : list;
    }
}
