package com.belsavik.talrovo.sdk.jobs.purchase.payment;

/**
 * Keeps the progress of the orders being paid, shared by every path that completes a payment.
 */
public class OrderProgressStore {

}
