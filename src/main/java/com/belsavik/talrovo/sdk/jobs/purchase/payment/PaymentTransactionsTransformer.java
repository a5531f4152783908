package com.belsavik.talrovo.sdk.jobs.purchase.payment;

/**
 * Turns the payment server's transactions of a payment into the SDK's model.
 */
public class PaymentTransactionsTransformer {

}
