package com.cytadex.payment.registration;

import com.cytadex.payment.registration.steps.input.InputStep;
import com.cytadex.payment.registration.steps.mot.payment.RenviTraMethodInstructions;

/**
 * What the registration screen has gathered so far, shared by its steps: the payment context it
 * registers for, the user's names and email as the steps send them, the input and CVV steps to show,
 * the MOT payment method's instructions (nothing sets them yet) and the account the server connected.
 */
public final class PaymentRegistrationInfo {

    public String paymentContext;

    public String firstName;

    public String lastName;

    public String email;

    public String accountId;

    public InputStep inputStep;

    public InputStep cvvStep;

    public RenviTraMethodInstructions renviTraMethodInstructions;
}
