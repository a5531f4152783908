package com.cytadex.payment.clearance;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Set;

/**
 * A clearing provider that takes a credit card for the account: the screen that collects and
 * registers the card, and what the provider can do with payment methods.
 */
public interface ClearanceProvider {

    /** What a provider can do with the account's payment methods. */
    enum Capabilities {
        REGISTER_SINGLE_PAYMENT_METHOD,
        REGISTER_MULTI_PAYMENT_METHOD,
        DELETE_PAYMENT_METHOD
    }

    /** The screen that collects the card and registers it with the provider. */
    @NonNull
    Fragment createFragment(@NonNull CreditCardRequest request);

    @NonNull
    Set<Capabilities> getCapabilities();
}
