package com.cytadex.payment.registration;

/**
 * What the registration screen has gathered so far, shared by its steps: the payment context it
 * registers for, the user's names and email as the steps send them, and the account the server
 * connected.
 */
public final class PaymentRegistrationInfo {

    public String paymentContext;

    public String firstName;

    public String lastName;

    public String email;

    public String accountId;
}
