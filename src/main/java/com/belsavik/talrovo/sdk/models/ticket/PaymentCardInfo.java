/*
 * Immutable masked card number and card type, compared by value.
 */
package com.belsavik.talrovo.sdk.models.ticket;

import java.util.Objects;

public class PaymentCardInfo {

    private final String maskedPan;
    private final String paymentCardType;

    public PaymentCardInfo(String maskedPan, String paymentCardType) {
        this.maskedPan = maskedPan;
        this.paymentCardType = paymentCardType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PaymentCardInfo that = (PaymentCardInfo) o;
        // Both fields are dereferenced on this side, so an instance built with a null maskedPan or
        // paymentCardType throws when equals is called on it.
        return maskedPan.equals(that.maskedPan)
                && paymentCardType.equals(that.paymentCardType);
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public String getPaymentCardType() {
        return paymentCardType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(maskedPan, paymentCardType);
    }

}
