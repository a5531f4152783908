/*
 * Common view of any payment data: each kind exposes an email address.
 */
package com.belsavik.talrovo.sdk.models.purchase;

public interface PaymentData {

    String getEmailAddress();
}
