package com.cytadex.payment.gateway;

/**
 * What the purchase screen knows about the payment it is about to make, handed to a gateway when
 * it checks whether it can take that payment.
 */
public class PaymentGatewayInfo {
}
