package com.belsavik.talrovo.sdk.models.purchase;

/**
 * The host app's options for completing a purchase, which RequestReferenceGenerator hashes into
 * the request reference. It holds no option yet, so all instances are equal and a reference
 * depends on the payment data alone.
 */
public class PurchaseOptions {

    @Override
    public boolean equals(final Object object) {
        return object != null && getClass() == object.getClass();
    }

    @Override
    public int hashCode() {
        return PurchaseOptions.class.getName().hashCode();
    }
}
