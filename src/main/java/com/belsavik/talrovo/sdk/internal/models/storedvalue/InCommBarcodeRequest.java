/*
 * Immutable request for a payment barcode: brand, request reference, the user's UserIdentity, upc,
 * billerId, Restrictions and the user's email. Fields go in through a single constructor and come
 * out through getters, and equality and hashing span all seven.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import com.belsavik.talrovo.sdk.models.purchase.UserIdentity;

import java.util.Objects;

public class InCommBarcodeRequest {

    private final String brand;
    private final String requestReference;
    private final UserIdentity userIdentity;
    private final String upc;
    private final String billerId;
    private final Restrictions restrictions;
    private final String userEmail;

    /**
     * Seven parameters, five of them strings, so a swapped argument compiles silently: upc comes
     * before billerId, and userEmail is last after restrictions.
     */
    public InCommBarcodeRequest(
            String brand,
            String requestReference,
            UserIdentity userIdentity,
            String upc,
            String billerId,
            Restrictions restrictions,
            String userEmail
    ) {
        this.brand = brand;
        this.requestReference = requestReference;
        this.userIdentity = userIdentity;
        this.upc = upc;
        this.billerId = billerId;
        this.restrictions = restrictions;
        this.userEmail = userEmail;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final InCommBarcodeRequest that = (InCommBarcodeRequest) o;
        // Every field, userEmail included, is compared with its own equals, so all seven are
        // expected non-null on this instance; userIdentity and restrictions equality rests on
        // those classes' equals.
        return brand.equals(that.brand)
                && requestReference.equals(that.requestReference)
                && userIdentity.equals(that.userIdentity)
                && upc.equals(that.upc)
                && billerId.equals(that.billerId)
                && restrictions.equals(that.restrictions)
                && userEmail.equals(that.userEmail);
    }

    public String getBillerId() {
        return billerId;
    }

    public String getBrand() {
        return brand;
    }

    public String getRequestReference() {
        return requestReference;
    }

    public Restrictions getRestrictions() {
        return restrictions;
    }

    public String getUpc() {
        return upc;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public UserIdentity getUserIdentity() {
        return userIdentity;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal requests share a hash code.
        return Objects.hash(
                brand,
                requestReference,
                userIdentity,
                upc,
                billerId,
                restrictions,
                userEmail);
    }
}
