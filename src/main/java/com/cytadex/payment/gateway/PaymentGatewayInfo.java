package com.cytadex.payment.gateway;

import com.cytadex.payment.registration.steps.cc.WebInstruction;

/**
 * What the purchase screen knows about the payment it is about to make, handed to a gateway when
 * it checks whether it can take that payment.
 */
public class PaymentGatewayInfo {
    /** The return urls of the payment's web page, sent with the purchase. */
    public WebInstruction webInstruction;

    public String postPurchaseToken;

    public String postPurchaseSuccessUrl;
}
