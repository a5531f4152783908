package com.cytadex.payment.gateway;

import com.cytadex.payment.registration.PaymentRegistrationInstructions;
import com.cytadex.payment.registration.steps.cc.CreditCardInstructions;

/**
 * What the server says a payment needs first: the registration steps the account still misses and
 * how to add a credit card (either may be absent), and the gateway it priced the payment for.
 */
public final class PaymentGatewayInstructions {

    public final PaymentRegistrationInstructions registrationInstructions;

    public final CreditCardInstructions creditCardInstructions;

    public final String gatewayId;

    public PaymentGatewayInstructions(PaymentRegistrationInstructions registrationInstructions,
            CreditCardInstructions creditCardInstructions, String gatewayId) {
        this.registrationInstructions = registrationInstructions;
        this.creditCardInstructions = creditCardInstructions;
        this.gatewayId = gatewayId;
    }
}
