package com.belsavik.talrovo.sdk.jobs.purchase.payment;

import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedMemoryStorage;

/**
 * Builds the payment data of a payment, with the card details kept in encrypted memory.
 */
public class PaymentDataFactory {
    private final PlatformEncryptedMemoryStorage encryptedMemoryStorage;

    public PaymentDataFactory(
            final PlatformEncryptedMemoryStorage encryptedMemoryStorage) {
        this.encryptedMemoryStorage = encryptedMemoryStorage;
    }
}
