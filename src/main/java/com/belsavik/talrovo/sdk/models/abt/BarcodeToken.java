/*
 * Immutable value holding a token id, a travel eligibility string and an optional label, compared
 * and hashed on all three.
 */
package com.belsavik.talrovo.sdk.models.abt;

import java.util.Objects;

public class BarcodeToken {

    private final String tokenId;
    private final String travelEligibility;
    private final String label;


    public BarcodeToken(final String tokenId, final String travelEligibility, final String label) {
        this.tokenId = tokenId;
        this.travelEligibility = travelEligibility;
        this.label = label;
    }


    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final BarcodeToken that = (BarcodeToken)object;

        // Only label goes through Objects.equals, so it may be null on either side. tokenId and
        // travelEligibility are called directly, so this instance needs both to be non-null.
        return tokenId.equals(that.tokenId)
            && travelEligibility.equals(that.travelEligibility)
            && Objects.equals(label, that.label);
    }


    @Override
    public int hashCode() {
        return Objects.hash(tokenId, travelEligibility, label);
    }
}
