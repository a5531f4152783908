package com.google.android.gms.wallet;

/**
 * Stand-in for Google Pay's payment data (play-services-wallet is not served). Google Pay is a
 * payment service and is not rebuilt: the stand-in's PaymentsClient never gives one.
 */
public final class PaymentData {

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public String toJson() {
        return json;
    }
}
