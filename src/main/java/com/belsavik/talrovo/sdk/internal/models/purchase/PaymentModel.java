package com.belsavik.talrovo.sdk.internal.models.purchase;

/**
 * A way of paying that a payment carries: a new card or a saved one.
 */
public interface PaymentModel {
}
