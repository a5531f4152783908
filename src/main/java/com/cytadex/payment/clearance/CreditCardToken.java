package com.cytadex.payment.clearance;

import androidx.annotation.NonNull;

import com.cytadex.view.cc.CreditCardPreview;

/** A credit card's payment token, with the card it is for. */
public class CreditCardToken extends PaymentMethodToken {
    @NonNull
    public final CreditCardPreview cardInfo;

    public CreditCardToken(@NonNull String token, @NonNull CreditCardPreview cardInfo) {
        super(token);
        this.cardInfo = cardInfo;
    }
}
