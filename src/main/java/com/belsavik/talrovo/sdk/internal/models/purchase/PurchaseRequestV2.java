/*
 * Second-version purchase request that pairs a 3DS authentication request with the PaymentProducts
 * being bought. Both fields are used in equals and hashCode.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.models.purchase.PaymentProducts;

import java.util.Objects;

public class PurchaseRequestV2 {
    private final Auth3DSRequest auth3DSRequest;
    private final PaymentProducts products;

    public PurchaseRequestV2(final Auth3DSRequest auth3DSRequest,
                             final PaymentProducts products) {
        this.auth3DSRequest = auth3DSRequest;
        this.products = products;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // An exact class match is required before the two fields are compared.
        final PurchaseRequestV2 that = (PurchaseRequestV2) o;
        return auth3DSRequest.equals(that.auth3DSRequest) && Objects.equals(products, that.products);
    }

    public Auth3DSRequest getAuth3DSRequest() {
        return auth3DSRequest;
    }

    public PaymentProducts getProducts() {
        return products;
    }

    @Override
    public int hashCode() {
        // Objects.hash covers the same two fields that equals compares, so equal requests produce
        // the same hash.
        return Objects.hash(auth3DSRequest, products);
    }
}
