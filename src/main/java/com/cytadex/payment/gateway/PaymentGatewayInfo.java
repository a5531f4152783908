package com.cytadex.payment.gateway;

import com.cytadex.payment.gateway.paymentmethod.PurchaseVerificationType;
import com.cytadex.payment.registration.steps.cc.WebInstruction;

/**
 * What the purchase screen knows about the payment it is about to make, handed to a gateway when
 * it checks whether it can take that payment.
 */
public class PaymentGatewayInfo {
    /** The payment context the purchase is paid in. */
    public String paymentContext;

    /** What the purchase must verify before it is paid (e.g. the card's CVV). */
    public PurchaseVerificationType verificationType = PurchaseVerificationType.NONE;

    /** The order, purchase and payment as a gateway hands them to its provider. */
    public String orderMetadata;

    public String purchaseDetails;

    public String paymentDetails;

    /** The return urls of the payment's web page, sent with the purchase. */
    public WebInstruction webInstruction;

    public String postPurchaseToken;

    public String postPurchaseSuccessUrl;
}
