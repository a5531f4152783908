package com.google.android.gms.wallet;

/** Stand-in for Google Pay's payment data request (play-services-wallet is not served): its JSON. */
public final class PaymentDataRequest {

    final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }
}
