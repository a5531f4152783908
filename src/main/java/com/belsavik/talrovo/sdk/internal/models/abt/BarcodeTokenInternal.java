/*
 * Stores a barcode token's identifier, issue version, eligibility, label, hierarchy and payload as
 * final values set in the constructor. equals and hashCode cover all six fields, and every object
 * field is compared null-safely, so a partly filled token can still be compared.
 */
package com.belsavik.talrovo.sdk.internal.models.abt;

import java.util.Objects;

public class BarcodeTokenInternal {
    private final String tokenId;
    /**
     * A primitive, so it is never null and equality uses ==; two tokens that differ only in this
     * number, such as 3 and 4, are unequal.
     */
    private final long issueVersion;
    private final String travelEligibility;
    private final String label;
    private final String hierarchy;
    private final String payloadData;

    public BarcodeTokenInternal(String tokenId, long issueVersion, String travelEligibility, String label,
            String hierarchy, String payloadData) {
        this.tokenId = tokenId;
        this.issueVersion = issueVersion;
        this.travelEligibility = travelEligibility;
        this.label = label;
        this.hierarchy = hierarchy;
        this.payloadData = payloadData;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        final BarcodeTokenInternal that = (BarcodeTokenInternal) object;
        // The cheap primitive check comes first, so differing versions fail before any string
        // comparison.
        return issueVersion == that.issueVersion &&
                Objects.equals(tokenId, that.tokenId) &&
                Objects.equals(travelEligibility, that.travelEligibility) &&
                Objects.equals(label, that.label) &&
                Objects.equals(hierarchy, that.hierarchy) &&
                Objects.equals(payloadData, that.payloadData);
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public long getIssueVersion() {
        return issueVersion;
    }

    public String getLabel() {
        return label;
    }

    public String getPayloadData() {
        return payloadData;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTravelEligibility() {
        return travelEligibility;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields that equals checks, including the boxed issueVersion, so
        // equal tokens always hash alike.
        return Objects.hash(tokenId, issueVersion, travelEligibility, label, hierarchy, payloadData);
    }
}
