package com.belsavik.talrovo.sdk.models.storedvalue;

/**
 * The stored value offered as a way to pay for an order. The SDK only hands it from the finalised
 * order's payment options on to the app's PaymentOptions; nothing reads into it yet.
 */
public class StoredValueInfo {
}
