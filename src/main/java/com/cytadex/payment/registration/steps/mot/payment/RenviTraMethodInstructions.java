package com.cytadex.payment.registration.steps.mot.payment;

import com.cytadex.payment.registration.steps.cc.CreditCardInstructions;

/**
 * The registration instructions of the MOT payment method: the credit card instructions that its
 * card step (renvitra.MotCreditCardStep) shows.
 */
public final class RenviTraMethodInstructions {

    public CreditCardInstructions creditCardInstructions;
}
