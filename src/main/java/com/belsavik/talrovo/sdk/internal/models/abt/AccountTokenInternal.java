/*
 * Holds one account token, read back through getters: its identifiers, media details, storage
 * flag, entitlements and passes. All fields are set once in the constructor, and equals and
 * hashCode both cover every field, so two instances built from the same values match and hash
 * alike.
 */
package com.belsavik.talrovo.sdk.internal.models.abt;

import com.belsavik.talrovo.sdk.internal.models.account.Entitlement;

import java.util.List;
import java.util.Objects;

public class AccountTokenInternal {
    private final String tokenId;
    private final String travelEligibility;
    private final String mediaType;
    private final String inventoryControlNumber;
    private final boolean linkedToStoredValue;
    private final String hierarchy;
    private final String label;
    /**
     * The list passed to the constructor is stored as given and returned by getEntitlements, so
     * changes made through either reference also change what equals and hashCode see.
     */
    private final List<Entitlement> entitlements;
    /**
     * Held the same way as entitlements; PassInternal equality decides whether two lists of passes
     * match.
     */
    private final List<PassInternal> passes;

    public AccountTokenInternal(String tokenId,
                                String travelEligibility,
                                String mediaType,
                                String inventoryControlNumber,
                                boolean linkedToStoredValue,
                                String hierarchy,
                                String label,
                                List<Entitlement> entitlements,
                                List<PassInternal> passes) {
        this.tokenId = tokenId;
        this.travelEligibility = travelEligibility;
        this.mediaType = mediaType;
        this.inventoryControlNumber = inventoryControlNumber;
        this.linkedToStoredValue = linkedToStoredValue;
        this.hierarchy = hierarchy;
        this.label = label;
        this.entitlements = entitlements;
        this.passes = passes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final AccountTokenInternal that = (AccountTokenInternal) o;
        // tokenId, travelEligibility, mediaType, entitlements and passes are compared with direct
        // equals calls, so this object must have them non-null, while inventoryControlNumber,
        // hierarchy and label may be null on either side through Objects.equals. List equality is
        // order-sensitive, so the same passes in a different order make two tokens unequal.
        return linkedToStoredValue == that.linkedToStoredValue &&
                tokenId.equals(that.tokenId) &&
                travelEligibility.equals(that.travelEligibility) &&
                mediaType.equals(that.mediaType) &&
                Objects.equals(inventoryControlNumber, that.inventoryControlNumber) &&
                Objects.equals(hierarchy, that.hierarchy) &&
                Objects.equals(label, that.label) &&
                entitlements.equals(that.entitlements) &&
                passes.equals(that.passes);
    }

    public List<Entitlement> getEntitlements() {
        return entitlements;
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public String getInventoryControlNumber() {
        return inventoryControlNumber;
    }

    public String getLabel() {
        return label;
    }

    public String getMediaType() {
        return mediaType;
    }

    public List<PassInternal> getPasses() {
        return passes;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTravelEligibility() {
        return travelEligibility;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields that equals compares, so equal tokens always share a hash code;
        // the boolean is boxed by Objects.hash.
        return Objects.hash(
                tokenId,
                travelEligibility,
                mediaType,
                inventoryControlNumber,
                linkedToStoredValue,
                hierarchy,
                label,
                entitlements,
                passes);
    }

    public boolean isLinkedToStoredValue() {
        return linkedToStoredValue;
    }
}
