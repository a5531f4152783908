package com.belsavik.talrovo.sdk.models.purchase;

/**
 * The ways an order may be split between payment methods. The SDK only hands it from the finalised
 * order's payment options on to the app's PaymentOptions; nothing reads into it yet.
 */
public class SplitPaymentOptions {
}
